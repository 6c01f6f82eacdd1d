/*
 * Presenter for the dictionary screen that reads the dictionary list from CourseRepository once,
 * on first view attach, and passes it to the view state; back exits through the router.
 */
package ru.sollenix.vocaberry.view.mainnew.dictionary

import javax.inject.Inject

import moxy.InjectViewState

import ru.sollenix.vocaberry.App
import ru.sollenix.vocaberry.repository.CourseRepository
import ru.sollenix.vocaberry.view.mainnew.base.mvp.PresenterBase
import ru.terrakok.cicerone.Router

@InjectViewState
class DictionaryFragmentPresenter : PresenterBase<DictionaryView>() {

    @Inject
    lateinit var courseRepository: CourseRepository

    @Inject
    lateinit var router: Router

    init {
        App.getInjectionManager().lessonsComponent.inject(this)
    }

    override fun onFirstViewAttach() {
        val dictionaryList = courseRepository.dictionaryList
        // Sending the list through viewState lets Moxy replay it to views that attach later.
        viewState.showDictionary(dictionaryList)
    }

    fun onBackClicked() {
        router.exit()

}
}
