/*
 * Turns incoming Firebase data messages into system notifications that open a store page for a
 * package named in the payload, and saves refreshed messaging tokens to the default shared
 * preferences. onMessageReceived sets up the notification channel on Android O and later. It then
 * downloads the large icon from the payload's "image-url" on the calling thread, builds a store
 * intent, and posts the notification under a random id. The notificationManager field is assigned
 * at the start of each message and read by setupChannels, so the channel can only be created after
 * that assignment.
 */
package ru.sollenix.vocaberry.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.crash.FirebaseCrash;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Reassigned on every message; setupChannels skips creating the channel while this is still
     * null.
     */
    NotificationManager notificationManager;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from API 26, where a notification posted to a channel id that
            // was never created is not shown. Creating a channel whose id already exists only
            // updates its name and description, so repeating this for every message is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setupChannels();
            }
            // Blocks until the download finishes or fails; on failure the bitmap is null and the
            // notification is posted without a large icon.
            Bitmap bitmap = getBitmapfromUrl((String) remoteMessage.getData().get("image-url"));

            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Uses the market scheme when the Play Store package is present, otherwise the https
            // store page, with the payload's "package-name" appended to either.
            Intent marketIntent = isMarketInstalled() ?
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + remoteMessage.getData().get("package-name"))) :
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + remoteMessage.getData().get("package-name")));
            // FLAG_ONE_SHOT lets this pending intent fire only once, matching the auto-cancel on
            // tap.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, marketIntent,
                    PendingIntent.FLAG_ONE_SHOT);
            // The channel id must match the one registered in setupChannels, or the notification
            // is dropped on API 26 and later.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "VOCABERRY_ADMIN_CHANNEL_ID")
                    .setLargeIcon(bitmap)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(remoteMessage.getData().get("title"))
                    .setContentText(remoteMessage.getData().get("message"))
                    .setAutoCancel(true)
                    .setSound(uri)
                    .setContentIntent(pendingIntent);

            // A random non-negative id below Integer.MAX_VALUE makes each message normally add a
            // new notification instead of replacing the previous one.
            notificationManager.notify(new Random().nextInt(Integer.MAX_VALUE), notificationBuilder.build());
    }


    /**
     * Registers the channel the builder posts to, at default importance, with red lights and
     * vibration enabled.
     */
    private void setupChannels() {
        CharSequence notificationsAdminChannelName = getString(R.string.notifications_admin_channel_name);
        String notificationsAdminChannelDescription = getString(R.string.notifications_admin_channel_description);
        NotificationChannel adminChannel;
        adminChannel = new NotificationChannel("VOCABERRY_ADMIN_CHANNEL_ID", notificationsAdminChannelName,
                                               NotificationManager.IMPORTANCE_DEFAULT);
        adminChannel.setDescription(notificationsAdminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.RED);
        adminChannel.enableVibration(true);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(adminChannel);
        }
    }

    /**
     * Returns the decoded image, or null when decoding fails. Any exception, including a null or
     * malformed URL, is reported as a generic exception without its cause and also yields null.
     * The finally blocks close the stream first and then disconnect.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                try {
                    return BitmapFactory.decodeStream(input);
                } finally {
                    input.close();
                }
            } finally {
                connection.disconnect();
            }

        } catch (Exception e) {
            FirebaseCrash.report(new Exception("Can't load notification icon"));
            return null;
        }
    }

    /**
     * Presence is tested by looking up the Play Store package; NameNotFoundException means it is
     * absent.
     */
    private boolean isMarketInstalled() {
        PackageManager pm = getPackageManager();

        try {
            pm.getPackageInfo("com.android.vending", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The token is stored under "FIREBASE_TOKEN" with apply, so the write finishes asynchronously;
     * only a fixed message is logged, not the token.
     */
    @Override
    public void onNewToken(String s) {
        Log.d("REFRESH_TOKEN", "token refreshed");

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(App.context());
        preferences.edit().putString("FIREBASE_TOKEN", s).apply();
    }
}
