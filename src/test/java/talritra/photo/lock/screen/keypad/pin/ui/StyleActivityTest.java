/*
 * Robolectric tests of the style screen. A tapped grid cell is saved as "styleLock", framed, and
 * opens a lock-screen preview, and the two static Constants flags are raised. Entering the PIN on
 * that preview lowers StyleActivity again and shows an ad-loading dialog, which closes within a
 * second of looper time. The hour-format switch saves "1" or "0", and a newly built screen reads
 * the saved value back.
 */
package talritra.photo.lock.screen.keypad.pin.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import talritra.photo.lock.screen.keypad.pin.util.Constants;
import talritra.photo.lock.screen.keypad.pin.util.sharedPref;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StyleActivityTest {

    @Before
    public void startApp() {
        // These fields are static, so values set by an earlier test would otherwise carry over
        // into this one.
        Constants.FromActivity = 0;
        Constants.StyleActivity = 0;
        // The PIN "12" is the one entered later on the preview lock screen. The main activity is
        // fully set up first so that its first-run setup has already run.
        sharedPref.setData(Robolectric.buildActivity(MainActivity.class).setup().get(), "pinLock", "12");
    }

    /** Checks that only the cell at that position is framed. */
    static void assertMarked(GridView grid, int position) {
        // Runs pending main-looper work first, so the adapter's redraw after a tap is visible
        // before the backgrounds are read.
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < grid.getChildCount(); i++)
            assertEquals(i == position, grid.getChildAt(i).getBackground() != null);
    }

    @Test
    public void tappedStyleIsStoredMarkedPreviewedAndUnlockingShowsAd() {
        StyleActivity style = Robolectric.buildActivity(StyleActivity.class).setup().get();
        // Position 2 and id 2 are passed together, so the stored value "2" could come from either
        // one.
        style.gridStyle.performItemClick(style.gridStyle.getChildAt(2), 2, 2);
        assertEquals("2", sharedPref.getData(style, "styleLock"));
        assertMarked(style.gridStyle, 2);
        Intent preview = shadowOf(style).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, Constants.FromActivity);
        assertEquals(1, Constants.StyleActivity);

        // Unlocks with the PIN saved in startApp, through the preview intent the tap produced.
        LockScreenActivityTest.enter(LockScreenActivityTest.startLock(preview), "12");
        assertEquals(0, Constants.StyleActivity);
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The latest dialog is taken to be the ad loader opened after unlocking.
        assertEquals("Loading Ads", shadowOf(loading).getMessage().toString());
        // The ad stub loads and shows at once, so one second of looper time is enough for the
        // dialog to close.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(loading.isShowing());
    }

    @Test
    public void switchStoresHourFormatAndOpensShowingIt() {
        StyleActivity style = Robolectric.buildActivity(StyleActivity.class).setup().get();
        // No "hour24Format" value is stored yet, so a fresh screen starts with the switch off.
        assertFalse(style.switch24hrFormat.isChecked());
        style.switch24hrFormat.performClick();
        assertEquals("1", sharedPref.getData(style, "hour24Format"));
        // A second StyleActivity is built here to show that the switch state is read back from
        // preferences, not just held in the view.
        assertTrue(Robolectric.buildActivity(StyleActivity.class).setup().get().switch24hrFormat.isChecked());
        style.switch24hrFormat.performClick();
        assertEquals("0", sharedPref.getData(style, "hour24Format"));
    }
}
