/*
 * Shows a grid of lock-screen styles and a 24-hour clock switch, writing each choice into shared
 * preferences through sharedPref and opening LockScreenActivity after a style is tapped. onCreate
 * first publishes the activity in the static styleChangeListener. It then binds the toolbar and
 * views, fills the switch and grid from stored values, and attaches the listeners last, because
 * the click handlers use the views and the adapter built before them. View binding also starts
 * loading an interstitial ad. When onStyleChange is called through the static listener, that ad is
 * shown after a one-second progress dialog, and a new ad is then requested.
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
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;

import talritra.photo.lock.screen.keypad.pin.R;
import talritra.photo.lock.screen.keypad.pin.adapter.GridAdapter;
import talritra.photo.lock.screen.keypad.pin.model.Style;
import talritra.photo.lock.screen.keypad.pin.util.Constants;
import talritra.photo.lock.screen.keypad.pin.util.DataBinder;
import talritra.photo.lock.screen.keypad.pin.util.sharedPref;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

public class StyleActivity extends AppCompatActivity  implements LockScreenActivity.StyleChangeListener {
    Activity activity = this;

    /**
     * Public and static so code without a reference to this activity can reach onStyleChange; each
     * onCreate overwrites it, so it points at the most recently created instance.
     */
    public static LockScreenActivity.StyleChangeListener styleChangeListener;
    Switch switch24hrFormat;
    /**
     * Starts empty and is replaced in initView; the grid click handler indexes it by grid
     * position, so it must stay the same list the adapter was built from.
     */
    ArrayList<Style> arrayList = new ArrayList<>();
    GridAdapter gridAdapter;
    GridView gridStyle;

    private InterstitialAd mFacebookAds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style);
        styleChangeListener = this;

        // bindControl must run before initView and clickMethod, which both dereference
        // switch24hrFormat and gridStyle.
        bindToolbar();
        bindControl();
        initView();
        clickMethod();
    }

    private void clickMethod() {

        // Stores the flag as the string "1" when on and "0" when off, the same encoding initView
        // reads back.
        switch24hrFormat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //Function which defines what will happen if the Switch is switched On or Off
                if (isChecked) {
                    sharedPref.setData(activity, sharedPref.hour24Format, "1");
                } else {
                    sharedPref.setData(activity, sharedPref.hour24Format, "0");
                }
            }
        });

        gridStyle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saves the style's own getPosition() value, while the adapter's selection below
                // is given the grid index instead.
                String value = String.valueOf(arrayList.get(position).getPosition());
                sharedPref.setData(activity, sharedPref.styleLock, value);
                gridAdapter.setSelection(String.valueOf(position));

                // Both flags are set before the launch, so they are already in place when
                // LockScreenActivity starts.
                Constants.FromActivity = 1;
                Constants.StyleActivity = 1;
                startActivity(new Intent(activity, LockScreenActivity.class));
            }
        });
    }

    private void initView() {
        // Only the exact string "0" leaves the switch off; any other stored value, such as "1",
        // turns it on.
        if (sharedPref.getData(activity, sharedPref.hour24Format).equals("0")) {
            switch24hrFormat.setChecked(false);
        } else {
            switch24hrFormat.setChecked(true);
        }

        // The adapter is built on this same list, so a position reported by the grid indexes
        // arrayList directly.
        arrayList = DataBinder.fetchStyle();
        gridAdapter = new GridAdapter(getApplicationContext(), arrayList);
        gridStyle.setAdapter(gridAdapter);
    }

    /**
     * The toolbar carries its own title TextView, so the title is set on that view;
     * getSupportActionBar is usable here because setSupportActionBar has just run.
     */
    private void bindToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_btn_selector);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText("Style");
    }

    /**
     * Starting the ad load here gives it time to finish before onStyleChange may ask to show it.
     */
    private void bindControl() {
        switch24hrFormat = findViewById(R.id.switch_24hr_format);
        gridStyle = findViewById(R.id.gridStyle);

        // Facebook Ads
        loadInterstitialAd();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call builds a new InterstitialAd for the fb_intertatials_ads4 placement and replaces
     * mFacebookAds; loading runs asynchronously, and load errors are only logged. An exception
     * while building or loading is printed and swallowed.
     */
    private void loadInterstitialAd() {

        Constants.setFacebookTest();

        Log.d("load", "function");
        try {

            mFacebookAds = new InterstitialAd(this, getResources().getString(R.string.fb_intertatials_ads4));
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
     * Does nothing unless an ad has finished loading. Otherwise it shows a full-screen,
     * non-cancelable "Loading Ads" dialog. 1000 ms later it dismisses the dialog, shows the ad and
     * starts loading the next one, so a later call can show again.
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
                    // If the dialog is no longer showing when the delay ends, the ad is neither
                    // shown nor reloaded.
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
    public void onStyleChange() {
        displayIntertatialAds();
    }
}
