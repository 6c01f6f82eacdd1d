/*
 * Turns text of the form R.string.name into that app string resource and returns any other text
 * unchanged.
 */
package ru.sollenix.vocaberry.repository.utils

import android.content.Context
import kotlin.jvm.JvmStatic

class StringResourceUtil {
    companion object {

        const val RES_PREFIX = "R.string."

        @JvmStatic
        fun getString(context: Context, string: String): String {
            if (!string.startsWith(RES_PREFIX)) {
                return string
            }
            // An unknown name yields id 0, which makes getString throw.
            val id = context.resources
                    .getIdentifier(string.drop(RES_PREFIX.length), "string", context.packageName)
            return context.resources.getString(id)
        }
    }
}
