/*
 * Shows the gallery's photo count in one TextView: setVariable stores the Total and marks the
 * binding dirty. executeBindings clears the mark and writes the count, and hasPendingBindings
 * reports the mark.
 */
package app.chat.binding;

import android.view.View;
import android.widget.TextView;

import uk.co.lanridor.data.model.view.GalleryFeedItem;

/** Binds the gallery's photo count row (layout_gallery_total, a single TextView). */
public final class GalleryTotalBindingImpl extends GalleryTotalBinding {

    public GalleryTotalBindingImpl(View root) {
        super(0, root, null);
    }

    /** Set when the value changed and is not shown yet. */
    private boolean dirty;

    @Override
    public boolean setVariable(Object value) {
        // Any other type throws ClassCastException here, before dirty is set.
        total = (GalleryFeedItem.Total) value;
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
        return true;
    }

    @Override
    public void executeBindings() {
        // dirty is cleared under the lock, but the text is written after it whether or not dirty
        // was set. For example, a total of 12 shows as "12", and a null total shows no text.
        synchronized (this) {
            dirty = false;
        }
        ((TextView) getRoot()).setText(total == null ? null : String.valueOf(total.getTotal()));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }
}
