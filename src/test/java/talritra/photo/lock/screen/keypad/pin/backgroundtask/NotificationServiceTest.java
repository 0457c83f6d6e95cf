/*
 * Checks NotificationService's store-then-announce path under Robolectric. A receiver on the local
 * "Msg" action records each broadcast, and the DBHelper table is read back after each post. The
 * static post helper builds a StatusBarNotification with a fixed post time and hands it to a
 * freshly created service, and other tests reuse it to stand for the phone. Posting the same title
 * twice must keep one row whose count goes from "1" to "2", while both posts are announced.
 */
package talritra.photo.lock.screen.keypad.pin.backgroundtask;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import talritra.photo.lock.screen.keypad.pin.util.DBHelper;
import talritra.photo.lock.screen.keypad.pin.util.NotificationInfo;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    /** Posts a notification of that app to the service, as the phone does. */
    public static void post(String pack, String title, String text) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication())
                .setContentTitle(title).setContentText(text).build();
        // Post time 1000 is what the stored time column must read as "1000". The service reads
        // only the package, the notification and this time from the record.
        StatusBarNotification posted = new StatusBarNotification(pack, pack, 1, null, 0, 0, 0,
                notification, Process.myUserHandle(), 1000L);
        // A new service for every post, each with its own DBHelper, so a count survives between
        // posts only through the database.
        Robolectric.buildService(NotificationService.class).create().get().onNotificationPosted(posted);
    }

    @Test
    public void postedNotificationIsStoredOnceCountedAndAnnounced() {
        Context context = RuntimeEnvironment.getApplication();
        final List<Intent> announced = new ArrayList<>();
        // Registered before the first post, so the receiver is present when the local broadcast
        // goes out.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.add(intent);
            }
        }, new IntentFilter("Msg"));

        post("com.chat", "Anna", "Hello");
        // LocalBroadcastManager delivers on the main looper, so the looper is idled before the
        // recorded list is checked.
        shadowOf(getMainLooper()).idle();
        List<NotificationInfo> rows = new DBHelper(context).getNotificationData();
        assertEquals(1, rows.size());
        assertEquals("com.chat", rows.get(0).getPacName());
        assertEquals("1000", rows.get(0).getTime());
        assertEquals("Hello", rows.get(0).getBody());
        assertEquals("1", rows.get(0).getCount());
        // One announcement per post on the default SDK level, where the local "Msg" action is
        // used.
        assertEquals(1, announced.size());
        assertEquals("com.chat", announced.get(0).getStringExtra("package"));
        assertEquals("Anna", announced.get(0).getStringExtra("title"));
        assertEquals("Hello", announced.get(0).getStringExtra("text"));

        post("com.chat", "Anna", "Again");
        shadowOf(getMainLooper()).idle();
        rows = new DBHelper(context).getNotificationData();
        // A repeat title raises the count of the existing row instead of adding a second row.
        assertEquals(1, rows.size());
        assertEquals("2", rows.get(0).getCount());
        // Both posts are announced, including the one that only raised a count.
        assertEquals(2, announced.size());
    }
}
