/*
 * Declares a Realm library module whose schema holds only UserNotification.
 */
package ru.sollenix.vocaberry.view.mainnew.models;

import io.realm.annotations.RealmModule;

@RealmModule(
        library = true,
        classes = {UserNotification.class})
public class NotificationModule {
}
