/*
 * Stores an Activity and an integer given at construction; has no members.
 */
package ru.sollenix.vocaberry.view.main.utils

import android.app.Activity

class InAppUpdateUtils(private val context: Activity, private val onStateUpdateChange: Int)
