/*
 * Turns each incoming Firebase Cloud Messaging message into a high-importance notification that
 * opens MainActivity when tapped. Its title and text come from the message's data map under
 * "title" and "body". It also stores each refreshed registration token in the session's shared
 * preferences under USER_TOKEN. The two callbacks share no state, and the session field is set
 * only in onNewToken.
 */
package app.prinefen.livestreaming.notif;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import app.session.SessionManager;

import app.prinefen.livestreaming.R;
import app.prinefen.livestreaming.activity.MainActivity;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    public SessionManager session;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());
        final Intent intent = new Intent(this, MainActivity.class);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android 8.0 (API 26). Creating a channel whose id already
        // exists does nothing harmful, so doing it on every message keeps the channel in place
        // before notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("app.prinefen.livestreaming",
                    "gsworldlivestreaming", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // This channel id must match the one created above, or on API 26 and later the
        // notification is not shown.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "app.prinefen.livestreaming");
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_test);
        // Both values come from the data payload, not the notification payload. A missing key
        // gives null and leaves the title or text empty.
        notificationBuilder.setContentTitle(remoteMessage.getData().get("title"));
        notificationBuilder.setContentText(remoteMessage.getData().get("body"));
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(intent);
        // With request code 0 and FLAG_UPDATE_CURRENT, every message reuses one PendingIntent
        // instead of creating new ones.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(resultPendingIntent);
        // The fixed id 1 makes each new message replace the previous notification rather than
        // stack beside it.
        notificationManager.notify(1, notificationBuilder.build());
    }

    @Override
    public void onNewToken(String newToken) {

        Log.e("NEW_TOKEN", "token refreshed");
        session = new SessionManager(getApplicationContext());

        SharedPreferences.Editor editor = session.editor.putString("USER_TOKEN", newToken);

        // commit writes synchronously before returning, so the token is stored by the time this
        // callback ends.
        editor.commit();
    }
}
