/*
 * Pairs each of two enum constants with a layout resource id that getLayoutResId returns
 * unchanged.
 */
package talritra.photo.lock.screen.keypad.pin.util;

import talritra.photo.lock.screen.keypad.pin.R;

public enum CustomPagerEnum {
	One(R.layout.layout_lock_one),
	Two(R.layout.layout_lock_two);

	private int mLayoutResId;

	CustomPagerEnum(int layoutResId) {
		mLayoutResId = layoutResId;
	}

	public int getLayoutResId() {
		return mLayoutResId;
	}

}
