/*
 * Binds a gallery header into a single TextView: h0 stores the header and sets bit 1, and c0
 * replaces the flags with 2. X takes and clears the flags under the lock, then writes the header's
 * date if any bit was set.
 */
package app.chat.binding;

import android.view.View;
import android.widget.TextView;

import uk.co.lanridor.data.model.view.GalleryFeedItem;

/** Binds a gallery date header (layout_gallery_header, a single TextView): the header's date. */
public final class GalleryHeaderHolderImpl extends GalleryHeaderHolder {
    public long dirtyFlags;

    public GalleryHeaderHolderImpl(View root) {
        super(0, root, null);
    }

    @Override
    public void X() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // The text is set outside the lock, and when no bits are pending X leaves the view alone.
        if (flags != 0L) {
            ((TextView) getRoot()).setText(header == null ? null : header.getDate());
        }
    }

    @Override
    public void c0() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        f0();
    }

    @Override
    public boolean a0() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean h0(Object variable) {
        // A value of another type throws ClassCastException before any flag is set, while null
        // clears the header and, on the next X, the text.
        header = (GalleryFeedItem.Header) variable;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        f0();
        return true;
    }
}
