/*
 * Lets a day of the week be shown, numbered and toggled as chosen.
 */
package ru.sollenix.vocaberry.view.mainnew.models

class DaysNotification(val title: String, var isChoose: Boolean, val numberDay: Int)
