/*
 * Shows and removes one persistent song notification built from a custom remote layout. Both
 * methods use the same notification id, so a later showNotification call replaces the one shown,
 * and cancelNotification removes it.
 */
package utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import lvstudio.musicdownloaderformusical.ly.PlayerActivity;
import lvstudio.musicdownloaderformusical.ly.R;

import model.Sing;

public class NotificationUtils {
    /**
     * Cancel the current notification
     */
    public static void cancelNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This id must match the one passed to notify below, or the notification stays on screen.
        manager.cancel(99991);
    }

    public static void showNotification(Context context, Sing sing) {
        RemoteViews customView = new RemoteViews(context.getPackageName(), R.layout.activity_custom_notification);

        String title = sing.getTitle();
        String singer = sing.getSinger();

        //create intent
        Intent notIntent = new Intent(context, PlayerActivity.class);
        // The player screen opened from the notification reads the song id under the shared
        // SING_ID key.
        notIntent.putExtra(BundlesExtras.SING_ID, sing.getId());

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
        // extras, so a tap opens the song from the latest call.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.earphones_2)
                .setTicker("Sticker ")
                .setAutoCancel(false)
                .setContentIntent(pendingIntent)
                .setContent(customView);

        // The layout views are filled before build, so these values reach the posted notification.
        customView.setImageViewResource(R.id.imgThumbNail, R.drawable.pulse_line_2);
        customView.setTextViewText(R.id.txtTitle, title);
        customView.setTextViewText(R.id.txtSinger, singer);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = notificationCompat.build();
        // Because of this flag and the disabled auto-cancel, clearing or tapping does not dismiss
        // it; cancelNotification does.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        //  show the notification

        notificationManager.notify(99991, notification);

    }
}
