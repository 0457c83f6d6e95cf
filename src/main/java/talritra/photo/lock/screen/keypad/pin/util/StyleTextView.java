/*
 * Adds nothing to TextView; its only constructor takes an AttributeSet, so it is built from layout
 * XML.
 */
package talritra.photo.lock.screen.keypad.pin.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text of the lock screen clocks (style_layout_1 to 8).
 */
public class StyleTextView extends TextView {

    public StyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
