/*
 * Turns each incoming Firebase data message into a system notification. onMessageReceived reads
 * the title, message, image_url and url fields and downloads the image with getBitmapFromURL. It
 * then builds one PendingIntent that opens the url or, when there is none, the app's launch
 * activity. If a bitmap was obtained, sendNotification shows it as a big picture; otherwise
 * showSmallNotification shows an inbox-style text notification. One millisecond timestamp serves
 * as the notification id, the PendingIntent request code and the displayed time.
 */
package com.ralvalin.logomakers.logomaker.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.Html;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ralvalin.logomakers.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FirebaseMessageService";

    /**
     * Messages whose data map is empty are ignored, so a notification-only message produces
     * nothing here. Missing keys yield null: a null image_url skips the download, and a null url
     * falls back to the launch intent.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            String strMessage = remoteMessage.getData().get("message");
            String strTitle = remoteMessage.getData().get("title");
            String strImageURL = remoteMessage.getData().get("image_url");
            String strUrl = remoteMessage.getData().get("url");

            // The current time doubles as identifier. Cast to int, it keeps only the low 32 bits,
            // so ids wrap and can be negative. Two messages in the same millisecond share an id,
            // and the second replaces the first.
            long when = Calendar.getInstance().getTimeInMillis();
            // The download runs inline, so the notification appears only after the image has been
            // fetched or the attempt has failed.
            Bitmap mBitmap = getBitmapFromURL(strImageURL);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);


            // A message without a "url" opens the app instead.
            Intent resultIntent = strUrl != null ? new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl)) : getPackageManager().getLaunchIntentForPackage(getPackageName());
            // If the target activity is already in the task, the activities above it are closed
            // and that instance receives the intent instead of a new copy being created.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Each message uses its notification id as request code, so FLAG_CANCEL_CURRENT
            // cancels only an earlier PendingIntent of that same id, not the other notifications'.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(
                    this,
                    (int) when,
                    resultIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT
            );
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // A null bitmap covers a missing image_url, a failed download and data BitmapFactory
            // cannot decode.
            if (mBitmap != null) {
                sendNotification(strTitle, strMessage, mBuilder, R.mipmap.ic_launcher, resultPendingIntent, when, mBitmap, strImageURL, alarmSound);
            } else {
                showSmallNotification(strTitle, strMessage, mBuilder, R.mipmap.ic_launcher, resultPendingIntent, when, strImageURL, alarmSound);
            }
        }
    }


    /**
     * The expanded view shows the downloaded bitmap under the title, and its summary line is the
     * message with HTML markup removed by Html.fromHtml. The collapsed text keeps the raw message.
     */
    private void sendNotification(String title, String message, NotificationCompat.Builder mBuilder, int smallIcon, PendingIntent resultPendingIntent, long when, Bitmap bitmap, String imageUrl, Uri alarmSound) {
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(title);
        bigPictureStyle.setSummaryText(Html.fromHtml(message).toString());
        bigPictureStyle.bigPicture(bitmap);
        Intent notificationIntent = new Intent(Intent.ACTION_VIEW);

        if (imageUrl != null) {
            notificationIntent.setData(Uri.parse(imageUrl));
        }

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The builder keeps the last value set, so the shown time is when, not 0. The id passed to
        // notify equals the PendingIntent's request code, and auto-cancel removes the notification
        // once it is tapped.
        mNotificationManager.notify((int) when, mBuilder.setSmallIcon(smallIcon).setTicker(title).setWhen(0)
                .setAutoCancel(true).setContentTitle(title).
                        setContentIntent(resultPendingIntent)
                .setStyle(bigPictureStyle)
                .setWhen(when)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), smallIcon))
                .setContentText(message)
                .build());
    }


    /**
     * Text-only notification used when no bitmap is available. The inbox style shows the message
     * as one expanded line, and the default notification sound plays.
     */
    private void showSmallNotification(String title, String message, NotificationCompat.Builder mBuilder, int smallIcon, PendingIntent resultPendingIntent, long when, String imageUrl, Uri alarmSound) {
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.addLine(message);
        Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
        if (imageUrl != null) {
            notificationIntent.setData(Uri.parse(imageUrl));
        }
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        mNotificationManager.notify((int) when, mBuilder.setSmallIcon(smallIcon).setTicker(title).setWhen(0)
                .setAutoCancel(true).setContentTitle(title).
                        setContentIntent(resultPendingIntent)
                .setSound(alarmSound).setStyle(inboxStyle)
                .setWhen(when)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), smallIcon))
                .setContentText(message)
                .build());
    }

    /**
     * Fetches and decodes an image over HttpURLConnection. It returns null for a null URL, for any
     * IOException (including a malformed URL) and when the response is not a decodable image;
     * other exceptions propagate.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        if (strURL != null) {
            try {
                URL url = new URL(strURL);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                // try-with-resources closes the stream first, then the finally block releases the
                // connection, on success and on failure alike.
                try (InputStream input = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(input);
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }
}
