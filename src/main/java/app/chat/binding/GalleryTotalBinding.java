/*
 * Abstract binding for a gallery row that exposes the GalleryFeedItem.Total it shows through the
 * mutable field total, which starts as null.
 */
package app.chat.binding;

import android.view.View;

import uk.co.lanridor.data.model.view.GalleryFeedItem;

import bindings.ViewDataBinding;

public abstract class GalleryTotalBinding extends ViewDataBinding {
    public GalleryFeedItem.Total total;

    public GalleryTotalBinding(int i11, View view, Object obj) {
        super(i11, view, obj);
    }
}
