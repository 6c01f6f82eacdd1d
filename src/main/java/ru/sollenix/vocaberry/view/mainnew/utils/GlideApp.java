package ru.sollenix.vocaberry.view.mainnew.utils;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.InputStream;

import ru.sollenix.vocaberry.view.mainnew.models.view.LessonViewModel;

/**
 * The app's Glide entry point (normally generated from an AppGlideModule). Requests made through
 * it can load a LessonViewModel: its photo is read from raw resources by LessonImageLoader.
 */
public final class GlideApp {

    private static Glide registeredGlide;

    private GlideApp() {
    }

    public static RequestManager with(View view) {
        registerLessonImageLoader(Glide.get(view.getContext()));
        return Glide.with(view);
    }

    /**
     * Registers the loader once for each Glide instance (a new one exists after Glide.tearDown).
     */
    private static synchronized void registerLessonImageLoader(Glide glide) {
        if (registeredGlide != glide) {
            glide.getRegistry().prepend(LessonViewModel.class, InputStream.class, LessonImageLoader.factory());
            registeredGlide = glide;
        }
    }
}
