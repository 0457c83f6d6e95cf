/*
 * Launcher activity that seeds shared state before any other screen needs it, then sends its two
 * buttons to StyleActivity and WallpaperActivity. The seeding runs only while sharedPref's oneTime
 * value is "0". Every Theme from DataBinder.fetchTheme has its thumbnail drawable decoded and
 * Base64-encoded, the list is saved as the key photos, and oneTime becomes "1" so later launches
 * skip the work.
 */
package talritra.photo.lock.screen.keypad.pin.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import talritra.photo.lock.screen.keypad.pin.R;
import talritra.photo.lock.screen.keypad.pin.model.PinColor;
import talritra.photo.lock.screen.keypad.pin.model.Theme;
import talritra.photo.lock.screen.keypad.pin.util.DataBinder;
import talritra.photo.lock.screen.keypad.pin.util.sharedPref;

import java.util.ArrayList;

/**
 * The launcher: on the first run it stores the ten default key photos, then opens the Style and
 * Theme screens.
 */
public class MainActivity extends AppCompatActivity {
    Activity activity = this;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The lock screen reads ten key photos: the theme thumbnails until the user picks others.
        if (sharedPref.getData(activity, sharedPref.oneTime).equals("0")) {
            ArrayList<PinColor> keys = new ArrayList<>();
            for (Theme theme : DataBinder.fetchTheme())
                keys.add(new PinColor(DataBinder.encodeToBase64(BitmapFactory.decodeResource(getResources(), theme.getThumb()))));
            sharedPref.setPinColors(activity, keys);
            // The flag is set only after the photos are stored, so a launch stopped between the
            // two steps seeds again rather than leaving no photos.
            sharedPref.setData(activity, sharedPref.oneTime, "1");
        }

        // Each button starts a new activity and leaves this one on the back stack, since nothing
        // here calls finish.
        findViewById(R.id.btnStyle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, StyleActivity.class));
            }
        });
        findViewById(R.id.btnTheme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, WallpaperActivity.class));
            }
        });
    }
}
