/*
 * Connects LessonYoutubeFragment to its inflated layout. The constructor looks up the player and
 * the close button in source, stores the player in the fragment and routes close clicks to
 * onBtnCloseClicked, and unbind undoes both.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lesson_youtube;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ru.sollenix.vocaberry.R;

public class LessonYoutubeFragment_ViewBinding implements Unbinder {
    private LessonYoutubeFragment target;

    private View btnCloseView;

    public LessonYoutubeFragment_ViewBinding(final LessonYoutubeFragment target, View source) {
        this.target = target;

        target.youtubePlayer = Utils.findRequiredViewAsType(source, R.id.youtubePlayer, "field 'youtubePlayer'", YouTubePlayerView.class);
        View view;
        // findRequiredView throws if the layout lacks btnClose. The debouncing listener ignores a
        // click that comes before it re-enables, which keeps a double tap from exiting twice.
        view = Utils.findRequiredView(source, R.id.btnClose, "method 'onBtnCloseClicked'");
        btnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtnCloseClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LessonYoutubeFragment target = this.target;
        // A second unbind call throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.youtubePlayer = null;

        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
    }
}
