/*
 * Runs as the system notification listener. For every posted notification it reads the package,
 * title and text, then inserts a new DBHelper row with count "1" or raises the count of the first
 * row found with that title. It then broadcasts the same three values: through
 * LocalBroadcastManager under "Msg" on KitKat and later, or as a global broadcast with a different
 * action on older releases. The DBHelper is created in onCreate, so it exists before any
 * notification arrives.
 */
package talritra.photo.lock.screen.keypad.pin.backgroundtask;

import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import talritra.photo.lock.screen.keypad.pin.util.DBHelper;
import talritra.photo.lock.screen.keypad.pin.util.NotificationInfo;

import java.util.List;

/**
 * Stores each posted notification for the lock screen (a title seen before raises its count),
 * then tells an open lock screen about it.
 */
public class NotificationService extends NotificationListenerService {
    /**
     * Created once per service instance in onCreate and used by every later onNotificationPosted
     * call.
     */
    DBHelper db;

    @Override
    public void onCreate() {
        super.onCreate();
        db = new DBHelper(getApplicationContext());
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String pack = sbn.getPackageName();
        Bundle extras = NotificationCompat.getExtras(sbn.getNotification());
        // String.valueOf turns a missing title or text into the text "null" rather than throwing.
        String title = String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE));
        String text = String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT));

        // Rows are matched by title alone. On a match the stored count, kept as text, is parsed,
        // incremented and written back, so "1" becomes "2".
        List<NotificationInfo> same = db.getNotificationSelectedData(title);
        if (same.isEmpty()) {
            NotificationInfo notificationInfo = new NotificationInfo();
            notificationInfo.setPacName(pack);
            // Post time in epoch milliseconds, stored as text.
            notificationInfo.setTime(String.valueOf(sbn.getPostTime()));
            notificationInfo.setTitle(title);
            notificationInfo.setBody(text);
            notificationInfo.setCount("1");
            db.addNotificationInfo(notificationInfo);
        } else {
            db.updateCount(pack, title, String.valueOf(Integer.parseInt(same.get(0).getCount()) + 1));
        }

        // Chooses the delivery channel: in-process only from KitKat on, global broadcast before
        // it.
        boolean local = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        Intent msg = new Intent(local ? "Msg" : "com.mytest.accessibility.CATCH_NOTIFICATION");
        msg.putExtra("package", pack);
        msg.putExtra("title", title);
        msg.putExtra("text", text);
        if (local)
            LocalBroadcastManager.getInstance(this).sendBroadcast(msg);
        else
            sendBroadcast(msg);
    }
}
