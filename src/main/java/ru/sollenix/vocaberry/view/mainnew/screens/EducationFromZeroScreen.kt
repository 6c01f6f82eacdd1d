/*
 * Navigation screen with no arguments; getFragment creates a fresh EducationFromZeroFragment
 * through newInstance on every call.
 */
package ru.sollenix.vocaberry.view.mainnew.screens

import androidx.fragment.app.Fragment

import ru.sollenix.vocaberry.view.mainnew.education_from_zero.EducationFromZeroFragment
import ru.sollenix.vocaberry.view.mainnew.navigation.SupportAppScreen

class EducationFromZeroScreen: SupportAppScreen() {

    override fun getFragment(): Fragment {
        return EducationFromZeroFragment.newInstance()
    }
}
