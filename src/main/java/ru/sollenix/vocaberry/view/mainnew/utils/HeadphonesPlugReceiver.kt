/*
 * A broadcast receiver that recomputes whether headphones are in use whenever a Bluetooth device
 * connects or disconnects or a wired headset is plugged or unplugged. It checks the Bluetooth
 * HEADSET profile state and the AudioManager wired-headset flag, then stores their logical OR in
 * the LibApp instance through setUseHeadPhones.
 */
package ru.sollenix.vocaberry.view.mainnew.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.util.Log
import ru.sollenix.vocaberry.LibApp

class HeadphonesPlugReceiver: BroadcastReceiver() {

    @Throws(Exception::class)
    private fun checkBluetoothHeadphones(): Boolean {
        var bluetoothHeadsetUsage = false
        val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (mBluetoothAdapter != null) {
            // The state is read after a 1.5-second pause, which blocks the calling thread; when
            // called from onReceive, that is the main thread.
            Thread.sleep(1500)
            // Only the HEADSET profile is queried, and devices with no Bluetooth adapter count as
            // not connected.
            bluetoothHeadsetUsage = mBluetoothAdapter
                    .getProfileConnectionState(
                            BluetoothProfile.HEADSET) ==
                    BluetoothProfile.STATE_CONNECTED
        }

        return bluetoothHeadsetUsage
    }

    fun checkHeadphones(context: Context) {
        val checkHeadphones = checkBluetoothHeadphones()
        val isWired = isUseHeadphones(context)

        // Either source is enough, so a wired headset alone gives true even when Bluetooth reports
        // disconnected.
        val isUse = checkHeadphones || isWired

        try {
            Log.e(HeadphonesPlugReceiver::class.java.simpleName, "isUseHeadphones: $isUse")
            (LibApp.context() as LibApp).setUseHeadPhones(isUse)
        } catch (e: Exception) {
            // If the exception has no message, the elision returns without logging anything.
            Log.e(HeadphonesPlugReceiver::class.java.simpleName, e.message ?: return)
        }
    }

    fun isUseHeadphones(context: Context): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.isWiredHeadsetOn
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other action are ignored.
        if (intent.action == BluetoothDevice.ACTION_ACL_CONNECTED
                || intent.action == BluetoothDevice.ACTION_ACL_DISCONNECTED
                || intent.action == Intent.ACTION_HEADSET_PLUG) {
            checkHeadphones(context)
        }
    }
}
