/*
 * Drives the key photo picker end to end. Setup launches MainActivity so the default key photos
 * exist, opens the Theme screen, clicks its change link and starts ImageSelectionActivity from the
 * intent that click started. The picker intent that activity then launches is kept so results can
 * be fed back with receiveResult. One test returns two generated PNGs and checks that only the
 * first two stored photos change, now 200 pixels wide, and that the lock preview starts. The other
 * cancels and checks that nothing changes and nothing starts.
 */
package talritra.photo.lock.screen.keypad.pin.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import talritra.photo.lock.screen.keypad.pin.model.PinColor;
import talritra.photo.lock.screen.keypad.pin.util.Constants;
import talritra.photo.lock.screen.keypad.pin.util.DataBinder;
import talritra.photo.lock.screen.keypad.pin.util.sharedPref;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSelectionActivityTest {
    private Activity app;
    private ArrayList<PinColor> before;
    private ImageSelectionActivity selection;
    private Intent picker;

    /** Opens the key photo selection from the Theme screen's "Change lock theme". */
    @Before
    public void openFromThemeScreen() {
        // Constants fields are static and keep their values between tests in the same JVM; the
        // success test expects this one to become 1.
        Constants.FromActivity = 0;
        app = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Snapshot of the seeded photos, compared slot by slot after each result.
        before = sharedPref.getPinColors(app);
        WallpaperActivity theme = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        theme.txtChangeLockTheme.performClick();
        // Built from the intent the click started, so its extras, including imgId, are the ones
        // the Theme screen set.
        selection = Robolectric.buildActivity(ImageSelectionActivity.class, shadowOf(theme).getNextStartedActivity()).setup().get();
        // The picker request launched in ImageSelectionActivity's onCreate, needed later to route
        // the result back.
        picker = shadowOf(selection).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
    }

    private Uri image(String name, int color) throws IOException {
        // 400 by 300, so a stored photo 200 wide proves it was rescaled to the square.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Written to the app cache and passed as a file URI that the activity opens through its
        // content resolver.
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void twoPickedImagesReplaceTheFirstTwoKeysAndPreviewTheLock() throws IOException {
        Intent picked = new Intent();
        // Two ClipData items take the multi-select path; the activity never reads the label.
        ClipData clipData = ClipData.newRawUri("", image("red.png", Color.RED));
        clipData.addItem(new ClipData.Item(image("blue.png", Color.BLUE)));
        picked.setClipData(clipData);
        shadowOf(selection).receiveResult(picker, Activity.RESULT_OK, picked);

        ArrayList<PinColor> keys = sharedPref.getPinColors(app);
        assertEquals(10, keys.size());
        Bitmap first = DataBinder.decodeFromBase64(keys.get(0).getData());
        assertEquals(200, first.getWidth());
        // Pixel 100,100 lies inside the scaled square, and a solid colour survives scaling and PNG
        // encoding exactly.
        assertEquals(Color.RED, first.getPixel(100, 100));
        assertEquals(Color.BLUE, DataBinder.decodeFromBase64(keys.get(1).getData()).getPixel(100, 100));
        // Keys 2 to 9 received no picked image and must still match the seeded photos.
        for (int i = 2; i < 10; i++)
            assertEquals(before.get(i).getData(), keys.get(i).getData());
        // Passes only if Constants.imageSelectionActivity is 2 along this path, the condition for
        // the preview.
        assertEquals(LockScreenActivity.class.getName(),
                shadowOf(selection).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, Constants.FromActivity);
        assertTrue(selection.isFinishing());
    }

    @Test
    public void cancelChangesNothing() {
        // A cancel with a null data intent must leave all ten slots as seeded.
        shadowOf(selection).receiveResult(picker, Activity.RESULT_CANCELED, null);
        ArrayList<PinColor> keys = sharedPref.getPinColors(app);
        for (int i = 0; i < 10; i++)
            assertEquals(before.get(i).getData(), keys.get(i).getData());
        // A cancel opens no preview.
        assertNull(shadowOf(selection).getNextStartedActivity());
        // The activity finishes even when nothing was picked.
        assertTrue(selection.isFinishing());
    }
}
