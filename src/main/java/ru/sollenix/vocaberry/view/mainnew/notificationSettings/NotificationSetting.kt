/*
 * Lets the user choose one of three reminder modes (chosen weekdays, after a number of days
 * without a lesson, or off), plus a reminder time and text, and saves them through
 * NotificationSettingsViewModel. onCreate builds the views, attaches listeners, then fills them
 * from the stored UserNotification. Each mode choice checks its own radio and switches the other
 * two off through the three setMode methods. Leaving the screen hands the values to the view
 * model, and the screen stays open until the view model calls onSuccess or onFailure. setAlarm
 * replaces the daily WorkManager job that runs NotificationWorker.
 */
package ru.sollenix.vocaberry.view.mainnew.notificationSettings

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import java.util.Calendar
import java.util.concurrent.TimeUnit

import ru.sollenix.vocaberry.App
import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.view.mainnew.models.UserNotification
import ru.sollenix.vocaberry.view.mainnew.receivers.NotificationPublisherReceiver
import ru.sollenix.vocaberry.workers.NotificationWorker

/**
 * Serves both as the view and as the callback passed to saveUserNotification. The mode codes are 0
 * for weekdays, 1 for days without lessons and 3 for off, matching what initUserNotification reads
 * and onBackPressed writes.
 */
class NotificationSetting : AppCompatActivity(), NotificationSettingView,
    NotificationSettingCallback {

    private lateinit var btnBack: ImageButton
    private lateinit var listDays: RecyclerView
    private lateinit var radioDaysOfWeeks: RadioButton
    private lateinit var radioDaysWithoutLessons: RadioButton
    private lateinit var radioDisableNotification: RadioButton
    private lateinit var txtDaysOfWeeks: TextView
    private lateinit var txtDaysWithoutLesson: TextView
    private lateinit var txtDaysWithoutLessonTitle: TextView
    private lateinit var edtCountDay: EditText
    /**
     * Assigned in onCreate before initGUI runs, because initGUI reads the view model's adapter and
     * its stored notification.
     */
    private lateinit var viewModel: NotificationSettingsViewModel

    /**
     * Listeners are attached before initUserNotification runs, so applying the stored mode also
     * passes through the radio listeners.
     */
    private fun initGUI() {
        btnBack = findViewById(R.id.btnBack)
        listDays = findViewById(R.id.listDays)
        radioDaysOfWeeks = findViewById(R.id.radio_by_days_of_week)
        radioDaysWithoutLessons = findViewById(R.id.radio_days_without_lesson)
        radioDisableNotification = findViewById(R.id.radio_disable_notification)
        txtDaysOfWeeks = findViewById(R.id.txt_by_days_of_week)
        txtDaysWithoutLesson = findViewById(R.id.txt_days_without_lesson)
        txtDaysWithoutLessonTitle = findViewById(R.id.txt_days_without_lesson_title)
        edtCountDay = findViewById(R.id.edt_count_day)

        btnBack.setOnClickListener { onBackPressed() }

        // Each radio listener acts only when its radio becomes checked. The setMode calls then
        // uncheck the other two radios, whose listeners receive false and do nothing, so the calls
        // never loop.
        radioDaysOfWeeks.setOnCheckedChangeListener { _, isActive ->
            if (isActive) {
                setModeDaysOfWeek(isActive)
                setModeDisableNotification(!isActive)
                setModeDaysWithoutLessons(!isActive)
            }
        }

        radioDaysWithoutLessons.setOnCheckedChangeListener { _, isActive ->
            if (isActive) {
                setModeDaysOfWeek(!isActive)
                setModeDisableNotification(!isActive)
                setModeDaysWithoutLessons(isActive)
            }
        }

        radioDisableNotification.setOnCheckedChangeListener { _, isActive ->
            if (isActive) {
                setModeDisableNotification(isActive)
                setModeDaysOfWeek(!isActive)
                setModeDaysWithoutLessons(!isActive)
            }
        }

        // The weekday list is shown through the view model's adapter, which setModeDaysOfWeek
        // enables or disables.
        listDays.adapter = viewModel.daysNotificationAdapter

        disableNotificationLayoutItem = findViewById(R.id.disable_notification_layout_item)
        layoutModeDaysOfWeekItem = findViewById(R.id.layout_mode_days_item)
        layoutCountDaysItem = findViewById(R.id.mode_count_days_without_lesson_item)

        // Tapping a whole row selects its mode. If the row's radio is already checked, isActive is
        // false and the tap is ignored.
        disableNotificationLayoutItem.setOnClickListener {
            val isActive = !radioDisableNotification.isChecked
            if (isActive) {
                radioDisableNotification.isChecked = isActive
                setModeDisableNotification(isActive)
                setModeDaysOfWeek(!isActive)
                setModeDaysWithoutLessons(!isActive)
            }
        }

        layoutModeDaysOfWeekItem.setOnClickListener {
            val isActive = !radioDaysOfWeeks.isChecked
            if (isActive) {
                radioDaysOfWeeks.isChecked = isActive
                setModeDaysOfWeek(isActive)
                setModeDisableNotification(!isActive)
                setModeDaysWithoutLessons(!isActive)
            }
        }

        layoutCountDaysItem.setOnClickListener {
            val isActive = !radioDaysWithoutLessons.isChecked
            if (isActive) {
                radioDaysWithoutLessons.isChecked = isActive
                setModeDaysOfWeek(!isActive)
                setModeDisableNotification(!isActive)
                setModeDaysWithoutLessons(isActive)
            }
        }

        // Tapping the time label opens the picker, whose result replaces this label's text.
        findViewById<TextView>(R.id.txtTime).setOnClickListener { openTimePickerDialog() }

        initUserNotification()
    }

    private lateinit var disableNotificationLayoutItem: ConstraintLayout
    private lateinit var layoutModeDaysOfWeekItem: ConstraintLayout
    private lateinit var layoutCountDaysItem: ConstraintLayout

    /**
     * Returns early when no notification is stored, leaving the layout defaults in place. A stored
     * mode other than 0, 1 or 3 leaves all three modes switched off.
     */
    private fun initUserNotification() {
        val userNotification = viewModel.getUserNotification() ?: return

        val textNotification = userNotification.textNotification
        val countDays = userNotification.countDays
        val mode = userNotification.mode
        val userNotificationTime = userNotification.userNotificationTime

        findViewById<TextView>(R.id.txtTime).text = userNotificationTime
        findViewById<EditText>(R.id.txtTextNotification).setText(textNotification)
        (edtCountDay).setText(countDays.toString())

        setModeDaysOfWeek(mode == 0)
        setModeDaysWithoutLessons(mode == 1)
        setModeDisableNotification(mode == 3)
    }

    private fun openTimePickerDialog() {
        with(AlertDialog.Builder(this@NotificationSetting)) {

            val inflater = LayoutInflater.from(this@NotificationSetting)
            val contentView = inflater.inflate(R.layout.date_picker_dialog, null, false)
            val timePicker = contentView.findViewById<TimePicker>(R.id.timePicker)
            val btnCancel = contentView.findViewById<Button>(R.id.cancelButton)
            val btnSet = contentView.findViewById<Button>(R.id.selectButton)

            // The buttons' listeners capture this variable, and create assigns it below. The
            // buttons can be tapped only after show, so the listeners always find it set.
            lateinit var dialog: Dialog

            btnCancel.setOnClickListener {
                dialog.dismiss()
            }
            btnSet.setOnClickListener {
                // The view model receives the picked hour and minute plus the device's 24-hour
                // setting, and it returns the text shown in the label.
                findViewById<TextView>(R.id.txtTime).text = viewModel.setTimeNotification(
                    timePicker.currentHour,
                    timePicker.currentMinute,
                    android.text.format.DateFormat.is24HourFormat(this@NotificationSetting)
                )
                dialog.dismiss()
            }

            // Matches the picker to the device's 12- or 24-hour setting, which is the same flag
            // passed to setTimeNotification.
            timePicker.setIs24HourView(android.text.format.DateFormat.is24HourFormat(this@NotificationSetting))

            setView(contentView)
            dialog = create()
            dialog.show()
            // Clears the dialog window's default background so only the inflated layout's own
            // background shows.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Maps the checked radio to its mode code, giving -1 when none is checked, and uses the
     * default reminder text when the field is empty. Example: with weekdays checked, an empty text
     * field and a count field of "5", this calls saveUserNotification(defaultText, 0, 5, this).
     */
    override fun onBackPressed() {
        val activeMode = when {
            radioDaysOfWeeks.isChecked -> 0
            radioDaysWithoutLessons.isChecked -> 1
            radioDisableNotification.isChecked -> 3
            else -> -1
        }
        var textNotification =
            findViewById<EditText>(R.id.txtTextNotification).text.toString()

        if (textNotification.isEmpty()) {
            textNotification = App.getInstance()
                .getString(R.string.take_five_minutes_your_voice)
        }
        // The screen is not closed here. It closes only when the view model reports onSuccess. If
        // the day count field is empty or non-numeric, the stored day count is kept.
        viewModel.saveUserNotification(
            textNotification,
            activeMode,
            edtCountDay.text.toString().toIntOrNull() ?: viewModel.getUserNotification()?.countDays ?: 0,
            this
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_setting)
        viewModel = ViewModelProviders.of(this).get(NotificationSettingsViewModel::class.java)
        initGUI()
    }

    /**
     * Shows the view model's error message and keeps the screen open so the user can change the
     * values and leave again.
     */
    override fun onFailure(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The view model calls this after a successful save. Calling super.onBackPressed is needed
     * because the override above only saves and never finishes the activity.
     */
    override fun onSuccess() {
        super.onBackPressed()
    }

    /**
     * The reminder is scheduled with WorkManager. The PendingIntent for
     * NotificationPublisherReceiver, built with request code 0, is only used to cancel any alarm
     * registered with a matching intent.
     */
    override fun setAlarm(userNotification: UserNotification) {
        val activity = this@NotificationSetting

        val alarmIntent = PendingIntent.getBroadcast(
            activity,
            0,
            Intent(activity, NotificationPublisherReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val calendar = Calendar.getInstance()

        alarmManager.cancel(alarmIntent)

        // Moves the calendar to today at the chosen hour and minute with seconds and milliseconds
        // zeroed, so the delay counts to an exact minute.
        calendar.set(Calendar.HOUR_OF_DAY, userNotification.hour)
        calendar.set(Calendar.MINUTE, userNotification.minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        // Delay until the next occurrence of the chosen time, today or tomorrow
        val delay = calendar.timeInMillis - System.currentTimeMillis()

        val notificationWork = PeriodicWorkRequest.Builder(
            NotificationWorker::class.java,
            1, TimeUnit.DAYS
        )
            .addTag("NOTIFICATION_WORKER")
            .setInitialDelay(
                if (delay > 0) {
                    delay
                } else {
                    // A delay of zero or less means the time has already passed today, so one day
                    // in milliseconds (86,400,000) is added. Example: at 21:00 with 08:00 chosen,
                    // the delay is -13 h and becomes 11 h.
                    delay + 1000 * 60 * 60 * 24
                }, TimeUnit.MILLISECONDS
            )
            .build()

        // Cancelling by tag before enqueueing leaves a single daily NOTIFICATION_WORKER chain.
        // Without it, each call to setAlarm would add another daily run.
        WorkManager.getInstance(activity).apply {
            cancelAllWorkByTag("NOTIFICATION_WORKER")
            enqueue(notificationWork)
        }
    }

    /**
     * Besides recolouring the label, this enables or disables the days list and the view model's
     * adapter, so weekdays can be changed only while this mode is active.
     */
    override fun setModeDaysOfWeek(isEnable: Boolean) {
        if (isEnable) {
            txtDaysOfWeeks.setTextColor(resources.getColor(R.color.white))
        } else {
            txtDaysOfWeeks.setTextColor(resources.getColor(R.color.disable_color_notification))
        }

        listDays.isEnabled = isEnable
        radioDaysOfWeeks.isChecked = isEnable
        viewModel.setEnableAdapter(isEnable)
    }

    /**
     * The day count field can be edited only while this mode is active. onBackPressed still reads
     * it in every mode.
     */
    override fun setModeDaysWithoutLessons(isEnable: Boolean) {
        if (isEnable) {
            txtDaysWithoutLesson.setTextColor(resources.getColor(R.color.white))
            txtDaysWithoutLessonTitle.setTextColor(resources.getColor(R.color.white))
            edtCountDay.setTextColor(resources.getColor(R.color.white))
            edtCountDay.isEnabled = true
        } else {
            txtDaysWithoutLesson.setTextColor(resources.getColor(R.color.disable_color_notification))
            txtDaysWithoutLessonTitle.setTextColor(resources.getColor(R.color.disable_color_notification))
            edtCountDay.setTextColor(resources.getColor(R.color.disable_color_notification))
            edtCountDay.isEnabled = false
        }
        radioDaysWithoutLessons.isChecked = isEnable
    }

    /**
     * Looks up the label on each call because it is not kept in a field.
     */
    override fun setModeDisableNotification(isEnable: Boolean) {
        if (isEnable) {
            findViewById<TextView>(R.id.txt_disable_notification).setTextColor(resources.getColor(R.color.white))
        } else {
            findViewById<TextView>(R.id.txt_disable_notification).setTextColor(resources.getColor(R.color.disable_color_notification))
        }
        radioDisableNotification.isChecked = isEnable
    }

}
