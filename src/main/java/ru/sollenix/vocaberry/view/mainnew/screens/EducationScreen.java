/*
 * Builds the navigation target that opens EducationActivity and passes the lesson guid given at
 * construction along as the "LESSON_GUID" intent extra.
 */
package ru.sollenix.vocaberry.view.mainnew.screens;

import android.content.Context;
import android.content.Intent;

import ru.sollenix.vocaberry.view.mainnew.education.EducationActivity;
import ru.sollenix.vocaberry.view.mainnew.navigation.SupportAppScreen;

public class EducationScreen extends SupportAppScreen {

    private String lessonGuid;

    public EducationScreen(String lessonGuid) {
        this.lessonGuid = lessonGuid;
    }

    @Override
    public Intent getActivityIntent(Context context) {
        Intent intent = new Intent(context, EducationActivity.class);
        // The extra is stored even when lessonGuid is null, so the receiver sees the key present
        // with a null value.
        intent.putExtra("LESSON_GUID", lessonGuid);
        return intent;
    }
}
