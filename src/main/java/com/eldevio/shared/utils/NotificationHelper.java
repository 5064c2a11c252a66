package com.eldevio.shared.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.eldevio.shared.R;

public class NotificationHelper {

    private static final String NOTIFICATION_CHANNEL_ID = "10001";
    private Context mContext;
    /**
     * This is a singleton: the Context from the first call is kept, and Contexts passed on later
     * calls are ignored.
     */
    private static NotificationHelper INSTANCE = null;

    public static NotificationHelper getNotification(Context context){
        if(INSTANCE == null){
            INSTANCE = new NotificationHelper(context);
        }
        return INSTANCE;
    }

    private NotificationHelper(Context context) {
        mContext = context;
    }

    /**
     * The caller's intent is modified in place: FLAG_ACTIVITY_NEW_TASK is added to it.
     */
    public void createNotification(String title, String text, int id, Intent intent) {


        // Uses default notification sound of the device
        Uri defaultSound =  Settings.System.DEFAULT_NOTIFICATION_URI;

        //Build intent for notification content
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The notification id doubles as the request code, so each id gets its own PendingIntent.
        // Reusing an id replaces the earlier extras because of FLAG_UPDATE_CURRENT.
        PendingIntent pendingIntent=PendingIntent.getActivity(mContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        //Notification creation
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID);
        //Can put on a notification icon instead of the launcher's icon
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(title)// required
                .setPriority(Notification.PRIORITY_DEFAULT) //0 notification priority for android below oreo
                .setAutoCancel(false) //This line ensures that the notification remains in the notification bar until a user interacts with the notification
                .setColor(Color.GREEN) // to put a colour behind the icon
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(text)) // Extend the notification to show an ellipsed version of the text
                .setSound(defaultSound)
                .setContentIntent(pendingIntent); // The intent that is fired when the user clicks on the notification.


        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        //Oreo-specific
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later, sound and importance come from the channel; the builder's priority
            // and sound apply only below O.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            // Creating a channel that already exists leaves its importance, sound and vibration
            // unchanged. Edits here reach only new installs, or apply after the channel is
            // deleted.
            NotificationChannel notificationChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    "NOTIFICATION_CHANNEL_NAME",
                    NotificationManager.IMPORTANCE_HIGH);
            // Configure the notification channel.
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.enableVibration(true);
            // the sound to play when the notification arrives
            notificationChannel.setSound(defaultSound,audioAttributes);
            // The values alternate off and on durations in ms, starting with a 100 ms delay; the
            // whole pattern lasts 2800 ms.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            builder.setChannelId(NOTIFICATION_CHANNEL_ID);

            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // Posting again with the same id replaces the notification already shown.
        mNotificationManager.notify(id, builder.build());
    }
}
