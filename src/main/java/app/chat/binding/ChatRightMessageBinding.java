/*
 * Holds the views of a right-aligned chat message row, matching the left message binding plus a
 * MessageStatusView. The header line is the right-hand variant, while the vertical status bar
 * field keeps the name statusBarLeft. All ten references are assigned once, and getRoot returns
 * the root ConstraintLayout.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import uk.co.lanridor.screen.chat.common.fragment.LongTouchInterceptingTextView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineRightView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageStatusView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView;

import viewbinding.ViewBinding;

public final class ChatRightMessageBinding implements ViewBinding {
    public final ImageView avatar;
    public final View divider;
    public final Group group;
    public final MessageHeaderLineRightView headerLine;
    public final TextView initials;
    /**
     * Typed as MessageStatusView, the same type ChatHeaderRightBinding uses for its messageStatus
     * field, not as a TextView like timeText.
     */
    public final MessageStatusView messageTime;
    public final MessageVerticalStatusBarView statusBarLeft;
    public final LongTouchInterceptingTextView textMessageBody;
    public final TextView timeText;
    public final ConstraintLayout rootView;

    /**
     * The MessageStatusView argument comes right after the message body, ahead of the divider and
     * the time text; arguments of the same type are matched only by position.
     */
    public ChatRightMessageBinding(ConstraintLayout rootView, MessageHeaderLineRightView headerLine, TextView initials, ImageView avatar, Group group, LongTouchInterceptingTextView textMessageBody, MessageStatusView messageTime, View divider, TextView timeText, MessageVerticalStatusBarView statusBarLeft) {
        this.rootView = rootView;
        this.headerLine = headerLine;
        this.initials = initials;
        this.avatar = avatar;
        this.group = group;
        this.textMessageBody = textMessageBody;
        this.messageTime = messageTime;
        this.divider = divider;
        this.timeText = timeText;
        this.statusBarLeft = statusBarLeft;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
