/*
 * Abstract g_2 subclass that forwards its three constructor arguments to g_2 and carries a public,
 * mutable header field.
 */
package app.chat.binding;

import android.view.View;

import uk.co.lanridor.data.model.view.GalleryFeedItem;

import l5.g_2;

public abstract class GalleryHeaderHolder extends g_2 {
  /**
   * Has no initializer here; callers assign it directly.
   */
  public GalleryFeedItem.Header header;

  public GalleryHeaderHolder(final int localFieldCount, final View root_, final Object
      localFieldObjects) {
    super(localFieldCount, root_, localFieldObjects);
  }
}
