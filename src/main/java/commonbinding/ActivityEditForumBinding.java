package commonbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import chat.ChatBubbleBinding;

/**
 * Binding of view_unread_counter as the common module's binder mapper builds it: the unread-count
 * bubble (chat.ChatBubbleBinding), whose count text it also names unreadCount.
 */
public class ActivityEditForumBinding extends ChatBubbleBinding {

    /** The layout's views are all tagged bindings (root and count text), none is reached by id alone. */
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags;

    public final TextView unreadCount;

    public ActivityEditForumBinding(Object bindingComponent, View root, FrameLayout container, TextView unreadCount) {
        super(bindingComponent, root, container, unreadCount);
        this.unreadCount = unreadCount;
    }
}
