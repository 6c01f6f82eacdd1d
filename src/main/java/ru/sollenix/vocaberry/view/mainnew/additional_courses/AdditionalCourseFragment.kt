/*
 * Shows one additional course as a header plus a vertical list of its lesson sections, looked up
 * by the course name the hosting AdditionalNavActivity holds. The course record's info field is
 * JSON that is parsed into FbCourseInfo to get the title, photo and external link. Item rows call
 * back into onClick, which either opens the section screen with the section guid or sends the user
 * to the subscription screen while lessons are locked. The fragment subscribes to billing events,
 * and after a purchase it recomputes the lock flag and installs a fresh adapter.
 */
package ru.sollenix.vocaberry.view.mainnew.additional_courses

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.databinding.FragmentAdditionalCourseBinding
import ru.sollenix.vocaberry.domain.firebase.FbCourse
import ru.sollenix.vocaberry.domain.firebase.FbCourseInfo
import ru.sollenix.vocaberry.repository.CourseRepository
import ru.sollenix.vocaberry.repository.VocaberryFeatureLockLogic
import ru.sollenix.vocaberry.view.main.SubscriptionActivity
import ru.sollenix.vocaberry.view.mainnew.additional_courses.navigation.AdditionalNavActivity
import ru.sollenix.vocaberry.view.mainnew.billing.BillingException
import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractor
import ru.sollenix.vocaberry.view.mainnew.interactor.BillingInteractorListener
import ru.sollenix.vocaberry.view.mainnew.models.view.AdditionalLessonMainModel

class AdditionalCourseFragment: Fragment(), BillingInteractorListener {
    private lateinit var binding: FragmentAdditionalCourseBinding
    private lateinit var currentCourse: FbCourse
    private lateinit var courseInfo: FbCourseInfo
    private lateinit var courseName: String
    private val repository = CourseRepository.getInstance()
    /**
     * Read once when the fragment is constructed and changed only in onSuccessPurchase. The
     * adapter keeps its own copy, so a change takes effect only through a new adapter.
     */
    private var isLocked = VocaberryFeatureLockLogic.getInstance().isLessonLocked(0)
    private val billingInteractor = BillingInteractor()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_additional_course, container, false) as FragmentAdditionalCourseBinding
        val view = binding.root

        // The cast throws ClassCastException unless the host activity is an AdditionalNavActivity.
        courseName = (activity as AdditionalNavActivity).courseName
        currentCourse = repository.getCourseByName(courseName)
        // Gson returns null for a null info string, and the non-null cast then throws instead of
        // leaving courseInfo unset.
        courseInfo = Gson().fromJson(currentCourse.info, FbCourseInfo::class.java) as FbCourseInfo

        // Each map value is the lesson list of one section. Row order follows the map's iteration
        // order.
        val sections = repository.getLessonsWithSections(courseName)

        val viewModel =
            AdditionalLessonMainModel(courseName, courseInfo.title, courseInfo.photo)
        binding.course = viewModel

        // The fragment itself is passed in so that row layouts can reach onClick and onProClick
        // through data binding.
        val adapter = AdditionalSectionsAdapter(this, sections.values.toList(), isLocked)

        val rv = binding.root.findViewById<RecyclerView>(R.id.rv_home_work_items)
        rv.adapter = adapter
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        val rvTodoList = binding.root.findViewById<RecyclerView>(R.id.rv_home_work_items)
        rvTodoList.layoutManager = layoutManager

        binding.btnBack.setOnClickListener {
            activity?.finish()
        }

        // Registers this fragment so that onSuccessPurchase and onBillingError receive billing
        // results.
        billingInteractor.subscribe(this)

        // Uri.parse does no validation. If no installed app handles the link, startActivity throws
        // ActivityNotFoundException.
        binding.container.setOnClickListener {
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse(courseInfo.link))
            startActivity(browserIntent)
        }

        return view
    }

    /**
     * Receives the guid of the tapped section. The destination has to read it under the same
     * "currentSection" key.
     */
    fun onClick(itemGuid: String) {
        if (!isLocked) {
            val bundle = Bundle()
            bundle.putString("currentSection", itemGuid)
            findNavController().navigate(R.id.additionalSectionFragment, bundle)
        } else {
            onProClick()
        }
    }

    fun onProClick() {
        val intent = Intent(context, SubscriptionActivity::class.java)
        startActivity(intent)
    }

    /**
     * The adapter's lock flag cannot be changed after creation, so the sections are reloaded and a
     * new adapter replaces the old one instead of notifying the existing one.
     */
    override fun onSuccessPurchase() {
        isLocked = VocaberryFeatureLockLogic.getInstance().isLessonLocked(4)
        val sections = repository.getLessonsWithSections(courseName)
        val adapter = AdditionalSectionsAdapter(this, sections.values.toList(), isLocked)
        val rv = binding.root.findViewById<RecyclerView>(R.id.rv_home_work_items)
        rv.adapter = adapter
    }

    override fun onBillingError(billingException: BillingException) {
    }
}
