/*
 * Stores reminder settings as a Realm object keyed by id. setTimeNotification writes the hour,
 * minute and format flag together, and userNotificationTime later formats them, so the flag in
 * force at write time decides whether AM/PM is shown.
 */
package ru.sollenix.vocaberry.view.mainnew.models

import com.fasterxml.jackson.annotation.JsonIgnore
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class UserNotification(
    @PrimaryKey
    var id: Int = 0,
    var textNotification: String? = "",
    var mode: Int = 0,
    var daysOfWeek: String? = "",
    var countDays: Int = 1,
    var isDefault: Boolean = true,
    var hour: Int = 0,
    var minute: Int = 0,
    var is24HoursFormat: Boolean = false,
    var lastVisitedTime : Long = System.currentTimeMillis()) : RealmObject() {

    @JsonIgnore
    fun setTimeNotification(hour: Int,minute: Int, is24HourFormat: Boolean) {
        this.hour = hour
        this.minute = minute
        is24HoursFormat = is24HourFormat
    }

    @get:JsonIgnore
    val userNotificationTime: String
        get() {
            var hour = hour
            val minute = minute

            var time = ""

            // In 12-hour mode, 13:05 becomes 1:05 PM, 12:30 stays 12:30 PM and 0:15 becomes 12:15
            // AM.
            if (!is24HoursFormat) {
                time = " AM"
                if(hour >= 12){
                    time = " PM"
                    if (hour > 12) hour -= 12
                }
                if (hour == 0) hour = 12
            }
            // Only hour zero gets a leading zero, which can happen only in 24-hour mode (0:07
            // gives 00:07); minutes below ten are always padded.
            return (if (hour == 0) "0$hour" else hour).toString() +
                    ":" +
                    (if (minute < 10) "0$minute" else minute.toString()) + time
        }
}
