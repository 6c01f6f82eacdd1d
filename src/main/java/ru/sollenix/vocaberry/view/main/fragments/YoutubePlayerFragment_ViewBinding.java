/*
 * ButterKnife binding that finds the view with id youtubePlayer in the fragment's inflated layout
 * and assigns it to youtubePlayerView. unbind clears that field and can succeed only once per
 * binding instance.
 */
package ru.sollenix.vocaberry.view.main.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ru.sollenix.vocaberry.R;

public class YoutubePlayerFragment_ViewBinding implements Unbinder {
    private YoutubePlayerFragment target;

    @UiThread
    public YoutubePlayerFragment_ViewBinding(YoutubePlayerFragment target, View source) {
        this.target = target;

        // ButterKnife throws if the id is missing or the view has a different type, so the layout
        // must contain a YouTubePlayerView with this id.
        target.youtubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtubePlayer, "field 'youtubePlayerView'", YouTubePlayerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YoutubePlayerFragment target = this.target;
        // A second unbind throws, because the target reference was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.youtubePlayerView = null;
    }
}
