/*
 * Source-retained IntDef that lets lint limit annotated Int values to CONNECTED or DISCONNECTED.
 */
package ru.sollenix.vocaberry.view.mainnew.interactor

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(CONNECTED, DISCONNECTED)
annotation class NetworkState
