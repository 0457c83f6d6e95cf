/*
 * Shows a grid of lock-screen themes, saving the tapped theme into shared preferences via
 * sharedPref and then opening LockScreenActivity. It also offers a text link that opens
 * ImageSelectionActivity. onCreate registers the activity in the static themeChangeListener, then
 * binds the toolbar and views, builds the grid adapter, and attaches the click handlers last,
 * since they use those views and that adapter. Binding also starts loading an interstitial ad.
 * onThemeChange later shows that ad behind a one-second progress dialog and then requests a
 * replacement.
 */
package talritra.photo.lock.screen.keypad.pin.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import talritra.photo.lock.screen.keypad.pin.R;
import talritra.photo.lock.screen.keypad.pin.adapter.GridThemeAdapter;
import talritra.photo.lock.screen.keypad.pin.model.Theme;
import talritra.photo.lock.screen.keypad.pin.util.Constants;
import talritra.photo.lock.screen.keypad.pin.util.DataBinder;
import talritra.photo.lock.screen.keypad.pin.util.sharedPref;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

public class WallpaperActivity extends AppCompatActivity implements LockScreenActivity.ThemeChangeListener {
    Activity activity = this;
    /**
     * Replaced in initView; the click handler reads it by grid position, so it must remain the
     * list the adapter was given.
     */
    ArrayList<Theme> arrayList = new ArrayList<>();
    GridThemeAdapter gridAdapter;
    GridView gridWallpaper;
    TextView txtChangeLockTheme;

    /**
     * Static so code holding no reference to this activity can call onThemeChange; each onCreate
     * overwrites it with the newest instance.
     */
    public static LockScreenActivity.ThemeChangeListener themeChangeListener;

    private InterstitialAd mFacebookAds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);


        themeChangeListener = this;


        // bindControl has to come before initView and clickMethod, which dereference gridWallpaper
        // and txtChangeLockTheme.
        bindToolbar();
        bindControl();
        initView();
        clickMethod();
    }

    private void clickMethod() {
        gridWallpaper.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // The saved value is the theme's getPosition(), whereas the adapter's selection
                // receives the grid index.
                String value = String.valueOf(arrayList.get(position).getPosition());
                sharedPref.setData(activity, sharedPref.themeLock, value);
                gridAdapter.setSelection(String.valueOf(position));

                // Set before the launch so the flag is already in place when LockScreenActivity
                // starts.
                Constants.FromActivity = 1;

                startActivity(new Intent(activity, LockScreenActivity.class));


            }
        });

        txtChangeLockTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the static flag and the imgId extra are set before startActivity, so
                // ImageSelectionActivity can read them when it starts.
                Constants.imageSelectionActivity = 2;
                Intent i = new Intent(activity, ImageSelectionActivity.class);
                i.putExtra(Constants.imgId, "10");
                startActivity(i);
            }
        });
    }

    private void initView() {
        // The adapter shares this list, so a clicked grid position maps straight into arrayList.
        arrayList = DataBinder.fetchTheme();
        gridAdapter = new GridThemeAdapter(getApplicationContext(), arrayList);
        gridWallpaper.setAdapter(gridAdapter);


    }

    /**
     * The title text goes into the toolbar's own toolbar_title view, and the up arrow uses
     * back_btn_selector.
     */
    private void bindToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_btn_selector);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText("Theme");

    }

    /**
     * Starting the ad request during binding gives it time to load before onThemeChange may try to
     * show it.
     */
    private void bindControl() {
        gridWallpaper = findViewById(R.id.gridWallpaper);
        txtChangeLockTheme = findViewById(R.id.txtChangeLockTheme);

        // Facebook Ad
        loadInterstitialAd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Treats the toolbar's up arrow as a back press.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Every call creates a fresh InterstitialAd for the fb_intertatials_ads3 placement, replacing
     * mFacebookAds. Loading is asynchronous, and failures are only logged. Exceptions thrown while
     * building or loading are printed and not rethrown.
     */
    private void loadInterstitialAd() {

        Constants.setFacebookTest();

        Log.d("load", "function");
        try {

            mFacebookAds = new InterstitialAd(this, getResources().getString(R.string.fb_intertatials_ads3));
            mFacebookAds.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("Erro load", adError.getErrorMessage());
                    Log.d("Erro Code", "" + adError.getErrorCode());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d("call post", "method");
                }

                @Override
                public void onAdClicked(Ad ad) {

                    mFacebookAds.show();
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            mFacebookAds.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips everything unless an ad has finished loading. Otherwise a full-screen "Loading Ads"
     * dialog that cannot be cancelled appears. After 1000 ms it is dismissed, the ad is shown and
     * a new load begins, so the next call has an ad to use.
     */
    public void displayIntertatialAds() {
        if (mFacebookAds != null && mFacebookAds.isAdLoaded()) {
            final ProgressDialog pd = new ProgressDialog(this);
            pd.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            pd.setMessage("Loading Ads");
            pd.setCanceledOnTouchOutside(false);
            pd.setCancelable(false);
            pd.show();
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // When the dialog has already gone by the time the delay ends, neither the
                    // show nor the reload happens.
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                        mFacebookAds.show();
                        loadInterstitialAd();
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onThemeChange() {
        displayIntertatialAds();
    }
}
