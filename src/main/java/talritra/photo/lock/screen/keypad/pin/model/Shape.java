/*
 * Bundles four int values given to the constructor and kept as private fields; nothing else is
 * defined on the class.
 */
package talritra.photo.lock.screen.keypad.pin.model;

/**
 * A key shape: its id and the icon, frame and mask drawables that share its number.
 */
public class Shape {
    private int id;
    private int icon;
    private int frame;
    private int mask;

    public Shape(int id, int icon, int frame, int mask) {
        this.id = id;
        this.icon = icon;
        this.frame = frame;
        this.mask = mask;
    }
}
