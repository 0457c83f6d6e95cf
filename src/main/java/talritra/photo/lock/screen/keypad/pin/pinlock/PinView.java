/*
 * A LinearLayout whose key child views must exist before setModeAuthenticate runs, because that
 * call looks them up and registers this view as their click listener. Each click appends a digit.
 * Once the entry reaches the stored PIN's length it is compared and reported, and the dot line is
 * then redrawn from whatever remains.
 */
package talritra.photo.lock.screen.keypad.pin.pinlock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import talritra.photo.lock.screen.keypad.pin.R;
import talritra.photo.lock.screen.keypad.pin.util.sharedPref;

/**
 * The PIN keypad: its keys pin0 to pin9 enter digits, txtDots shows a dot for each, and once the
 * entry is as long as the stored PIN it is checked, reported and cleared.
 */
public class PinView extends LinearLayout implements View.OnClickListener {
    /**
     * The index in this array is the digit a key enters, so the view with id pin3 sits at index 3.
     */
    private static final int[] KEYS = {R.id.pin0, R.id.pin1, R.id.pin2, R.id.pin3, R.id.pin4,
            R.id.pin5, R.id.pin6, R.id.pin7, R.id.pin8, R.id.pin9};
    /**
     * Digits typed since the last check; emptied before the listener hears the outcome.
     */
    private final StringBuilder entry = new StringBuilder();
    private PinEntryAuthenticationListener listener;

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setModeAuthenticate(PinEntryAuthenticationListener listener) {
        // Keys react only after this call, and it must run before any key is clicked, because
        // onClick reports to this listener.
        this.listener = listener;
        for (int key : KEYS)
            findViewById(key).setOnClickListener(this);
    }

    @Override
    public void onClick(View key) {
        // A linear scan maps the clicked id back to its digit; a view not in KEYS appends nothing.
        for (int digit = 0; digit < KEYS.length; digit++)
            if (KEYS[digit] == key.getId())
                entry.append(digit);
        // Read on every click, so a PIN changed in sharedPref applies from the next digit on.
        String pin = sharedPref.getData(getContext(), sharedPref.pinLock);
        // Checked at the stored length, not on a confirm key. With PIN "12", the entry "21" is
        // judged wrong on its second digit and never grows longer.
        if (entry.length() >= pin.length()) {
            boolean correct = entry.toString().equals(pin);
            entry.setLength(0);
            if (correct)
                listener.onPinCorrect();
            else
                listener.onPinWrong();
        }
        // Built after a possible reset, so a finished entry leaves the dot line empty.
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < entry.length(); i++)
            dots.append('\u25CF');
        ((TextView) findViewById(R.id.txtDots)).setText(dots);
    }
}
