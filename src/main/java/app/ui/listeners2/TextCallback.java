/*
 * Receives the text a user submitted, as a String.
 */
package app.ui.listeners2;

public interface TextCallback {
    void onTextSubmitted(String str);
}
