package media;

import player.AdsCallback;

/** Binds an ads callback to a native player. */
public interface Tagged {
    void bindListener(Object nativeHandle, AdsCallback eventListener);
}
