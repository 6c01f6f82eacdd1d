/*
 * Presenter for the from-zero course: it obtains a Cicerone router by injection, opens the course
 * screen as the new root when the first view attaches, and exits on back.
 */
package ru.sollenix.vocaberry.view.mainnew.course_from_zero

import javax.inject.Inject

import ru.sollenix.vocaberry.App
import ru.sollenix.vocaberry.view.mainnew.base.mvp.PresenterBase
import ru.sollenix.vocaberry.view.mainnew.base.mvp.ViewBase
import ru.sollenix.vocaberry.view.mainnew.screens.EducationFromZeroScreen
import ru.terrakok.cicerone.Router

class EducationFromZeroPresenter : PresenterBase<ViewBase>() {

    @Inject
    lateinit var router: Router

    init {
        // Injection runs in init so that router is set before onFirstViewAttach uses it.
        App.getInjectionManager().lessonsComponent.inject(this)
    }

    override fun onFirstViewAttach() {
        router.newRootChain(EducationFromZeroScreen())
    }

    fun onBackPressed() {
        router.exit()
    }


}
