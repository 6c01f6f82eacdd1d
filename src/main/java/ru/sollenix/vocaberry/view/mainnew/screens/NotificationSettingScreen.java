/*
 * Navigation screen whose intent opens the NotificationSetting activity without extras; the given
 * context serves only as the intent's source.
 */
package ru.sollenix.vocaberry.view.mainnew.screens;

import android.content.Context;
import android.content.Intent;

import ru.sollenix.vocaberry.view.mainnew.navigation.SupportAppScreen;
import ru.sollenix.vocaberry.view.mainnew.notificationSettings.NotificationSetting;

public class NotificationSettingScreen extends SupportAppScreen {

    @Override
    public Intent getActivityIntent(Context context) {
        return new Intent(context, NotificationSetting.class);
    }
}
