/*
 * Feeds data messages straight to onMessageReceived on a set-up service and reads the posted
 * notification back from the shadow NotificationManager. receive builds a message with title,
 * message and url, adds image_url only when one is given, and returns the newest notification. The
 * tests check which style the image download outcome picks, that a message without a url still
 * posts, and that a later notification leaves an earlier one's tap intent usable.
 */
package com.ralvalin.logomakers.logomaker.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.ralvalin.logomakers.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A data message becomes a notification, big picture when its image downloads. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Notifications from earlier calls in the same test stay in the manager, so the last entry is
     * the one this call posted.
     */
    private Notification receive(String imageUrl) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("app@push")
                .addData("title", "New posters").addData("message", "<b>Fresh</b> templates").addData("url", "https://example.org/");
        if (imageUrl != null) {
            message.addData("image_url", imageUrl);
        }
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(message.build());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        return all.get(all.size() - 1);
    }

    @Test
    public void imageThatDownloadsGivesABigPicture() {
        // push.png is served by the rule, so the download succeeds and the big-picture template is
        // used.
        Notification notification = receive(server.baseUrl() + "images/push.png");
        assertEquals("New posters", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("android.app.Notification$BigPictureStyle", notification.extras.getString(Notification.EXTRA_TEMPLATE));
    }

    @Test
    public void noImageOrAFailedOneGivesTheInboxStyle() {
        // Both a missing image_url and one that fails to load must fall back to the inbox
        // template.
        assertEquals("android.app.Notification$InboxStyle", receive(null).extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals("android.app.Notification$InboxStyle",
                receive(server.baseUrl() + "images/missing.png").extras.getString(Notification.EXTRA_TEMPLATE));
    }

    @Test
    public void messageWithoutAUrlStillNotifies() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Built without receive, so no url key exists at all, not even an empty one.
        service.onMessageReceived(new RemoteMessage.Builder("app@push").addData("title", "No link").addData("message", "Hello").build());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) works because this test posted exactly one notification.
        assertEquals("No link", shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void olderNotificationKeepsItsTapAfterANewerOne() throws Exception {
        Notification older = receive(null);
        Thread.sleep(5); // a later message: its notification id is its time in ms
        receive(null);
        // The older tap must still be usable after the newer notification is posted, so the two
        // pending intents must not replace each other.
        assertFalse(shadowOf(older.contentIntent).isCanceled());
    }
}
