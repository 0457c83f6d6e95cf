/*
 * Has no layout of its own. onCreate launches the system content picker for one or more images,
 * and onActivityResult collects the returned URIs, rewrites the stored key photos and finishes
 * whatever the outcome. Each picked image is decoded, scaled to a KEY_SIZE square and stored as
 * Base64 in the matching slot of the list read from sharedPref. When
 * Constants.imageSelectionActivity is 2, it also sets Constants.FromActivity and opens
 * LockScreenActivity.
 */
package talritra.photo.lock.screen.keypad.pin.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import talritra.photo.lock.screen.keypad.pin.model.PinColor;
import talritra.photo.lock.screen.keypad.pin.util.Constants;
import talritra.photo.lock.screen.keypad.pin.util.DataBinder;
import talritra.photo.lock.screen.keypad.pin.util.sharedPref;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Picks the key photos from the phone's gallery. With imgId "10" the picked images replace the
 * photos of the keys from the first one on.
 */
public class ImageSelectionActivity extends AppCompatActivity {
    /**
     * Side in pixels of every stored key photo. Images are squashed to this square whatever their
     * shape, so a 400 by 300 picture becomes 200 by 200.
     */
    private static final int KEY_SIZE = 200;
    Activity activity = this;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start, so a recreated activity does not open a second picker.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(intent, Constants.REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Uri> picked = new ArrayList<>();
        if (requestCode == Constants.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // Several picks arrive as ClipData, while a single pick may come only through getData,
            // so both are read.
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++)
                    picked.add(clipData.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                picked.add(data.getData());
            }
        }
        // A cancel, an empty result or any other imgId leaves the stored photos as they were, and
        // the activity only finishes.
        if (!picked.isEmpty() && "10".equals(getIntent().getStringExtra(Constants.imgId))) {
            ArrayList<PinColor> keys = sharedPref.getPinColors(activity);
            // Bounded by both lists. The first pick replaces key 0 and the second key 1; picks
            // beyond the stored count are ignored, and keys without a pick keep their photo.
            for (int i = 0; i < picked.size() && i < keys.size(); i++) {
                try (InputStream in = getContentResolver().openInputStream(picked.get(i))) {
                    Bitmap photo = BitmapFactory.decodeStream(in);
                    // decodeStream returns null for data that is not an image, and that key then
                    // stays unchanged.
                    if (photo != null)
                        keys.set(i, new PinColor(DataBinder.encodeToBase64(Bitmap.createScaledBitmap(photo, KEY_SIZE, KEY_SIZE, true))));
                } catch (IOException e) {
                    // A URI that cannot be opened or read skips only its own key; the others are
                    // still saved.
                    e.printStackTrace();
                }
            }
            // Written once after the loop, so all replacements are stored together.
            sharedPref.setPinColors(activity, keys);
            if (Constants.imageSelectionActivity == 2) {
                // Preview the lock with the new keys, as the Theme grid does.
                Constants.FromActivity = 1;
                startActivity(new Intent(activity, LockScreenActivity.class));
            }
        }
        // Runs on every path, including a mismatched request code or a cancel.
        finish();
    }
}
