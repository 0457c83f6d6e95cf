/*
 * Click callback that receives one of four positions: top, bottom, left, right.
 */
package talritra.photo.lock.screen.keypad.pin.util;

public interface DrawableClickListener {

        public static enum DrawablePosition {TOP, BOTTOM, LEFT, RIGHT};

    public void onClick(DrawablePosition target);
}
