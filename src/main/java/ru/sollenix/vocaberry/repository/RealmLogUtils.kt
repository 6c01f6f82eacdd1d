/*
 * Logs, under the tag REALM.OPEN, how many local and global Realm instances the default
 * configuration has, labelled with the caller's name.
 */
package ru.sollenix.vocaberry.repository

import android.util.Log
import io.realm.Realm

class RealmLogUtils {
    companion object {
        @JvmStatic
        fun logOpenConnection(where: String) {
            val config = Realm.getDefaultConfiguration()
            val local = Realm.getLocalInstanceCount(config)
            val global = Realm.getGlobalInstanceCount(config)
            Log.d("REALM.OPEN", "OPEN IN: $where LOCAL: $local GLOBAL: $global")

        }
    }
}
