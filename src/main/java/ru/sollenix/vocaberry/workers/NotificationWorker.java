/*
 * A WorkManager job that may post one reminder notification each time it runs. doWork ensures the
 * notification channel exists on newer platforms and reads the stored reminder settings with id 0
 * from Realm. With mode 0 it posts when today is one of the chosen weekdays; with mode 1 it posts
 * once enough whole days have passed since the last visit. Missing settings or any other mode post
 * nothing.
 */
package ru.sollenix.vocaberry.workers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import io.realm.Realm;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.SplashActivity;
import ru.sollenix.vocaberry.view.mainnew.models.UserNotification;

public class NotificationWorker extends Worker {

    /**
     * Used both to create the channel and to build each notification; on API 26 and later the two
     * must match or the notification has no channel.
     */
    private final String CHANEL_ID = "USER_VOCABERRY_NOTIFIATION";
    private final String VOCABERY_CHANNEL_NAME = "USER_VOCABERRY_NAME";
    private final String VOCABERY_CHANNEL_DESCRIPTION = "USER_VOCABERRY_DESCRIPTION";

    public NotificationWorker(@NonNull Context context,
                              @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        initNotification(getApplicationContext());
        // Success is returned whether or not a notification was posted, so a skipped reminder is
        // never retried.
        return Result.success();
    }

    private void initNotification(Context context) {
        // A fresh random id per run makes each posted notification separate instead of replacing
        // the previous one; values range from 0 to Integer.MAX_VALUE minus 1.
        int notificationId = new Random().nextInt(Integer.MAX_VALUE);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; re-creating a channel with the same id on every run
        // does not add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANEL_ID, VOCABERY_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(VOCABERY_CHANNEL_DESCRIPTION);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        UserNotification userNotification = getUserNotification();
        if (userNotification != null) {
            Notification notification;
            switch (userNotification.getMode()) {
                case 0:
                    notification = createNotificationDaysOfWeek(context, userNotification);
                    if (notification != null) {
                        notificationManager.notify(notificationId, notification);
                    }
                    break;
                case 1:
                    // getDiffDays counts whole days from the last visit to now. Example: last
                    // visit 3.5 days ago with countDays 3 gives 3, which meets 3, so the
                    // notification is posted.
                    if (getDiffDays(System.currentTimeMillis(), userNotification.getLastVisitedTime()) >= userNotification.getCountDays()) {
                        notification = createNotification(context, userNotification);
                        if (notification != null) {
                            notificationManager.notify(notificationId, notification);
                        }
                    }
                    break;
            }
        }
    }

    private UserNotification getUserNotification() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // Settings are kept as a single row with id 0; no row means no notification.
            UserNotification stored = realm.where(UserNotification.class).equalTo("id", 0).findFirst();
            if (stored == null) {
                return null;
            }
            // copyFromRealm detaches the object, so it stays readable after the Realm is closed in
            // the finally block.
            return realm.copyFromRealm(stored);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Integer division floors to whole days, with 86,400,000 ms per day. Example: 47 hours ago
     * gives 1, and a time in the future gives a negative count.
     */
    private int getDiffDays(long startDate, long endDate) {
        Date from = new Date(endDate);
        Date to = new Date();
        long diff = to.getTime() - from.getTime();
        return (int) (diff / (1000 * 60 * 60 * 24));
    }

    @Nullable
    private Notification createNotificationDaysOfWeek(Context context,
                                                      UserNotification userNotification) {
        Gson gson = new Gson();
        // Weekdays are stored as a JSON array of integers compared with Calendar.DAY_OF_WEEK,
        // which runs from 1 for Sunday to 7 for Saturday, so "[2,4]" means Monday and Wednesday. A
        // null or empty list posts nothing.
        List<Integer> daysOfWeek = gson.fromJson(userNotification.getDaysOfWeek(), new TypeToken<List<Integer>>() {
        }.getType());
        if (daysOfWeek != null && !daysOfWeek.isEmpty()) {
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            if (daysOfWeek.contains(currentDay)) {
                return createNotification(context, userNotification);
            }
        }
        return null;
    }

    private Notification createNotification(Context context,
                                            UserNotification userNotification) {
        // The title comes from the app's string resource and the text from the stored settings;
        // tapping the notification fires the intent built by createIntent.
        Notification notification = new NotificationCompat.Builder(context, CHANEL_ID)
                .setContentTitle(context.getResources().getString(R.string.vocaberry))
                .setContentText(userNotification.getTextNotification())
                .setSmallIcon(R.drawable.ico_notif_vocaberry)
                .setContentIntent(createIntent(context))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build();
        return notification;
    }

    /**
     * Opens the splash screen as a launcher entry. CLEAR_TOP with SINGLE_TOP reuses an existing
     * splash instance at the top of the task rather than stacking a new one.
     */
    private PendingIntent createIntent(Context context) {
        Intent resultIntent = new Intent(context, SplashActivity.class);
        resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resultIntent.setAction(Intent.ACTION_MAIN);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(context, 0, resultIntent, 0);
    }

}
