/*
 * Activity for the from-zero course that hands its back button to its Moxy presenter, which drives
 * navigation through the router.
 */
package ru.sollenix.vocaberry.view.mainnew.course_from_zero

import moxy.presenter.InjectPresenter

import ru.sollenix.vocaberry.view.mainnew.base.mvp.ActivityBase

class EducationFromZeroActivity : ActivityBase() {

    @InjectPresenter
    lateinit var presenter: EducationFromZeroPresenter



    override fun onBackPressed() {
        presenter.onBackPressed()
    }

}
