/*
 * Builds display strings from counts and timestamps: a duration in hours and minutes, the days
 * between two timestamps, and an exercise count. The unit words come from app string resources
 * through the given context. Both the day label and the exercise label go through formatTime,
 * which picks one of three plural resources by the count's last digits. The init block injects
 * dependencies from the lessons component when the object is built.
 */
package ru.sollenix.vocaberry.view.mainnew.utils

import android.content.Context
import android.os.Build
import android.util.Log

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.abs

import ru.sollenix.vocaberry.App
import ru.sollenix.vocaberry.R

class DateUtil(val context: Context) {

    private val DATE_PATTERN = "yyyy/MM/dd HH:mm:ss"
    private var formatter = SimpleDateFormat(DATE_PATTERN)

    @Inject
    lateinit var sharedPrefs: SharedPrefs

    init {
        App.getInjectionManager().getLessonsComponent().inject(this)
    }

    fun getCurrentDate(): Long {
        return System.currentTimeMillis()
    }

    /**
     * singDuration is read as seconds. 3900 gives 65 whole minutes and 1 hour, which leaves 5
     * minutes and yields "1 <hour_short> 5 <min>". 3600 drops the zero minutes and yields "1
     * <hour_short>". 150 yields "2 <min>".
     */
    fun getSingDuration(singDuration: Int) : String {
        var duration = String()

        val n = singDuration / 60
        val m = singDuration / 3600

        if(m > 0) {
            val h = n - (m * 60)
            if (h > 0) duration =  String.format(Locale.ENGLISH, "%d %s %d %s", m, context.resources.getString(R.string.hour_short), h, context.resources.getString(R.string.min))
            else duration = String.format(Locale.ENGLISH, "%d %s", m, context.resources.getString(R.string.hour_short))

        } else {
            duration = String.format(Locale.ENGLISH, "%d %s", n, context.resources.getString(R.string.min))
        }

        return  duration
    }

    fun getSinceLastLesson(oldDate: Long, currentDate: Long): String {
        var daysDiff = String()
        // Both timestamps are formatted with the pattern and parsed back, which drops the
        // milliseconds before the days are counted.
        val date1 = formatter.format(oldDate)
        val date2 = formatter.format(currentDate)
        var oldDate: Date? = null
        var currentDate: Date? = null

        try {
            oldDate = formatter.parse(date1)
            currentDate = formatter.parse(date2)
        } catch (e: ParseException) {
            Log.e("VB_ERROR", e.message, e)
        }

        // On API 26 and up, whole days are counted from oldDate to currentDate and the absolute
        // value is taken. Older APIs use the absolute difference.
        daysDiff = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            formatTime(
                abs(Duration.between(oldDate!!.toInstant(), currentDate!!.toInstant()).toDays()).toInt(),
                R.string.day_first, R.string.day_second, R.string.day_third
            )
        } else {
            val diff = oldDate!!.time - currentDate!!.time
            formatTime(
                abs(TimeUnit.MILLISECONDS.toDays(diff)).toInt(),
                R.string.day_first,
                R.string.day_second,
                R.string.day_third
            )
        }

        return daysDiff
    }

    /**
     * Uses the same plural choice as the day label: 1 or 21 take exercise_first, 3 takes
     * exercise_second and 5 takes exercise_third.
     */
    fun getExerciseCount(count: Int): String {
        return formatTime(count, R.string.exercise_first, R.string.exercise_second, R.string.exercise_third)
    }

    // Picks the plural form by the count: 1 -> first, 2..4 -> second, others and 10..20 -> third
    private fun formatTime(timeCountRelative: Int, first: Int, second: Int, third: Int): String {
        var resource = first
        val formatString: String
        // This check runs before the last-digit check so that 11 to 14 get the third form instead
        // of the first or second. For example, 12 gives third, 22 gives second, and 111 (111 % 100
        // = 11) gives third.
        if (timeCountRelative % 100 in 10..20) {
            return String.format("%s %s", timeCountRelative, context.resources.getString(third))
        }
        resource = when (timeCountRelative % 10) {
            1 -> first
            2, 3, 4 -> second
            0, 5, 6, 7, 8, 9 -> third
            else -> 0
        }
        formatString = "$timeCountRelative %s"
        return String.format(formatString, context.resources.getString(resource))
    }


}
