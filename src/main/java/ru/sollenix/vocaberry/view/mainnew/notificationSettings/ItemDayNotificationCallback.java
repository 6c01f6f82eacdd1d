/*
 * Reports a tapped weekday row: its day number and adapter position.
 */
package ru.sollenix.vocaberry.view.mainnew.notificationSettings;

public interface ItemDayNotificationCallback {

    void chooseItemDayNotification(Integer numberDay, int position);


}
