/*
 * Exactly one of the two methods runs for each complete entry, after PinView has already cleared
 * that entry.
 */
package talritra.photo.lock.screen.keypad.pin.pinlock;

/**
 * Told by PinView whether a finished PIN entry was the stored one.
 */
public interface PinEntryAuthenticationListener {
    void onPinCorrect();

    void onPinWrong();
}
