/*
 * Shows a quoted message as its sender name above its text. The constructor inflates the layout
 * unattached, adds it as the only child, and keeps its LinearLayout root with the name and text
 * labels in a holder. bindQuote fills the labels only for version 1 wrappers and returns whether
 * it did so, leaving the caller to handle other versions.
 */
package uk.co.lanridor.screen.chat.common.fragment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import chatbinding.ChatStatusIndicator
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.ChatReplyMessage
import uk.co.lanridor.data.model.ui.ChatReplyMessageWrapper
import viewlookup.ViewLookup

/**
 * The view for quoted message
 */
class MessageQuoteView : ConstraintLayout {
    val binding: ChatStatusIndicator

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Inflating with attachToRoot false returns the layout's own root rather than this view.
        // That root is then added by hand and cast to LinearLayout, so the layout's root must be a
        // LinearLayout.
        val root: View =
            LayoutInflater.from(context).inflate(R.layout.view_message_quote, this, false)
        addView(root)
        val layout = root as LinearLayout
        var missingId = R.id.quotedMessageSenderName
        val senderNameView = ViewLookup.findChildView(root, R.id.quotedMessageSenderName) as TextView?
        if (senderNameView != null) {
            missingId = R.id.quotedMessageText
            val messageTextView = ViewLookup.findChildView(root, R.id.quotedMessageText) as TextView?
            if (messageTextView != null) {
                binding = ChatStatusIndicator(layout, senderNameView, messageTextView, 21)
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    fun bindQuote(wrapper: ChatReplyMessageWrapper?): Boolean {
        // A null wrapper throws here. Any version other than 1, such as 2, returns false without
        // touching the labels, so they keep whatever an earlier bind set.
        if ((wrapper!!.version != 1)) {
            return false
        }
        // A quotedMessage of another type throws ClassCastException here.
        val messageModel: ChatReplyMessage = wrapper.quotedMessage as ChatReplyMessage
        (binding.firstChild as TextView).setText(messageModel.senderName)
        (binding.secondChild as TextView).setText(messageModel.senderMessage)
        return true
    }
}
