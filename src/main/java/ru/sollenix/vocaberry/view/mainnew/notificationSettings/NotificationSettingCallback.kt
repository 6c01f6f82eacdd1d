/*
 * Callback through which notification-setting work asks for an alarm to be set and reports success
 * or a failure message.
 */
package ru.sollenix.vocaberry.view.mainnew.notificationSettings

import ru.sollenix.vocaberry.view.mainnew.models.UserNotification

interface NotificationSettingCallback {
    fun setAlarm(userNotification: UserNotification)
    fun onSuccess()
    fun onFailure(message: String)
}
