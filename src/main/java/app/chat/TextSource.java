/*
 * Declares a single method that returns text as a String.
 */
package app.chat;

public interface TextSource {
    String getText();
}
