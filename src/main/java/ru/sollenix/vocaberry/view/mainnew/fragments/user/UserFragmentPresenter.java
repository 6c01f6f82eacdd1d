/*
 * Produces the user screen's range image. A CustomArc built on the shared CourseRepository draws
 * the range, and its bitmap is handed to the view. Both drawing and lesson recalculation are
 * posted rather than run inline.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.user;

import android.os.Handler;

import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.view.mainnew.helpers.CustomArc;

public class UserFragmentPresenter implements UserFragmentPresenterInterface {
    private UserFragmentInterface view;
    private CustomArc customArc;

    UserFragmentPresenter(UserFragmentInterface view) {
        this.view = view;
        this.customArc = new CustomArc(CourseRepository.getInstance());
    }

    @Override
    public void checkPermissions() {
        view.checkWriteExternalPermissions();
    }

    @Override
    public void drawVoiceRange() {
        // A Handler made without a looper argument binds to the calling thread's looper, so the
        // work runs there after the current callback returns and is not moved to another thread.
        Handler handler = new Handler();
        handler.post(() -> {
            customArc.drawVoiceRange();
            view.drawVoiceRange(customArc.getMyBitmap());
        });
    }

    @Override
    public void recalculateLessons(VbVocalRange vbVocalRange) {
        Handler handler = new Handler();
        handler.post(() -> {
            customArc.recalculateLessons(vbVocalRange);
            view.drawVoiceRange(customArc.getMyBitmap());
        });
    }
}
