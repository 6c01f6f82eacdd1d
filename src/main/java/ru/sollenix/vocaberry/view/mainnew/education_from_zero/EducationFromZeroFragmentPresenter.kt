/*
 * Drives the from-zero course screen. On first attach and on each section click it sends the
 * section list with the selected position, then the chosen section's lessons, to the view state.
 * Lesson progress and purchase events refresh only the lesson list. Clicking a lesson navigates to
 * the exercise screen with the section name, the clicked lesson's data and the last lesson's day
 * guid.
 */
package ru.sollenix.vocaberry.view.mainnew.education_from_zero

import javax.inject.Inject

import moxy.InjectViewState

import ru.sollenix.vocaberry.App
import ru.sollenix.vocaberry.modules.Billing
import ru.sollenix.vocaberry.repository.CourseRepository
import ru.sollenix.vocaberry.view.mainnew.base.mvp.PresenterBase
import ru.sollenix.vocaberry.view.mainnew.billing.BillingException
import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractor
import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractorListener
import ru.sollenix.vocaberry.view.mainnew.interactor.LessonsProgressInteractor
import ru.sollenix.vocaberry.view.mainnew.models.LessonFromZeroViewModel
import ru.sollenix.vocaberry.view.mainnew.screens.ExerciseFromZeroScreen
import ru.terrakok.cicerone.Router

@InjectViewState
class EducationFromZeroFragmentPresenter (
        private var position: Int,
        private var sectionName: String
): PresenterBase<EducationFromZeroView>(),
        LessonsProgressInteractor.LessonsProgressInteractorListener,
        BillingInteractorListener {

    @Inject
    lateinit var courseRepository: CourseRepository
    @Inject
    lateinit var lessonsProgressInteractor: LessonsProgressInteractor
    @Inject
    lateinit var billingInteractor: BillingInteractor
    @Inject
    lateinit var router: Router
    var billing: Billing

    private var generateLessonGuidExam : String = ""
    private var previousSection : String = ""
    private var previousLessonIsFinished: Boolean = false

    init {
        // Injection must come first, because the subscribe calls below read lateinit fields that
        // throw while unset. The billing subscription is skipped on Huawei devices.
        App.getInjectionManager().lessonsComponent.inject(this)
        if (!App.getInstance().isHuaweiDevice) {
            billingInteractor.subscribe(this)
        }
        lessonsProgressInteractor.subscribe(this)

        billing = App.getInstance().billingForDevice
    }

    override fun onFirstViewAttach() {
        updateView()
    }

    fun updateView() {
        updateSections()
        updateLessonsFromZero()
    }

    private fun updateSections() {
        val sections = courseRepository.sectionsFromZero
        viewState.setCurrentSection(sections, position)
    }


    private fun updateLessonsFromZero() {
        val lessons = courseRepository.getLessonsFromZero(sectionName, !(billing.isPurchased))
        var isAnyPurchased: Boolean = true
        // Section 0 is always open. For later sections the lock is decided from the lessons of
        // previousSection, which is the section shown on the last update.
        if (position != 0) {
            // previousSection is empty before the first update, and after any update it equals
            // sectionName, so progress and purchase refreshes read the current section itself; the
            // list needs two or more lessons, or last() and [1] throw.
            var lastSection = courseRepository.getLessonsFromZero(previousSection, !(billing.isPurchased))
            // Open when the previous section is finished or one of its first two lessons is unlocked
            isAnyPurchased = lastSection.last().isFinished || !lastSection.first().isLocked!! || !lastSection[1].isLocked!!
        }
        previousLessonIsFinished = isAnyPurchased
        // Kept for onLessonClicked, which passes this guid to every exercise screen opened from
        // this section.
        generateLessonGuidExam = lessons.last().dayGuid!!
        viewState.setLessons(lessons, previousLessonIsFinished)
        // Set after the view update so that the next call treats this section as the previous one.
        previousSection = sectionName
    }

    fun onLessonClicked(lesson: LessonFromZeroViewModel) {
        val dayGuid = lesson.dayGuid!!
        val singExerciseCount = lesson.singExerciseCount!!

        router.navigateTo(ExerciseFromZeroScreen(sectionName, generateLessonGuidExam, dayGuid, singExerciseCount));
    }

    /**
     * Both fields are set before updateView, because both of its steps read position and
     * sectionName.
     */
    fun onSectionClicked(sectionName: String, position:Int){
        this.sectionName = sectionName
        this.position = position
        updateView()
    }

    fun onBackClicked() {
        router.exit()
    }

    override fun onProgressChanged() {
        updateLessonsFromZero()
    }

    override fun onLessonFinished() {}

    override fun onSuccessPurchase() {
        updateLessonsFromZero()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!App.getInstance().isHuaweiDevice) {
            billingInteractor.unsubscribe(this)
        }
        lessonsProgressInteractor.subscribe(this)
    }

    override fun onBillingError(billingException: BillingException) {

    }
}
