/*
 * The tests cover the reminder settings screen, which saves when its back button is tapped and
 * finishes. After each save exactly one enqueued NOTIFICATION_WORKER request must exist, with a
 * one-day interval and a new id each time. The test then runs that request at once through
 * WorkManagerImpl and checks the posted notification's text and that it opens SplashActivity. Two
 * smaller tests check that all seven day rows fit on a 480dp screen, and that an empty day count
 * leaves the stored count at 1.
 */
package ru.sollenix.vocaberry.view.mainnew.notificationSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.repository.CourseRepository;
import ru.sollenix.vocaberry.repository.UserNotificationRepository;
import ru.sollenix.vocaberry.view.SplashActivity;
import ru.sollenix.vocaberry.view.Tappable;
import ru.sollenix.vocaberry.workers.NotificationWorker;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingTest {

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savedRemindersScheduleOneDailyWorkerWhoseRunPostsTheReminderThatOpensTheApp() throws Exception {
        // WorkManager and the notification manager are both read from the application context.
        Context app = RuntimeEnvironment.getApplication();
        // SplashActivity's start-up calls: the default realm, holding the default reminder.
        CourseRepository.getInstance().setupRealm();
        UserNotificationRepository.getInstance().initDefaultUserNotification();

        // Weekdays (every day, as stored by default) at a chosen time.
        NotificationSetting screen = Robolectric.setupActivity(NotificationSetting.class);
        // Tapping the time text opens a dialog holding the time picker and its select button.
        Tappable.tap(screen.findViewById(R.id.txtTime));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        TimePicker time = picker.findViewById(R.id.timePicker);
        // 8:30 is set on the picker before select applies it to the screen.
        time.setCurrentHour(8);
        time.setCurrentMinute(30);
        Tappable.tap(picker.findViewById(R.id.selectButton));
        // Back saves and finishes. isFinishing confirms the save path ran to the end before the
        // schedule is read.
        Tappable.tap(screen.findViewById(R.id.btnBack));
        assertTrue(screen.isFinishing());
        WorkSpec first = scheduled(app);

        // Saved again: days away (0 days), with its own text.
        screen = Robolectric.setupActivity(NotificationSetting.class);
        // Switching to the days-without-lesson mode brings in its count field; 0 days is given
        // here.
        Tappable.tap(screen.findViewById(R.id.mode_count_days_without_lesson_item));
        ((EditText) screen.findViewById(R.id.edt_count_day)).setText("0");
        ((EditText) screen.findViewById(R.id.txtTextNotification)).setText("Sing a scale");
        Tappable.tap(screen.findViewById(R.id.btnBack));
        assertTrue(screen.isFinishing());
        WorkSpec second = scheduled(app);
        // scheduled() allows only one enqueued request, so a new id means the second save replaced
        // the first request rather than adding one.
        assertNotEquals(first.id, second.id);

        // The run the system starts when the period is due.
        WorkManagerImpl.getInstance(app).startWork(second.id);
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        // The notification text is the custom text saved in the second pass.
        assertEquals("Sing a scale", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The PendingIntent shadow exposes the intent it wraps, whose target must be
        // SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void theDayListShowsTheSevenDays() {
        // the splash screen writes the default reminder before any screen reads it
        UserNotificationRepository.getInstance().initDefaultUserNotification();
        NotificationSetting reminder = Robolectric.buildActivity(NotificationSetting.class).setup().get();
        // Idling lets the day list bind its rows before they are counted.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView days = reminder.findViewById(R.id.listDays);
        // Seven laid-out children means every day fits within the 800dp height at once.
        assertEquals(7, days.getChildCount());
        for (int i = 0; i < days.getChildCount(); i++) {
            View day = days.getChildAt(i);
            Rect onScreen = new Rect();
            // A visible rect of the full width, with a positive height and a right edge within
            // 480, means each row shows uncut inside the configured screen width.
            assertTrue(day.getGlobalVisibleRect(onScreen));
            assertEquals(day.getWidth(), onScreen.width());
            assertTrue(onScreen.height() > 0 && onScreen.right <= 480);
        }
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void anEmptyDayCountKeepsTheStoredOneAndTheScreenStillSaves() {
        UserNotificationRepository.getInstance().initDefaultUserNotification();
        NotificationSetting screen = Robolectric.setupActivity(NotificationSetting.class);
        Tappable.tap(screen.findViewById(R.id.mode_count_days_without_lesson_item));
        ((EditText) screen.findViewById(R.id.edt_count_day)).setText("");
        Tappable.tap(screen.findViewById(R.id.btnBack));
        assertTrue(screen.isFinishing());
        // 1 is the count the default reminder holds, and the empty input did not overwrite it.
        assertEquals(1, UserNotificationRepository.getInstance().getUserNotification().getCountDays());
    }

    /** The one reminder request left enqueued, checked to be a daily NotificationWorker. */
    private static WorkSpec scheduled(Context app) throws Exception {
        // getWorkInfosByTag also returns requests in other states, such as cancelled ones, so only
        // ENQUEUED ones are kept.
        List<WorkInfo> enqueued = new ArrayList<>();
        for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosByTag("NOTIFICATION_WORKER").get()) {
            if (info.getState() == WorkInfo.State.ENQUEUED) enqueued.add(info);
        }
        assertEquals(1, enqueued.size());
        // The stored WorkSpec is read to get the worker class name and interval for the checks
        // below.
        WorkSpec spec = WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao().getWorkSpec(enqueued.get(0).getId().toString());
        assertEquals(NotificationWorker.class.getName(), spec.workerClassName);
        // TimeUnit.DAYS.toMillis(1) is 86400000 ms, a daily period.
        assertEquals(TimeUnit.DAYS.toMillis(1), spec.intervalDuration);
        return spec;
    }
}
