/*
 * Shows the lessons of the course chosen in the host activity, split into sections by the part of
 * each lesson name before "- ", with a horizontal row of section titles above a vertical list of
 * that section's lessons. The repository is queried on every section switch, not cached. Clicking
 * a title, through SectionTitlesAdapter, resets currentTitle, restyles the title row and swaps in
 * a new SectionItemsAdapter. Clicking a lesson, through onSectionClick, navigates to the exercise
 * screen with the lesson guid.
 */
package ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.repository.CourseRepository
import ru.sollenix.vocaberry.view.mainnew.additional_courses.navigation.AdditionalNavActivity
import ru.sollenix.vocaberry.view.mainnew.models.view.AdditionalSectionItemModel

class AdditionalSectionFragment : Fragment() {

    private lateinit var titlesRV: RecyclerView
    private lateinit var btnBack: ConstraintLayout
    private lateinit var sectionItemsRV: RecyclerView

    /**
     * A set, so each section title appears once even when many lessons share it. Being mutable and
     * a field, it is not cleared between onCreateView calls.
     */
    private val titles = mutableSetOf<String>()
    private lateinit var titlesAdapter: SectionTitlesAdapter

    private val repository = CourseRepository.getInstance()

    private lateinit var courseName: String

    private lateinit var currentTitle: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_additional_section, container, false)
        // The host must be AdditionalNavActivity, otherwise this cast throws ClassCastException.
        courseName = (activity as AdditionalNavActivity).courseName

        initView(view)

        // For example, "Verbs - Past" and "Verbs - Future" both add "Verbs " (with the trailing
        // space). A name with no "- " adds the whole name.
        repository.getLessonsByCourseName(courseName).forEach { lesson ->
            titles.add(lesson.name.substringBefore("- "))
        }
        // With no "currentSection" argument and a course with no lessons, first() throws
        // NoSuchElementException.
        currentTitle = arguments?.getString("currentSection") ?: titles.first()
        titlesAdapter = SectionTitlesAdapter(titles.toList(), this)
        titlesAdapter.setCurrentTitle(currentTitle)
        titlesAdapter.notifyDataSetChanged()
        titlesRV.adapter = titlesAdapter
        titlesRV.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        sectionItemsRV.adapter = SectionItemsAdapter(getSectionItems(currentTitle), this)
        sectionItemsRV.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        btnBack.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }

        return view
    }

    /**
     * Puts the lesson guid under the key "guid" in the arguments bundle of the exercise
     * destination.
     */
    fun onSectionClick(guid: String) {
        val bundle = Bundle().apply {
            putString("guid", guid)
        }
        findNavController().navigate(R.id.additionalExerciseFragment, bundle)
    }

    fun onTitleClick(view: View) {
        // The title comes back from the clicked row's text, which SectionTitlesAdapter.bind
        // filled. So it matches an entry of titles exactly, including any trailing space.
        currentTitle = view.findViewById<AppCompatTextView>(R.id.tvLessonDifficulty).text.toString()
        titlesAdapter.setCurrentTitle(currentTitle)
        titlesAdapter.notifyDataSetChanged()
        updateSectionAdapter(view.findViewById<AppCompatTextView>(R.id.tvLessonDifficulty).text.toString())
    }

    private fun updateSectionAdapter(title: String) {
        sectionItemsRV.adapter = SectionItemsAdapter(getSectionItems(title), this)
    }

    private fun getSectionItems(title: String): List<AdditionalSectionItemModel> {
        val result = mutableListOf<AdditionalSectionItemModel>()
        // Lessons are grouped by the part of their name before the "- " separator
        repository.getLessonsByCourseName(courseName).forEach { lesson ->
            if (title == lesson.name.substringBefore("- ")) {
                // context!! throws if this runs while the fragment is detached.
                result.add(AdditionalSectionItemModel(lesson, context!!))
            }
        }
        return result
    }

    private fun initView(view: View) {
        titlesRV = view.findViewById(R.id.rv_titles)
        sectionItemsRV = view.findViewById(R.id.rv_sections)
        btnBack = view.findViewById(R.id.btnBack)

    }

}
