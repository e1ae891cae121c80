package ui.actions

import androidx.constraintlayout.widget.Group
import app.chat.binding.ChatLeftMessageBinding
import app.chat.binding.ChatRightMessageBinding
import uk.co.lanridor.screen.chat.common.fragment.LongTouchInterceptingTextView

/** The message rows' link-preview group and text view under the names the link actions use. */
val ChatLeftMessageBinding.linkVisibilityContainer: Group
    get() = group

val ChatLeftMessageBinding.messageView: LongTouchInterceptingTextView
    get() = textMessageBody

val ChatRightMessageBinding.linkVisibilityContainer: Group
    get() = group

val ChatRightMessageBinding.messageView: LongTouchInterceptingTextView
    get() = textMessageBody
