/*
 * Inflates the quoted-message layout into this ConstraintLayout, checks that each required child
 * exists, and keeps the root, sender name, message text and both separators in an m_2 holder. A
 * missing child throws at construction with its resource name, so a layout change that drops one
 * shows up as soon as the view is built.
 */
package uk.co.lanridor.screen.chat.common.redesigned

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.camera.core.impl.m_2
import androidx.constraintlayout.widget.ConstraintLayout

import app.dispatch5.ViewFinder

import uk.co.lanridor.R

class ChatQuotedMessageView(context: Context, attrs: AttributeSet) : ConstraintLayout(context,
                                                                                      attrs) {

    val binding: m_2

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.element_chat_quoted_message_redesigned, this, false)
        addView(view)

        // Fails the same way generated view bindings do when a required child is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The container and delete icon are only checked for presence; neither is stored in
        // binding.
        ViewFinder.findChildView(view, R.id.quotedMessageContainer) as LinearLayout?
            ?: missingView(R.id.quotedMessageContainer)
        ViewFinder.findChildView(view, R.id.quotedMessageDelete) as ImageView?
            ?: missingView(R.id.quotedMessageDelete)
        val senderName = ViewFinder.findChildView(view, R.id.quotedMessageSenderName) as TextView?
            ?: missingView(R.id.quotedMessageSenderName)
        val message = ViewFinder.findChildView(view, R.id.quotedMessageText) as TextView?
            ?: missingView(R.id.quotedMessageText)
        // Both separators are looked up without a type cast, so any view class is accepted for
        // them.
        val viewSeparator = ViewFinder.findChildView(view, R.id.quotedMessageViewSeparator)
            ?: missingView(R.id.quotedMessageViewSeparator)
        val topSeparator = ViewFinder.findChildView(view, R.id.topSeparator)
            ?: missingView(R.id.topSeparator)
        // The root cast throws if the layout's top view is not a RelativeLayout.
        binding = m_2(view as RelativeLayout,
                      senderName,
                      message,
                      viewSeparator,
                      topSeparator,
                      18)
    }
}
