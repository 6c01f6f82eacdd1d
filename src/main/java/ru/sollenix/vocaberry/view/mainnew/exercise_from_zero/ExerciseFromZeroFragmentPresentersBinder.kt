/*
 * Tells Moxy that ExerciseFromZeroFragment has one presenter field, how to create its presenter
 * and how to assign it back to the fragment.
 */
package ru.sollenix.vocaberry.view.mainnew.exercise_from_zero

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy finds this binder by the fragment's class name followed by "$$PresentersBinder"
class `ExerciseFromZeroFragment$$PresentersBinder` : moxy.PresenterBinder<ExerciseFromZeroFragment>() {
  
  override fun getPresenterFields(): List<PresenterField<in ExerciseFromZeroFragment>> {
    // The list holds only the binding for the fragment's presenter field.
    val presenters = ArrayList<PresenterField<in ExerciseFromZeroFragment>>(1)

    presenters.add(PresenterBinder())

    return presenters
  }

  /**
   * Binds the field named "presenter" with a null tag to ExerciseFromZeroPresenter.
   */
  inner class PresenterBinder : PresenterField<ExerciseFromZeroFragment>(
    "presenter",
    null,
    ExerciseFromZeroPresenter::class.java
      ) {
    override fun bind(target: ExerciseFromZeroFragment, presenter: MvpPresenter<*>) {
      target.presenter = presenter as ExerciseFromZeroPresenter
    }

    override fun providePresenter(target: ExerciseFromZeroFragment): MvpPresenter<*>
        = target.providePresenter()
  }
}
