package fingerprint;

import androidx.emoji2.text.EmojiCompat;

/**
 * The emoji2 library's EmojiCompat.InitCallback under the names its subclasses use:
 * handleA runs when loading failed, handleB when it finished.
 */
public abstract class Callback extends EmojiCompat.InitCallback {
    public void handleA() {
    }

    public void handleB() {
    }

    @Override
    public void onInitialized() {
        handleB();
    }

    @Override
    public void onFailed(Throwable throwable) {
        handleA();
    }
}
