// Stands in for the view accessors that the kotlin-android-extensions compiler plugin generates for
// layout item_exercise (import kotlinx.android.synthetic.main.item_exercise.view.*): each property
// looks up the child view with that id.
package kotlinx.android.synthetic.main.item_exercise.view

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.view.mainnew.ui.DotsView
import ru.sollenix.vocaberry.view.mainnew.ui.PercentageProgressBar

val View.tvExerciseName: AppCompatTextView get() = findViewById<AppCompatTextView>(R.id.tvExerciseName)!!
val View.tvExerciseDurationOrProgress: AppCompatTextView get() = findViewById<AppCompatTextView>(R.id.tvExerciseDurationOrProgress)!!
val View.exerciseContainer: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.exerciseContainer)!!
val View.dotsViewTop: DotsView get() = findViewById<DotsView>(R.id.dotsViewTop)!!
val View.dotsViewBottom: DotsView get() = findViewById<DotsView>(R.id.dotsViewBottom)!!
val View.percentageProgressBar: PercentageProgressBar get() = findViewById<PercentageProgressBar>(R.id.percentageProgressBar)!!
val View.item_status: TextView get() = findViewById<TextView>(R.id.item_status)!!
