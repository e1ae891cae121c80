package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

import app.chat.binding.ToolbarBaseBinding;
import bindings.BindingComponent;
import uk.co.lanridor.R;

/**
 * The data binding of common_toolbar_databinding, the toolbar the edit-team and edit-forum screens
 * include: the toolbar and its title text.
 */
public class CommonToolbarBinding extends ToolbarBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.toolbar_content, 1);
        viewIds.put(R.id.toolbar_title, 2);
        viewIds.put(R.id.toolbar_subtitle, 3);
    }

    public long mDirtyFlags;

    public final TextView titleView;

    public CommonToolbarBinding(BindingComponent bindingComponent, View root, MaterialToolbar toolbar) {
        super(bindingComponent, root, toolbar);
        this.titleView = root.findViewById(R.id.toolbar_title);
    }

    /** The layout binds no expressions: a pass only clears the flags. */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
