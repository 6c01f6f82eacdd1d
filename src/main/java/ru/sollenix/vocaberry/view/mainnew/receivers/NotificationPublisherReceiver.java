/*
 * Broadcast receiver that, on each broadcast, creates the notification channel, reads the stored
 * UserNotification with id 0 from Realm, and may post a reminder. Mode 0 posts only when today's
 * Calendar weekday is in the stored JSON day list; mode 1 posts when the whole days since the last
 * visit reach the configured count; any other mode posts nothing. Both paths build the same
 * notification, which opens SplashActivity, and post it under one fixed id, so a new reminder
 * replaces the previous one.
 */
package ru.sollenix.vocaberry.view.mainnew.receivers;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import io.realm.Realm;

import java.util.Calendar;
import java.util.List;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.SplashActivity;
import ru.sollenix.vocaberry.view.mainnew.models.UserNotification;

public class NotificationPublisherReceiver extends BroadcastReceiver {

    /**
     * Used both when creating the channel and when building the notification; the two must match
     * for posts to show on Android 8.0 and later.
     */
    private final String CHANEL_ID = "123984234";

    @SuppressLint("ObsoleteSdkInt")
    private void initNotification(Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Создаем канал уведомлений
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANEL_ID, "VOCABERRY",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("user_notification_vocabbery");
            mNotificationManager.createNotificationChannel(channel);
        }

        UserNotification userNotification = getUserNotification();
        if (userNotification == null) {
            return;
        }

        switch (userNotification.getMode()) {
            case 0:
                Notification notificationsDays = createNotificationDaysOfWeek(context, userNotification);
                if (notificationsDays != null) {
                    mNotificationManager.notify(1234, notificationsDays);
                }
                break;
            case 1: {
                // Days are truncated to whole days: e.g. 47 hours since the last visit gives 1, so
                // with a count of 2 nothing is posted yet.
                int countDays = getDiffDays(System.currentTimeMillis(), userNotification.getLastVisitedTime());
                if (countDays >= userNotification.getCountDays()) {
                    Notification notification = createNotification(context, userNotification);
                    if (notification != null) {
                        mNotificationManager.notify(1234, notification);
                    }
                }
                break;
            }

        }
    }

    private int getDiffDays(long currentTime, long lastVisitedTime) {
        long diff = currentTime - lastVisitedTime;

        // Integer division by 86,400,000 ms drops partial days; a last-visit time later than now
        // gives a negative count.
        return (int) (diff / (24 * 60 * 60 * 1000));
    }

    private UserNotification getUserNotification() {
        UserNotification userNotification;
        Realm realm = Realm.getDefaultInstance();
        try {
            UserNotification stored = realm.where(UserNotification.class)
                    .equalTo("id", Integer.valueOf(0)).findFirst();
            // Copies the object out of Realm before the instance is closed in the finally block,
            // since managed objects cannot be read after close.
            userNotification = stored == null ? null : realm.copyFromRealm(stored);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return userNotification;
    }

    private Notification createNotificationDaysOfWeek(Context context, UserNotification userNotification) {
        Gson gson = new Gson();
// sets the target type for the generic method
        List<Integer> daysOfWeekInt = gson.fromJson(userNotification.getDaysOfWeek(), new TypeToken<List<Integer>>() {
        }.getType());

        if (daysOfWeekInt != null && !daysOfWeekInt.isEmpty()) {
            // Calendar numbers days from 1 for Sunday to 7 for Saturday, so the stored day numbers
            // must follow that scale to match.
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                if (daysOfWeekInt.contains(currentDay)) {
                   return createNotification(context, userNotification);
                }
        }
        return null;
    }


    private Notification createNotification(Context context, UserNotification userNotification) {
        return new NotificationCompat.Builder(context, CHANEL_ID)
                .setContentTitle(context.getResources().getString(R.string.vocaberry))
                .setContentText(userNotification.getTextNotification())             // Текст уведомления
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(createIntent(context))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build();
    }

    private PendingIntent createIntent(Context context) {
        Intent notificationIntent = new Intent(context, SplashActivity.class);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        // CLEAR_TOP together with SINGLE_TOP reuses a running SplashActivity at the top of its
        // task instead of stacking a new one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(context, 0,
                notificationIntent, 0);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // All of the work, including the Realm read, runs synchronously inside onReceive.
        initNotification(context);
    }

}
