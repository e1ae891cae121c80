/*
 * Binds a row with title and subtitle TextViews and a toggle switch, on top of
 * CommonToolbarBinding. setTitle and setSubtitle each store a string, raise one dirty bit and
 * request a rebind, while invalidateAll raises bit 4. executeBindings takes and clears the flags
 * under the lock, then refreshes only the TextViews whose bits are set.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.di4.SnackbarUtils;

import databinding.BindingComponent;

import uk.co.lanridor.R;

public final class ToggleRowBinding extends CommonToolbarBinding {
    public long dirtyFlags;
    /**
     * Only the toggle and toggle label group ids are indexed, at 3 and 4.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.toggle, 3);
        viewIndexes.put(R.id.toggle_label_group, 4);
    }

    public ToggleRowBinding(BindingComponent bindingComponent, View view,TextView textView,TextView textView2,SwitchCompat switchCompat,ConstraintLayout constraintLayout) {
        super(bindingComponent, view, textView, textView2, switchCompat, constraintLayout);
    }

    @Override
    public final void executeBindings() {
        long l2;
        synchronized(this) {
            l2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String titleText = this.title;
        String text = this.subtitle;
        // Flag 1: title changed, flag 2: subtitle changed, flag 4: full rebind
        long l4 = 5 & l2;
        // Mask 6 covers bits 2 and 4, and mask 5 covers bits 1 and 4. With flags 2 only the
        // subtitle view updates, with 1 only the title view updates, and with 3 or 4 both update.
        if ((l2 & 6L) != 0L) {
            SnackbarUtils.setText(this.subtitleView, text);
        }
        if (l4 != 0) {
            SnackbarUtils.setText(this.titleView, titleText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    /**
     * Returns false for every variable, so generic variable setting is refused and the typed
     * setters are the only way to supply values.
     */
    @Override
    public final boolean onVariableSet(Object object) {
        return false;
    }

    /**
     * Stores the argument in the subtitle field and raises bit 2, so on the next bind the value
     * lands in subtitleView.
     */
    @Override
    public final void setTitle(String setter) {
        this.subtitle = setter;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged();
        super.requestRebind();
    }

    /**
     * Stores the argument in the title field and raises bit 1, so on the next bind the value lands
     * in titleView.
     */
    @Override
    public final void setSubtitle(String setter) {
        this.title = setter;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged();
        super.requestRebind();
    }
}
