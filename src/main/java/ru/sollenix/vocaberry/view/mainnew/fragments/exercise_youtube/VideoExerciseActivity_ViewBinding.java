/*
 * Generated by ButterKnife to fill VideoExerciseActivity's @BindView fields. The constructor finds
 * each view under the given root, casts it to the declared type and stores it in the activity. It
 * attaches click listeners on the got-it and close views that forward to onViewClicked. Those two
 * views are also kept here, so unbind can detach their listeners after clearing every field it
 * set.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.exercise_youtube;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ru.sollenix.vocaberry.R;

public class VideoExerciseActivity_ViewBinding implements Unbinder {
    private VideoExerciseActivity target;

    private View view7f0a00be;

    private View view7f0a00b1;

    @UiThread
    public VideoExerciseActivity_ViewBinding(VideoExerciseActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoExerciseActivity_ViewBinding(final VideoExerciseActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw IllegalStateException naming the field when the id is missing
        // from the layout or the view has another type.
        target.youtubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtubePlayer, "field 'youtubePlayerView'", YouTubePlayerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btnGotIt, "field 'btnGoIt' and method 'onViewClicked'");
        target.btnGoIt = Utils.castView(view, R.id.btnGotIt, "field 'btnGoIt'", AppCompatTextView.class);
        view7f0a00be = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs the reset it
        // posts after the first, so quick repeated taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linearLayoutCompat2 = Utils.findRequiredViewAsType(source, R.id.linearLayoutCompat2, "field 'linearLayoutCompat2'", LinearLayoutCompat.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'nestedScrollView'", NestedScrollView.class);
        // Same pattern as the got-it button; the shared handler tells the two apart by view id.
        view = Utils.findRequiredView(source, ru.sollenix.vocaberry.R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(view, ru.sollenix.vocaberry.R.id.btnClose, "field 'btnClose'", ConstraintLayout.class);
        view7f0a00b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This id comes from the shared library's resource class, unlike the other ids here.
        target.layoutAction = Utils.findRequiredViewAsType(source, ru.sollenix.vocaberry.sharedlibrary.R.id.layoutAction, "field 'layoutAction'", ConstraintLayout.class);
        target.btnFullScreen = Utils.findRequiredViewAsType(source, R.id.btnFullScreen, "field 'btnFullScreen'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        VideoExerciseActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.youtubePlayerView = null;
        target.tvTitle = null;
        target.tvDescription = null;
        target.btnGoIt = null;
        target.linearLayoutCompat2 = null;
        target.nestedScrollView = null;
        target.btnClose = null;
        target.layoutAction = null;
        target.btnFullScreen = null;

        // Listeners are removed through the views kept here, since the activity's fields were
        // nulled just above.
        view7f0a00be.setOnClickListener(null);
        view7f0a00be = null;
        view7f0a00b1.setOnClickListener(null);
        view7f0a00b1 = null;
    }
}
