package keypad;

/**
 * Receives KeyboardView's key presses: a digit 0-9, or a negative value for delete.
 */
public interface KeypadListener {
    void onKeyPressed(int key);
}
