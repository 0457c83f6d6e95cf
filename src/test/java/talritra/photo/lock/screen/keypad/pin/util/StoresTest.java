/*
 * Robolectric tests of the app's two stores and its bitmap codec. Notification rows go through
 * DBHelper: exact-title lookup, a count update limited to one package and title, and delete-all. A
 * PinColor list is round-tripped through sharedPref, starting from an empty preferences file. A
 * small bitmap is checked to survive Base64 encoding pixel for pixel.
 */
package talritra.photo.lock.screen.keypad.pin.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import talritra.photo.lock.screen.keypad.pin.model.PinColor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    /**
     * Every row starts with count "1", so only the row that updateCount touches can read "5".
     */
    private static void add(DBHelper db, String pack, String title) {
        NotificationInfo info = new NotificationInfo();
        info.setPacName(pack);
        info.setTitle(title);
        info.setCount("1");
        db.addNotificationInfo(info);
    }

    @Test
    public void dbHelperMatchesTitleExactlyUpdatesOnlyThatAppsRowsAndDeletesAll() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        // Two apps share the title "Anna", so the update below must filter by package as well as
        // by title.
        add(db, "com.chat", "Anna");
        add(db, "com.mail", "Anna");
        add(db, "com.chat", "Bob");
        assertEquals(2, db.getNotificationSelectedData("Anna").size());
        // The lowercase query finds nothing, so the title match is exact and case-sensitive.
        assertEquals(0, db.getNotificationSelectedData("anna").size());

        db.updateCount("com.chat", "Anna", "5");
        List<NotificationInfo> rows = db.getNotificationData();
        // Reads rows by index, which relies on getNotificationData returning them in insertion
        // order.
        assertEquals(Arrays.asList("5", "1", "1"),
                Arrays.asList(rows.get(0).getCount(), rows.get(1).getCount(), rows.get(2).getCount()));

        db.deleteNotification();
        assertTrue(db.getNotificationData().isEmpty());
    }

    @Test
    public void pinColorListRoundTripsAndIsEmptyWhenNoneStored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Nothing is stored in a new activity's preferences, and getPinColors returns an empty
        // list rather than null.
        assertTrue(sharedPref.getPinColors(activity).isEmpty());
        sharedPref.setPinColors(activity, new ArrayList<>(Arrays.asList(new PinColor("a"), new PinColor("b"))));
        ArrayList<PinColor> stored = sharedPref.getPinColors(activity);
        assertEquals(2, stored.size());
        assertEquals("b", stored.get(1).getData());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bitmapSurvivesBase64() {
        // One red pixel among green makes any shifted or lossy round trip fail the comparison.
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        bitmap.setPixel(1, 1, Color.RED);
        assertTrue(bitmap.sameAs(DataBinder.decodeFromBase64(DataBinder.encodeToBase64(bitmap))));
    }
}
