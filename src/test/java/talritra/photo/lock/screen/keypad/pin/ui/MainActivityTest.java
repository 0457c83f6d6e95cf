/*
 * Robolectric tests of the main screen. The first test starts the activity once and checks three
 * things: the first-run setup stored ten key photos, each photo decodes to the same pixels as the
 * theme thumbnail at the same index, and the "oneTime" flag reads "1". It then edits the stored
 * list and starts the activity a second time, to show that later runs keep the user's list. The
 * second test clicks the two buttons and reads the intents they fire.
 */
package talritra.photo.lock.screen.keypad.pin.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import talritra.photo.lock.screen.keypad.pin.R;
import talritra.photo.lock.screen.keypad.pin.model.PinColor;
import talritra.photo.lock.screen.keypad.pin.util.DataBinder;
import talritra.photo.lock.screen.keypad.pin.util.sharedPref;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void firstRunStoresThemeThumbnailsAsKeyPhotosAndLaterRunsKeepTheUsersOnes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArrayList<PinColor> keys = sharedPref.getPinColors(main);
        assertEquals(10, keys.size());
        for (int i = 0; i < 10; i++) {
            // Index i of the theme list must match index i of the stored keys, so the check also
            // proves the order is kept.
            Bitmap thumb = BitmapFactory.decodeResource(main.getResources(), DataBinder.fetchTheme().get(i).getThumb());
            assertTrue(thumb.sameAs(DataBinder.decodeFromBase64(keys.get(i).getData())));
        }
        assertEquals("1", sharedPref.getData(main, "oneTime"));

        // Slot 0 now differs from its theme default, so a second first-run setup would show up as
        // a changed value.
        keys.set(0, keys.get(5));
        sharedPref.setPinColors(main, keys);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(keys.get(5).getData(), sharedPref.getPinColors(main).get(0).getData());
    }

    @Test
    public void buttonsOpenStyleAndThemeScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnStyle).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees only the
        // theme button's intent.
        assertEquals(StyleActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btnTheme).performClick();
        assertEquals(WallpaperActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
