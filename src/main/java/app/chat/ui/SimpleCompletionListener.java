package app.chat.ui;

/**
 * The presenter type of the list screens: a CompletionListener (onComplete2 when the screen
 * pauses) under the name the list fragments use.
 */
public interface SimpleCompletionListener extends CompletionListener {
}
