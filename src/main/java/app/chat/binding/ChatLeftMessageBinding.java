/*
 * Gathers the views of a left-aligned chat message row: header line, sender initials and avatar, a
 * ConstraintLayout Group, the message body, a divider, a time label and the left status bar. The
 * body is a LongTouchInterceptingTextView rather than a plain TextView. Everything is assigned
 * once in the constructor, and getRoot returns the root layout.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import uk.co.lanridor.screen.chat.common.fragment.LongTouchInterceptingTextView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineLeftView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView;

import viewbinding.ViewBinding;

public final class ChatLeftMessageBinding implements ViewBinding {
    public final ImageView avatar;
    public final View divider;
    /**
     * A ConstraintLayout Group applies visibility to all the views it references as one unit, so
     * changing it affects every member view together.
     */
    public final Group group;
    public final MessageHeaderLineLeftView headerLine;
    public final TextView initials;
    public final MessageVerticalStatusBarView statusBarLeft;
    public final LongTouchInterceptingTextView textMessageBody;
    public final TextView timeText;
    public final ConstraintLayout rootView;

    /**
     * The parameters after the root do not follow the field declaration order, so positional
     * arguments must match this signature exactly.
     */
    public ChatLeftMessageBinding(ConstraintLayout rootView, MessageHeaderLineLeftView headerLine, TextView initials, ImageView avatar, Group group, LongTouchInterceptingTextView textMessageBody, View divider, TextView timeText, MessageVerticalStatusBarView statusBarLeft) {
        this.rootView = rootView;
        this.headerLine = headerLine;
        this.initials = initials;
        this.avatar = avatar;
        this.group = group;
        this.textMessageBody = textMessageBody;
        this.divider = divider;
        this.timeText = timeText;
        this.statusBarLeft = statusBarLeft;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
