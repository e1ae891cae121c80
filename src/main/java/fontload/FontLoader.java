package fontload;

import androidx.emoji2.text.EmojiCompat;

/**
 * Another name of the emoji2 library's EmojiCompat: the shared instance, its load state
 * (EmojiCompat.LOAD_STATE_*) and its init callbacks.
 */
public final class FontLoader {
    private final EmojiCompat compat;

    private FontLoader(EmojiCompat compat) {
        this.compat = compat;
    }

    public static FontLoader getInstance() {
        return new FontLoader(EmojiCompat.get());
    }

    public int getLoadState() {
        return compat.getLoadState();
    }

    public void registerCallback(EmojiCompat.InitCallback callback) {
        compat.registerInitCallback(callback);
    }
}
