/*
 * Process-wide holder for the user's data, exercise data and extra course names; clear resets all
 * three to null or empty.
 */
package ru.sollenix.vocaberry.repository

import ru.sollenix.vocaberry.domain.userdata.VbExerciseUserData
import ru.sollenix.vocaberry.domain.userdata.VbUserData

object UserDataHolder {
    var vbUserData: VbUserData? = null
    val vbExerciseUserData = ArrayList<VbExerciseUserData>()
    val extraCoursesName = ArrayList<String>()

    fun clear(){
        vbUserData = null
        vbExerciseUserData.clear()
        extraCoursesName.clear()
    }
}
