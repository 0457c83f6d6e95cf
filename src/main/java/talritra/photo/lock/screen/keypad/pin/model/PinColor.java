/*
 * Wraps one text value set at construction and read through getData; nothing here checks that it
 * is valid Base64.
 */
package talritra.photo.lock.screen.keypad.pin.model;

/**
 * The photo of one PIN key, as the Base64 text of a PNG; sharedPref keeps the ten as JSON.
 */
public class PinColor {
    private String data;

    public PinColor(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
