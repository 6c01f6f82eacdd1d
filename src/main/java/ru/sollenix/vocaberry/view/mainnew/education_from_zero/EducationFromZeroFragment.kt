/*
 * Shows lessons in a vertical list and sections in a horizontal strip, and passes user actions to
 * EducationFromZeroFragmentPresenter. The presenter pushes content back through setLessons and
 * setCurrentSection, and it is asked to refresh on every resume. Section taps, lesson taps and the
 * back button go to the presenter. The pro button instead opens SubscriptionActivity directly.
 * onViewCreated expects the @BindView fields to be bound already when it runs.
 */
package ru.sollenix.vocaberry.view.mainnew.education_from_zero

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.facebook.FacebookSdk

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.sollenix.vocaberry.App
import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.repository.CourseRepository
import ru.sollenix.vocaberry.view.main.SubscriptionActivity
import ru.sollenix.vocaberry.view.mainnew.adapters.EducationFromZeroAdapter
import ru.sollenix.vocaberry.view.mainnew.adapters.SectionAdapter
import ru.sollenix.vocaberry.view.mainnew.base.mvp.FragmentBase
import ru.sollenix.vocaberry.view.mainnew.models.LessonFromZeroViewModel
import ru.sollenix.vocaberry.view.mainnew.models.SectionFromZeroViewModel
import ru.sollenix.vocaberry.view.mainnew.utils.DifficultiesItemDecoration
import ru.sollenix.vocaberry.view.mainnew.utils.ResourcesUtils

class EducationFromZeroFragment : FragmentBase(), EducationFromZeroView,
    EducationFromZeroAdapter.OnCourseFromZeroAdapterListener,
    SectionAdapter.OnSectionClickedListener {

    @InjectPresenter
    lateinit var presenter: EducationFromZeroFragmentPresenter

    @Inject
    lateinit var resourcesUtils: ResourcesUtils

    @BindView(R.id.rvEducationFromZero)
    lateinit var rvEducationFromZero: RecyclerView

    @BindView(R.id.rvSections)
    lateinit var rvSections: RecyclerView

    private lateinit var sectionsLayoutManager: LinearLayoutManager

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    /**
     * Both adapters are built once with the fragment as their listener and reattached to the
     * RecyclerViews on each onViewCreated.
     */
    private var educationAdapter = EducationFromZeroAdapter(this)
    private var sectionAdapter = SectionAdapter(this)

    init {
        // Injecting in init sets resourcesUtils before any lifecycle callback or scroll event can
        // call setToolbarBackgroundColor.
        App.getInjectionManager().lessonsComponent.inject(this)
    }

    override fun provideLayoutResId(): Int {
        return R.layout.fragment_education_from_zero
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initEducationAdapter()
        initSectionAdapter()
    }

    private fun initEducationAdapter() {
        rvEducationFromZero.layoutManager = LinearLayoutManager(context)
        rvEducationFromZero.adapter = educationAdapter
        // Toolbar turns darker once the list is scrolled away from the top
        rvEducationFromZero.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This runs on every scroll event and compares pixels. With an offset of 40 the
                // toolbar gets colorGreyOne, and with an offset of 150 it gets colorGreyThree.
                if (recyclerView.computeVerticalScrollOffset() < 100) {
                    setToolbarBackgroundColor(R.color.colorGreyOne)
                } else {
                    setToolbarBackgroundColor(R.color.colorGreyThree)
                }
            }
        })
    }

    private fun initSectionAdapter() {
        // Horizontal and not reversed, so position 0 is the leftmost section.
        sectionsLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvSections.layoutManager = sectionsLayoutManager
        rvSections.addItemDecoration(DifficultiesItemDecoration())
        rvSections.adapter = sectionAdapter
    }

    private fun setToolbarBackgroundColor(colorRes: Int) {
        // colorRes is a resource id, so it is resolved to an actual color before it is applied.
        toolbar.setBackgroundColor(resourcesUtils.getColor(colorRes))
    }

    override fun onResume() {
        // Each resume triggers the presenter's updateView, which can push sections and lessons
        // again through this view's setters.
        presenter.updateView()
        super.onResume()
    }

    @ProvidePresenter
    fun providePresenter(): EducationFromZeroFragmentPresenter {
        // The presenter starts at position 0 with the first section's name. first() throws if
        // sectionsFromZero is empty.
        val courseRepository = CourseRepository.getInstance()
        val sectionsFromZero = courseRepository.sectionsFromZero
        val firstPosition = 0
        val section = sectionsFromZero.first()
        val sectionName = section.sectionName
        return EducationFromZeroFragmentPresenter(firstPosition, sectionName)
    }

    override fun setCurrentSection(sections: List<SectionFromZeroViewModel>, position: Int) {
        // With SNAP_TO_ANY the strip scrolls only as far as needed to bring the target into view,
        // and does not scroll if it is already visible.
        smoothSnapToPosition(rvSections, position, LinearSmoothScroller.SNAP_TO_ANY, sections)
    }

    private fun smoothSnapToPosition(
        recyclerView: RecyclerView,
        position: Int,
        snapMode: Int,
        sections: List<SectionFromZeroViewModel>
    ) {
        // The same snap mode is returned for both axes, and only the horizontal one applies to
        // this strip.
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getVerticalSnapPreference(): Int {
                return snapMode
            }

            override fun getHorizontalSnapPreference(): Int {
                return snapMode
            }
        }
        // The adapter is updated before the scroll starts, so the target position exists in the
        // list. toMutableList gives the adapter its own copy.
        sectionAdapter.setSections(sections.toMutableList(), position)
        smoothScroller.targetPosition = position
        // If no layout manager is set, no scroll happens, but the adapter has still been updated.
        recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    override fun setLessons(
        lessonsFromZero: List<LessonFromZeroViewModel>,
        previousLessonIsFinished: Boolean
    ) {
        // The flag is passed to the adapter unchanged, along with a copied mutable list.
        educationAdapter.setLessons(lessonsFromZero.toMutableList(), previousLessonIsFinished)
    }

    override fun onLessonClicked(lesson: LessonFromZeroViewModel) {
        presenter.onLessonClicked(lesson)
    }

    override fun onSectionClicked(sectionName: String, position: Int) {
        presenter.onSectionClicked(sectionName, position)
    }

    override fun onButtonProClicked() {
        // The intent is built with the application context from FacebookSdk, not the fragment's
        // context.
        startActivity(Intent(FacebookSdk.getApplicationContext(), SubscriptionActivity::class.java))
    }

    @OnClick(R.id.btnBack)
    fun onBtnBackClicked() {
        presenter.onBackClicked()
    }

    companion object {
        /**
         * No arguments are set; the starting section comes from CourseRepository inside
         * providePresenter.
         */
        fun newInstance(): EducationFromZeroFragment {
            return EducationFromZeroFragment()
        }
    }
}
