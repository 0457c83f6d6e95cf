/*
 * Shows a full-screen lock overlay, added straight to the WindowManager above the keyguard, whose
 * two-page pager holds the PIN keypad with a forgot-password form (page 0) and a clock with a
 * notification list (page 1). onCreate reads the chosen style and theme, attaches the overlay,
 * then binds views; the pager builds each page's views lazily through screenOne and screenTwo.
 * Unlocking flows from PinView calling onPinCorrect, which clears stored notifications and calls
 * exitFromLock to remove the overlay and finish. A call-state listener hides the overlay when the
 * phone rings and relaunches the lock when the call ends. Notification rows arrive through one of
 * two broadcast receivers chosen by API level.
 */
package talritra.photo.lock.screen.keypad.pin.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import talritra.photo.lock.screen.keypad.pin.R;
import talritra.photo.lock.screen.keypad.pin.backgroundtask.NotificationService;
import talritra.photo.lock.screen.keypad.pin.model.PinColor;
import talritra.photo.lock.screen.keypad.pin.pinlock.PinEntryAuthenticationListener;
import talritra.photo.lock.screen.keypad.pin.pinlock.PinView;
import talritra.photo.lock.screen.keypad.pin.util.BlurringView;
import talritra.photo.lock.screen.keypad.pin.util.Constants;
import talritra.photo.lock.screen.keypad.pin.util.CustomPagerEnum;
import talritra.photo.lock.screen.keypad.pin.util.CustomViewPager;
import talritra.photo.lock.screen.keypad.pin.util.DBHelper;
import talritra.photo.lock.screen.keypad.pin.util.DataBinder;
import talritra.photo.lock.screen.keypad.pin.util.NotificationInfo;
import talritra.photo.lock.screen.keypad.pin.util.StyleTextView;
import talritra.photo.lock.screen.keypad.pin.util.sharedPref;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LockScreenActivity extends AppCompatActivity implements PinEntryAuthenticationListener {

    CustomViewPager viewPager;
    CustomPagerAdapter customPagerAdapter;
    View layoutView;
    RelativeLayout insideLayout;
    ShimmerTextView shimmerText;
    StyleTextView txtDate, txtDay, txtMonth, txtTime, txtAMPM;
    TextView edtQue, txtPass, txtForgetPass;
    LinearLayout btnDone, layoutForgotPass, layoutLock;
    EditText edtPass;
    ImageView btnBack;
    InputMethodManager inputMethodManager;
    DBHelper db;
    TableLayout tableLayout;
    Drawable icon;
    KenBurnsView kenBurnsView;
    /**
     * Alias of this, so the anonymous listeners and receivers can pass the activity as a Context
     * to sharedPref.
     */
    Activity activity = this;
    /**
     * Wrong PIN entries seen by onPinWrong; nothing in this class resets it.
     */
    int wrongPassCounter = 0;
    ViewGroup viewGroup;
    WindowManager windowManager;
    WindowManager.LayoutParams params;
    /**
     * stylePos indexes DataBinder.fetchStyle() and themePos indexes DataBinder.fetchTheme(); both
     * are read once, in onCreate.
     */
    int stylePos, themePos;
    public StyleChangeListener styleChangeListener;
    public ThemeChangeListener themeChangeListener;

    /**
     * Order is pin1..pin9 then pin0, so imgArray[9] and arrayList.get(9) belong to the 0 key.
     */
    int[] keyIds = {R.id.pin1, R.id.pin2, R.id.pin3, R.id.pin4, R.id.pin5, R.id.pin6, R.id.pin7, R.id.pin8, R.id.pin9, R.id.pin0};
    ImageView[] imgArray = new ImageView[10];
    PinView pinView;
    int lockLayout;
    RelativeLayout relDot;
    /**
     * Replaced by the stored pin colors in screenOne, whose loop reads indices 0 to 9 and so needs
     * at least ten entries.
     */
    ArrayList<PinColor> arrayList = new ArrayList<>();
    BlurringView blurView;
    StateListener phoneListener;
    /**
     * One timer for the clock task scheduled in screenTwo; onDestroy cancels it.
     */
    Timer timer = new Timer();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Integer.parseInt throws NumberFormatException if the stored value is not numeric.
        // lockLayout must be known before bindControls, because screenTwo inflates it once the
        // pager builds page 1.
        stylePos = Integer.parseInt(sharedPref.getData(activity, sharedPref.styleLock));
        themePos = Integer.parseInt(sharedPref.getData(activity, sharedPref.themeLock));
        lockLayout = DataBinder.fetchStyle().get(stylePos).getLayout();
        // displayWindow has to run first: bindControls finds every view inside viewGroup, which it
        // creates.
        displayWindow();
        bindControls();

    }

    private void displayWindow() {

        // Inflated with no parent because the root is attached directly to the WindowManager, not
        // to the activity's content view.
        viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_lockscreen, null);
        // Full-screen overlay shown above the keyguard
        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSPARENT);
        // The application context's WindowManager; exitFromLock removes the view through this same
        // instance.
        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        getWindow().setAttributes(params);
        // From here the overlay stays attached until windowManager.removeView in exitFromLock.
        windowManager.addView(viewGroup, params);


    }

    private void bindControls() {
        viewPager = viewGroup.findViewById(R.id.viewPager);
        kenBurnsView = viewGroup.findViewById(R.id.kenBurnsView);
        blurView = viewGroup.findViewById(R.id.blurView);
        // The blur view draws a blurred copy of the moving background; the page listener below
        // shows it only over page 0.
        blurView.setBlurredView(kenBurnsView);
        customPagerAdapter = new CustomPagerAdapter(activity);
        viewPager.setAdapter(customPagerAdapter);
        // Opens on the clock page; the user swipes to page 0 to reach the keypad.
        viewPager.setCurrentItem(1);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        db = new DBHelper(getApplicationContext());
        kenBurnsView.setImageResource(DataBinder.fetchTheme().get(themePos).getImage());


        // TELEPHONY MANAGER class object to register one listener
        phoneListener = new StateListener();
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // Stays registered until onPinCorrect sets LISTEN_NONE; other calls to exitFromLock leave
        // it registered.
        telephonyManager.listen(phoneListener, StateListener.LISTEN_CALL_STATE);


        // From KitKat on, rows arrive as local broadcasts with action "Msg" handled by onNotice;
        // below KitKat, NotificationService is started and a global receiver listens for two
        // actions. onDestroy repeats this branch to unregister the same receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LocalBroadcastManager.getInstance(this).registerReceiver(onNotice, new IntentFilter("Msg"));
        } else {
            startService(new Intent(getApplicationContext(), NotificationService.class));
            IntentFilter mIntentFilter = new IntentFilter("com.mytest.accessibility.CATCH_NOTIFICATION");
            mIntentFilter.addAction("com.mytest.accessibility.CATCH_TOAST");
            registerReceiver(toastOrNotificationCatcherReceiver, mIntentFilter);
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left of the visible area, so it stays 0 during any
                // drag between pages 0 and 1: starting a swipe from the clock page toward the
                // keypad shows the blur at once, and it hides only when page 1 fully settles.
                if (position == 0) {
                    blurView.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    blurView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    public void onPinCorrect() {
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        // Clears stored notifications so the next lock starts with an empty list.
        db.deleteNotification();
        exitFromLock();
    }

    @Override
    protected void onDestroy() {
        // Stops the 500 ms clock task so it posts no more UI updates after destruction.
        timer.cancel();
        // Must match the registration branch in bindControls; Context.unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(onNotice);
        } else {
            unregisterReceiver(toastOrNotificationCatcherReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onPinWrong() {
        wrongPassCounter++;
        // Equality, not >=, so only the third wrong entry shows the link; later wrong entries
        // change nothing visible.
        if (wrongPassCounter == 3)
            txtForgetPass.setVisibility(View.VISIBLE);
    }

    public interface StyleChangeListener {
        void onStyleChange();
    }

    public interface ThemeChangeListener {
        void onThemeChange();
    }

    /**
     * IDLE starts a new LockScreenActivity when activateLock is "1"; RINGING removes the overlay
     * if it is showing; every other state is ignored.
     */
    private class StateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (sharedPref.getData(activity, sharedPref.activateLock).equals("1"))
                        startActivity(new Intent(getApplicationContext(), LockScreenActivity.class));
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    // isShown is false once the view is detached, so exitFromLock's removeView is
                    // not repeated on an overlay that is already gone.
                    if (viewGroup.isShown()) {
                        exitFromLock();
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Pages come from CustomPagerEnum; a page's position is its ordinal, with 0 holding the keypad
     * and 1 the clock.
     */
    public class CustomPagerAdapter extends PagerAdapter {

        private Context mContext;

        public CustomPagerAdapter(Context context) {
            mContext = context;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            // getCount bounds position to the enum's length, so this index is always valid.
            CustomPagerEnum customPagerEnum = CustomPagerEnum.values()[position];
            LayoutInflater inflater = LayoutInflater.from(mContext);
            ViewGroup layout = (ViewGroup) inflater.inflate(customPagerEnum.getLayoutResId(), collection, false);
            // The adapter has to add the page to the container itself; the returned layout is the
            // key isViewFromObject compares against.
            collection.addView(layout);
            // The page is added to the pager before setup, so lookups through viewGroup in
            // screenOne already find its views.
            if (position == 0) {
                screenOne(layout);
            } else if (position == 1) {
                screenTwo(layout);
            }
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }

        @Override
        public int getCount() {
            return CustomPagerEnum.values().length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }


    /**
     * Removes the overlay, then picks how to finish. If Constants.FromActivity is 1, both static
     * flags are reset, the StyleActivity or WallpaperActivity listener is told, and only this
     * activity finishes. Otherwise the whole task is closed.
     */
    public void exitFromLock() {
        // WindowManager throws if viewGroup is not attached, so this method runs at most once per
        // attached overlay.
        windowManager.removeView(viewGroup);
        if (Constants.FromActivity == 1) {
            Constants.FromActivity = 0;
            if (Constants.StyleActivity == 1) {
                Constants.StyleActivity = 0;
                // Relies on StyleActivity having set its static listener first; a null there
                // throws NullPointerException.
                styleChangeListener = StyleActivity.styleChangeListener;
                styleChangeListener.onStyleChange();

            } else {
                themeChangeListener = WallpaperActivity.themeChangeListener;
                themeChangeListener.onThemeChange();
            }
            finish();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // finishAndRemoveTask exists only from Lollipop; older versions use
                // finishAffinity, which finishes this activity and those below it with the same
                // affinity.
                finishAndRemoveTask();
            } else {
                finishAffinity();
            }
        }

    }

    private void screenTwo(ViewGroup layout) {

        shimmerText = layout.findViewById(R.id.shimmerText);
        insideLayout = layout.findViewById(R.id.insideLayout);
        // The style layout picked by stylePos goes into insideLayout; it must contain txtDate,
        // txtDay, txtTime, txtAMPM and tab, and style 5 must also contain txtMonth.
        layoutView = getLayoutInflater().inflate(lockLayout, insideLayout, false);
        insideLayout.addView(layoutView);

        txtDate = layoutView.findViewById(R.id.txtDate);
        txtDay = layoutView.findViewById(R.id.txtDay);
        txtTime = layoutView.findViewById(R.id.txtTime);
        txtAMPM = layoutView.findViewById(R.id.txtAMPM);
        tableLayout = layoutView.findViewById(R.id.tab);

        if (stylePos == 5)
            txtMonth = layoutView.findViewById(R.id.txtMonth);

        Shimmer shimmer = new Shimmer();
        shimmer.setDirection(Shimmer.ANIMATION_DIRECTION_LTR);
        shimmer.setDuration(1000);
        shimmer.start(shimmerText);

        // Runs on the timer's thread; view updates are posted with runOnUiThread because views may
        // only be touched on the UI thread. hour24Format is read on every tick, so changing it
        // takes effect without a restart.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat simpleDateFormat;
                        // "0" selects 12-hour display: at 14:05, txtTime reads "02:05" and txtAMPM
                        // "PM"; any other value gives "14:05" and an empty txtAMPM.
                        if (sharedPref.getData(activity, sharedPref.hour24Format).equals("0")) {
                            simpleDateFormat = new SimpleDateFormat("hh:mm");
                            SimpleDateFormat AMPM = new SimpleDateFormat("a");
                            txtAMPM.setText(AMPM.format(calendar.getTime()));

                        } else {
                            simpleDateFormat = new SimpleDateFormat("HH:mm");
                            txtAMPM.setText("");

                        }
                        txtTime.setText(simpleDateFormat.format(calendar.getTime()));
                        SimpleDateFormat day = new SimpleDateFormat("EEEE");
                        txtDay.setText(day.format(calendar.getTime()));

                        // Styles 5, 6 and 7 each get their own date layout; styles 6 and 7 also
                        // overwrite the full weekday written above with its short form, and every
                        // other style uses "MMMM, dd".
                        if (stylePos == 5) {
                            SimpleDateFormat date = new SimpleDateFormat("dd");
                            txtDate.setText(date.format(calendar.getTime()));
                            SimpleDateFormat month = new SimpleDateFormat("MMM");
                            txtMonth.setText(month.format(calendar.getTime()));
                        } else if (stylePos == 6) {
                            SimpleDateFormat month = new SimpleDateFormat("MMM.dd.yyyy");
                            txtDate.setText(month.format(calendar.getTime()));
                            day = new SimpleDateFormat("EEE");
                            txtDay.setText(day.format(calendar.getTime()));
                        } else if (stylePos == 7) {
                            SimpleDateFormat month = new SimpleDateFormat("MMM.dd");
                            txtDate.setText(month.format(calendar.getTime()));
                            day = new SimpleDateFormat("EEE");
                            txtDay.setText(day.format(calendar.getTime()));
                        } else {
                            SimpleDateFormat date = new SimpleDateFormat("MMMM, dd");
                            txtDate.setText(date.format(calendar.getTime()));
                        }
                    }
                });
            }
        };
        // First tick after 500 ms, then every 500 ms, so a new minute shows up at most about half
        // a second late.
        timer.scheduleAtFixedRate(timerTask, 500, 500);

        // One row per stored notification, showing the app's icon and its count followed by the
        // title.
        List<NotificationInfo> list = db.getNotificationData();
        PackageManager packageManager = getPackageManager();

        for (int i = 0; i < list.size(); i++) {
            try {
                icon = packageManager.getApplicationIcon(list.get(i).getPacName());

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // A package that no longer resolves gets the system default activity icon.
                icon = packageManager.getDefaultActivityIcon();
            }
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            TableRow tableRow = new TableRow(getApplicationContext());
            View v = inflater.inflate(R.layout.fragment_main, null);

            TextView txtTitle = v.findViewById(R.id.txtTitle);
            txtTitle.setText(list.get(i).getCount() + " " + list.get(i).getTitle());
            ImageView imgApp = v.findViewById(R.id.imgLiveo);
            imgApp.setImageDrawable(icon);

            tableRow.addView(v);
            tableLayout.addView(tableRow);
        }


    }

    private void screenOne(ViewGroup layout) {
        btnDone = layout.findViewById(R.id.btnDone);
        layoutForgotPass = layout.findViewById(R.id.layoutForgotPass);
        layoutLock = layout.findViewById(R.id.layoutLock);
        btnBack = layout.findViewById(R.id.btnBack);
        edtQue = layout.findViewById(R.id.edtQue);
        txtPass = layout.findViewById(R.id.txtPass);
        edtPass = layout.findViewById(R.id.edtPass);
        txtForgetPass = layout.findViewById(R.id.txtForgetPass);
        pinView = layout.findViewById(R.id.pinView);
        // Sets this activity as the listener, so PinView reports through onPinCorrect and
        // onPinWrong.
        pinView.setModeAuthenticate(this);

        relDot = layout.findViewById(R.id.relDot);
        edtQue.setText(sharedPref.getData(activity, sharedPref.securityQue));
        // Keeps the empty default list when nothing is stored.
        if (sharedPref.getPinColors(activity) != null)
            arrayList = sharedPref.getPinColors(activity);
        for (int i = 0; i < 10; i++) {
            imgArray[i] = viewGroup.findViewById(keyIds[i]);
            // Each key image comes from a stored Base64 bitmap, matched by index to keyIds.
            Bitmap bitmap = DataBinder.decodeFromBase64(arrayList.get(i).getData());
            imgArray[i].setImageBitmap(bitmap);
        }

        // Tapping this area returns to the clock page.
        relDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String currentPass = sharedPref.getData(activity, sharedPref.pinLock);
                // Exact, case-sensitive match against the stored security answer; on a match the
                // stored PIN is shown. The field is cleared either way.
                if (edtPass.getText().toString().equals(sharedPref.getData(activity, sharedPref.securityAns))) {
                    txtPass.setText("Your password is :- " + currentPass);
                    edtPass.setText("");
                } else {
                    edtPass.setText("");
                }


            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes what the txtForgetPass click did, and shows the forgot link again no
                // matter how many wrong entries there were.
                viewPager.setPagingEnabled(true);
                layoutForgotPass.setVisibility(View.GONE);
                layoutLock.setVisibility(View.VISIBLE);
                txtForgetPass.setVisibility(View.VISIBLE);
                dismissSoftKeyboard(inputMethodManager, edtPass);


            }
        });

        txtForgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paging is turned off so a swipe cannot leave the forgot-password form half open.
                viewPager.setPagingEnabled(false);
                layoutForgotPass.setVisibility(View.VISIBLE);
                layoutLock.setVisibility(View.GONE);
                txtForgetPass.setVisibility(View.GONE);

                showSoftKeyboard(inputMethodManager, edtPass);
            }
        });


    }

    /**
     * Appends one text row per broadcast without touching the database, so two equal broadcasts
     * give two rows. Depends on tableLayout, which screenTwo sets.
     */
    private BroadcastReceiver onNotice = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String pack = intent.getStringExtra("package");
            String title = intent.getStringExtra("title");
            String text = intent.getStringExtra("text");

            TableRow tableRow = new TableRow(getApplicationContext());
            tableRow.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

            TextView textView = new TextView(getApplicationContext());
            textView.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
            textView.setTextSize(20);
            textView.setTextColor(Color.parseColor("#0B0719"));
            // The extras are HTML-escaped, so only the added line break and bold tags take effect
            // and their own text shows literally.
            textView.setText(Html.fromHtml(Html.escapeHtml(pack) + "<br>" + "<b>" + Html.escapeHtml(title) + " : " + "</b>" + Html.escapeHtml(text)));
            tableRow.addView(textView);
            tableLayout.addView(tableRow);
        }
    };


    /**
     * Rebuilds the whole list from the database on each broadcast; removeAllViews comes first so
     * rows are not repeated.
     */
    private final BroadcastReceiver toastOrNotificationCatcherReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            tableLayout.removeAllViews();
            List<NotificationInfo> list = db.getNotificationData();
            PackageManager packageManager = getPackageManager();

            for (int i = 0; i < list.size(); i++) {
                try {
                    icon = packageManager.getApplicationIcon(list.get(i).getPacName());

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    icon = packageManager.getDefaultActivityIcon();
                }
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                TableRow tableRow = new TableRow(getApplicationContext());
                View v = inflater.inflate(R.layout.fragment_main, null);

                TextView txtTitle = v.findViewById(R.id.txtTitle);
                txtTitle.setText(list.get(i).getCount() + " " + list.get(i).getTitle());

                ImageView imgApp = v.findViewById(R.id.imgLiveo);
                imgApp.setImageDrawable(icon);
                tableRow.addView(v);

                tableLayout.addView(tableRow);
            }

        }
    };


    /**
     * The field is disabled and made unfocusable before the keyboard is hidden, so a tap cannot
     * bring the keyboard back.
     */
    public void dismissSoftKeyboard(InputMethodManager inputMethodManager, EditText addTxtEditText) {
        addTxtEditText.setFocusable(false);
        addTxtEditText.setEnabled(false);
        addTxtEditText.setFocusableInTouchMode(false);
        addTxtEditText.setClickable(false);
        inputMethodManager.hideSoftInputFromWindow(addTxtEditText.getWindowToken(), 0);
        addTxtEditText.clearFocus();
    }


    public void showSoftKeyboard(InputMethodManager inputMethodManager, EditText addTxtEditText) {

        addTxtEditText.setFocusable(true);
        addTxtEditText.setEnabled(true);
        addTxtEditText.setFocusableInTouchMode(true);
        addTxtEditText.setClickable(true);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, as dismissSoftKeyboard
        // does from btnBack.
        inputMethodManager.toggleSoftInputFromWindow(addTxtEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        addTxtEditText.requestFocus();
    }


}
