/*
 * Actions the user screen asks of its presenter.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.user;

import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;

interface UserFragmentPresenterInterface {
    void checkPermissions();
    void drawVoiceRange();
    void recalculateLessons(VbVocalRange vbVocalRange);
}
