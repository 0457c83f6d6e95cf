/*
 * Robolectric tests of the theme screen, which use the same preview and unlock flow as the style
 * tests. A tapped theme is saved as "themeLock", framed, and previewed on the lock screen.
 * Unlocking that preview clears FromActivity and opens a dialog whose context is the theme screen
 * itself. The change-theme link opens image selection with imgId "10".
 */
package talritra.photo.lock.screen.keypad.pin.ui;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import talritra.photo.lock.screen.keypad.pin.util.Constants;
import talritra.photo.lock.screen.keypad.pin.util.sharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {
    /**
     * Built fresh in startApp before each test, after the flags are reset and the PIN is stored.
     */
    private WallpaperActivity theme;

    @Before
    public void startApp() {
        Constants.FromActivity = 0;
        Constants.StyleActivity = 0;
        sharedPref.setData(Robolectric.buildActivity(MainActivity.class).setup().get(), "pinLock", "12");
        theme = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
    }

    @Test
    public void tappedThemeIsStoredMarkedPreviewedAndUnlockingCallsThemeScreen() {
        theme.gridWallpaper.performItemClick(theme.gridWallpaper.getChildAt(4), 4, 4);
        assertEquals("4", sharedPref.getData(theme, "themeLock"));
        // Reuses the style test's frame check, since both grids mark the chosen cell with a
        // background.
        StyleActivityTest.assertMarked(theme.gridWallpaper, 4);
        Intent preview = shadowOf(theme).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, Constants.FromActivity);

        LockScreenActivityTest.enter(LockScreenActivityTest.startLock(preview), "12");
        // Only FromActivity is checked here; this flow leaves the StyleActivity flag at the 0 set
        // in startApp.
        assertEquals(0, Constants.FromActivity);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The dialog's context wraps the theme activity, which shows that the theme screen opened
        // it rather than the lock screen.
        assertEquals(theme, ((ContextWrapper) loading.getContext()).getBaseContext());
    }

    @Test
    public void changeLockThemeOpensKeyPhotoSelection() {
        theme.txtChangeLockTheme.performClick();
        Intent selection = shadowOf(theme).getNextStartedActivity();
        assertEquals(ImageSelectionActivity.class.getName(), selection.getComponent().getClassName());
        assertEquals("10", selection.getStringExtra(Constants.imgId));
        // This static field is not reset in startApp.
        assertEquals(2, Constants.imageSelectionActivity);
    }
}
