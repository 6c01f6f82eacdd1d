/*
 * Activity that hosts the additional-course navigation layout and keeps the course name passed in
 * its starting intent.
 */
package ru.sollenix.vocaberry.view.mainnew.additional_courses.navigation

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import ru.sollenix.vocaberry.R

class AdditionalNavActivity : AppCompatActivity() {

    lateinit var courseName: String
        private set

    companion object {
        const val COURSE_NAME = "course_name"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_additional_nav)
        // The !! throws if the intent lacks COURSE_NAME, so callers must always put that extra.
        courseName = intent.getStringExtra(COURSE_NAME)!!
    }
}
