/*
 * Holds three ints set once in the constructor and read back through getters; GridAdapter shows
 * getThumb as a grid cell.
 */
package talritra.photo.lock.screen.keypad.pin.model;

/**
 * A lock screen style: its id, the thumbnail shown in the Style grid and the clock layout.
 */
public class Style {
    private int position;
    private int thumb;
    private int layout;

    public Style(int position, int thumb, int layout) {
        this.position = position;
        this.thumb = thumb;
        this.layout = layout;
    }

    public int getPosition() {
        return position;
    }

    public int getThumb() {
        return thumb;
    }

    public int getLayout() {
        return layout;
    }
}
