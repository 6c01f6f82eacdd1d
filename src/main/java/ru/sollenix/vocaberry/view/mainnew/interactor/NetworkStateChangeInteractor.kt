/*
 * The two integer values allowed by NetworkState, each tagged with that annotation.
 */
package ru.sollenix.vocaberry.view.mainnew.interactor

@NetworkState
const val CONNECTED = 0

@NetworkState
const val DISCONNECTED = 1
