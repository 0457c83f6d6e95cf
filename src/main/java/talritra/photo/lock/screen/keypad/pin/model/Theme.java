/*
 * Holds three ints set once in the constructor. GridThemeAdapter shows getThumb in the grid, and
 * MainActivity decodes the same thumbnail as a default key photo.
 */
package talritra.photo.lock.screen.keypad.pin.model;

/**
 * A lock screen theme: its id, the thumbnail shown in the Theme grid and the background image.
 */
public class Theme {
    private int position;
    private int thumb;
    private int image;

    public Theme(int position, int thumb, int image) {
        this.position = position;
        this.thumb = thumb;
        this.image = image;
    }

    public int getPosition() {
        return position;
    }

    public int getThumb() {
        return thumb;
    }

    public int getImage() {
        return image;
    }
}
