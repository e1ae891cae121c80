/*
 * Concrete gallery binding over GalleryBaseBinding. It adds a static id-to-index table and a
 * dirtyFlags word, and it binds no variables. c0 marks the binding dirty and calls f0. a0 answers
 * from the word, and X clears it.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import l5.b_2;
import uk.co.lanridor.R;

public final class GalleryBinding extends GalleryBaseBinding {
  /**
   * Static and shared by every instance; filled once when the class loads.
   */
  public static final SparseIntArray idToIndex;

  /**
   * Accessed under this object's lock in X, a0 and c0; 0 means no rebind pending.
   */
  public long dirtyFlags;

  static {
    // Fifteen ids map to indexes 1 through 15. That is one more entry than the fourteen views the
    // constructor receives.
    idToIndex = new SparseIntArray();
    idToIndex.put(R.id.import_button, 1);
    idToIndex.put(R.id.button_back, 2);
    idToIndex.put(R.id.gallery_title, 3);
    idToIndex.put(R.id.top_no_network_label, 4);
    idToIndex.put(R.id.info_text, 5);
    idToIndex.put(R.id.camera_icon, 6);
    idToIndex.put(R.id.select_button, 7);
    idToIndex.put(R.id.empty_state_glyph, 8);
    idToIndex.put(R.id.recycler_view_gallery, 9);
    idToIndex.put(R.id.progress_bar, 10);
    idToIndex.put(R.id.actions_menu, 11);
    idToIndex.put(R.id.delete_button, 12);
    idToIndex.put(R.id.selected_count, 13);
    idToIndex.put(R.id.send_to_email_button, 14);
    idToIndex.put(R.id.send_to_chat_button, 15);
  }

  public GalleryBinding(final b_2 bindingComponent, final View root,
      final LinearLayout container, final AppCompatImageView backButton,
      final AppCompatImageView cameraButton, final ImageView emptyGlyph,
      final AppCompatImageView deleteButton, final TextView galleryTitle, final TextView infoText,
      final FrameLayout progressHolder, final RecyclerView recycler, final TextView selectedCount,
      final TextView networkLabel, final ImageView importIcon, final ImageView actionsIcon,
      final TextView sendLabel) {
    // Forwards every argument unchanged and in the same order as the base constructor.
    super(bindingComponent, root, container, backButton, cameraButton, emptyGlyph, deleteButton,
        galleryTitle, infoText, progressHolder, recycler, selectedCount, networkLabel, importIcon,
        actionsIcon, sendLabel);
  }

  @Override
  public final void X() {
    synchronized (this) {
      // Resets to 0 whatever bits were set.
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean a0() {
    synchronized (this) {
      // Example: right after c0 the word is 1, so this returns true; after X it is 0, so the
      // method returns false.
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void c0() {
    synchronized (this) {
      // Assignment, not OR; the word becomes exactly 1.
      dirtyFlags = 0x1L;
    }
    f0();
  }

  @Override
  public final boolean h0(final Object object) {
    // Returns true for any object, including null, and keeps nothing.
    return true;
  }
}
