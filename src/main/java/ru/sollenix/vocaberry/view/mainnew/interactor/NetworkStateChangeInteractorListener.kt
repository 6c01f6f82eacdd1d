/*
 * Callback that receives a NetworkState value, either CONNECTED or DISCONNECTED, when a network
 * change is reported.
 */
package ru.sollenix.vocaberry.view.mainnew.interactor

interface NetworkStateChangeInteractorListener {
    fun onNetworkStateChanged(@NetworkState networkState: Int)
}
