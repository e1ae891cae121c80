/*
 * Callback that receives four strings in a single notify call.
 */
package app.telnerix.sink;

public interface TeamInfoSink {
    void notify(String str, String str2, String str3, String str4);
}
