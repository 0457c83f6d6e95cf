/*
 * Exercises LockScreenActivity through its package-visible fields and keypad under Robolectric.
 * Each test starts from a MainActivity launch, which seeds key photos, and a stored PIN of "12".
 * Helpers start the lock, press keys by digit and insert notification rows directly. The tests
 * cover unlocking, the forgot-password panel after repeated wrong entries, the notification list
 * built from stored rows and live posts, call handling and the clock's AM/PM text, idling the main
 * looper after each action so queued work has run before the assertions.
 */
package talritra.photo.lock.screen.keypad.pin.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

import talritra.photo.lock.screen.keypad.pin.R;
import talritra.photo.lock.screen.keypad.pin.backgroundtask.NotificationServiceTest;
import talritra.photo.lock.screen.keypad.pin.util.Constants;
import talritra.photo.lock.screen.keypad.pin.util.DBHelper;
import talritra.photo.lock.screen.keypad.pin.util.NotificationInfo;
import talritra.photo.lock.screen.keypad.pin.util.sharedPref;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {
    /**
     * The index is the digit: enter maps a character such as '7' to KEYS[7] by subtracting '0'.
     */
    private static final int[] KEYS = {R.id.pin0, R.id.pin1, R.id.pin2, R.id.pin3, R.id.pin4,
            R.id.pin5, R.id.pin6, R.id.pin7, R.id.pin8, R.id.pin9};
    private Activity app;

    /** The launcher's first run stores the key photos the lock screen shows; the PIN is "12". */
    @Before
    public void startApp() {
        // Constants fields are static and outlive a test, so both are reset before each one.
        Constants.FromActivity = 0;
        Constants.StyleActivity = 0;
        app = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Written after MainActivity's launch, so nothing stored by that launch can overwrite it;
        // every test unlocks with "12".
        sharedPref.setData(app, "pinLock", "12");
    }

    static LockScreenActivity startLock(Intent intent) {
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, intent).setup().get();
        // Idled so the work the lock queues on the main looper during startup has run before the
        // test inspects it.
        shadowOf(getMainLooper()).idle();
        return lock;
    }

    static void enter(LockScreenActivity lock, String digits) {
        for (char digit : digits.toCharArray())
            lock.viewGroup.findViewById(KEYS[digit - '0']).performClick();
        // Idled once after all digits, so the lock's reaction to a finished entry has run.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Inserts a row as the service would but without time or body, so the lock finds it when it
     * starts.
     */
    private void store(String pack, String title, String count) {
        NotificationInfo info = new NotificationInfo();
        info.setPacName(pack);
        info.setTitle(title);
        info.setCount(count);
        new DBHelper(app).addNotificationInfo(info);
    }

    @Test
    public void rightPinDeletesNotificationsAndUnlocks() {
        store("com.chat", "Anna", "1");
        LockScreenActivity lock = startLock(null);
        // A single digit of a two-digit PIN is not yet checked, so the lock stays open.
        enter(lock, "1");
        assertFalse(lock.isFinishing());
        // Completing "12" must empty the stored notifications, detach the lock view and finish the
        // activity.
        enter(lock, "2");
        assertTrue(new DBHelper(app).getNotificationData().isEmpty());
        assertFalse(lock.viewGroup.isAttachedToWindow());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void unlockedLockStopsItsClockNoticesAndCallRestart() throws InterruptedException {
        ActivityController<LockScreenActivity> controller = Robolectric.buildActivity(LockScreenActivity.class).setup();
        LockScreenActivity lock = controller.get();
        shadowOf(getMainLooper()).idle();
        // Set so that a call ending would restart a live lock; this test checks that an unlocked
        // and destroyed one does not.
        sharedPref.setData(app, "activateLock", "1");
        enter(lock, "12");
        controller.pause().stop().destroy();
        // Blanked after destroy: a clock still running would refill it during the 700 ms wait.
        lock.txtTime.setText("");
        // A post after destroy must not add a row to the destroyed lock's table.
        NotificationServiceTest.post("com.mail", "Bob", "Lunch?");
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        // Real time passes so any clock update still scheduled would be due when the looper is
        // idled.
        Thread.sleep(700);
        shadowOf(getMainLooper()).idle();
        assertEquals("", lock.txtTime.getText().toString());
        assertEquals(0, lock.tableLayout.getChildCount());
        // Ringing followed by idle after the unlock must not reopen the lock.
        assertNull(shadowOf(lock).getNextStartedActivity());
    }

    @Test
    public void thirdWrongPinShowsForgotLink() {
        LockScreenActivity lock = startLock(null);
        // Two wrong entries, "21" and "21", do not yet show the link.
        enter(lock, "2121");
        assertEquals(View.GONE, lock.txtForgetPass.getVisibility());
        // The third wrong entry reveals the link while the lock stays open.
        enter(lock, "33");
        assertEquals(View.VISIBLE, lock.txtForgetPass.getVisibility());
        assertFalse(lock.isFinishing());
    }

    @Test
    public void securityAnswerShowsPinAndWrongAnswerOnlyClears() {
        sharedPref.setData(app, "securityQue", "What is your favorite color?");
        sharedPref.setData(app, "securityAns", "blue");
        LockScreenActivity lock = startLock(null);
        // Three wrong entries of "33" make the forgot link available before it is clicked.
        enter(lock, "333333");
        lock.txtForgetPass.performClick();
        assertEquals(View.VISIBLE, lock.layoutForgotPass.getVisibility());
        assertEquals(View.GONE, lock.layoutLock.getVisibility());
        // The question field shows the stored security question.
        assertEquals("What is your favorite color?", lock.edtQue.getText().toString());

        lock.edtPass.setText("red");
        lock.btnDone.performClick();
        // A wrong answer clears the input and reveals nothing.
        assertEquals("", lock.edtPass.getText().toString());
        assertEquals("", lock.txtPass.getText().toString());

        lock.edtPass.setText("blue");
        lock.btnDone.performClick();
        // The right answer shows the stored PIN after this fixed prefix.
        assertEquals("Your password is :- 12", lock.txtPass.getText().toString());

        // Back returns from the panel to the keypad.
        lock.btnBack.performClick();
        assertEquals(View.VISIBLE, lock.layoutLock.getVisibility());
        assertEquals(View.GONE, lock.layoutForgotPass.getVisibility());
    }

    @Test
    public void pageOneListsStoredAndPostedNotifications() {
        store("com.chat", "Anna", "3");
        LockScreenActivity lock = startLock(null);
        // One stored row gives one table row at start, with its title shown as the count, a space,
        // then the title.
        assertEquals(1, lock.tableLayout.getChildCount());
        TextView stored = lock.tableLayout.getChildAt(0).findViewById(R.id.txtTitle);
        assertEquals("3 Anna", stored.getText().toString());

        // A live post is appended as a plain TableRow whose first child reads the package, a
        // newline, then the title and text joined by " : ".
        NotificationServiceTest.post("com.mail", "Bob", "Lunch?");
        shadowOf(getMainLooper()).idle();
        assertEquals(2, lock.tableLayout.getChildCount());
        TextView posted = (TextView) ((TableRow) lock.tableLayout.getChildAt(1)).getChildAt(0);
        assertEquals("com.mail\nBob : Lunch?", posted.getText().toString());
    }

    @Test
    public void olderPhonesListEachStoredNotificationOnce() {
        store("com.chat", "Anna", "3");
        // Pretends to run on a pre-KitKat release, where the service sends the global broadcast
        // instead of the local one.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.JELLY_BEAN_MR2);
        try {
            LockScreenActivity lock = startLock(null);
            NotificationServiceTest.post("com.mail", "Bob", "Lunch?");
            // Posted twice: the lock must still list this title once, with count 2, after the
            // stored row.
            NotificationServiceTest.post("com.mail", "Bob", "Lunch?");
            shadowOf(getMainLooper()).idle();
            assertEquals(2, lock.tableLayout.getChildCount());
            TextView stored = lock.tableLayout.getChildAt(1).findViewById(R.id.txtTitle);
            assertEquals("2 Bob", stored.getText().toString());
        } finally {
            // Restored in finally, so the changed static does not reach later tests in the same
            // JVM.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
    }

    @Test
    public void ringingExitsTheLockAndCallEndStartsItAgain() {
        LockScreenActivity lock = startLock(null);
        // With activateLock set to "1", the test expects the end of the call to start the lock
        // again.
        sharedPref.setData(app, "activateLock", "1");
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) lock.getSystemService(Context.TELEPHONY_SERVICE));
        // Ringing alone must finish the lock.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(lock.isFinishing());
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(LockScreenActivity.class.getName(),
                shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clockShowsAmPmOnlyInTwelveHourFormat() throws InterruptedException {
        // "1" selects 24-hour time: two digits, a colon and two digits, with an empty AM/PM field.
        sharedPref.setData(app, "hour24Format", "1");
        LockScreenActivity lock = startLock(null);
        // Waits so the clock's next timed update is due before the looper is idled.
        Thread.sleep(700);
        shadowOf(getMainLooper()).idle();
        assertTrue(lock.txtTime.getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals("", lock.txtAMPM.getText().toString());

        // Switched while the lock is running, so the next tick must read the setting again and
        // show AM or PM.
        sharedPref.setData(app, "hour24Format", "0");
        Thread.sleep(700);
        shadowOf(getMainLooper()).idle();
        assertTrue(lock.txtAMPM.getText().toString().matches("AM|PM"));
    }
}
