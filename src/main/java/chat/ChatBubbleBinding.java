package chat;

import android.view.View;
import android.widget.TextView;

import l5.g_2;

/**
 * Binding of the unread-count bubble included in the pager conversation rows: its container and
 * the count text. It binds no variables; the rows set the views themselves.
 */
public class ChatBubbleBinding extends g_2 {
    public final View unreadContainer;
    public final TextView unreadText;

    public ChatBubbleBinding(Object bindingComponent, View root, View unreadContainer, TextView unreadText) {
        super(0, root, bindingComponent);
        this.unreadContainer = unreadContainer;
        this.unreadText = unreadText;
    }

    @Override
    public void X() {
    }

    @Override
    public void c0() {
        requestRebind();
    }

    @Override
    public boolean a0() {
        return false;
    }

    @Override
    public boolean h0(Object variable) {
        return false;
    }

    /** executePendingBindings */
    public final void Y() {
        executePendingBindings();
    }
}
