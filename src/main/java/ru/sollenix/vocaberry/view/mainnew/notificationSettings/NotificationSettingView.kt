/*
 * View side of the notification settings, with one switch for each reminder mode.
 */
package ru.sollenix.vocaberry.view.mainnew.notificationSettings

interface NotificationSettingView {
    fun setModeDaysWithoutLessons(isEnable: Boolean)
    fun setModeDaysOfWeek(isEnable: Boolean)
    fun setModeDisableNotification(isEnable: Boolean)
}
