/*
 * Inflates the right-aligned message header line, with a sender name label and a time label, and
 * fills it from a message model. The constructor finds both labels, stores them with this view in
 * a ChatStatusIndicator (date first, name second) and sizes the view to full width. bind reads
 * them back by that order to set the name, the availability icon and the time.
 */
package uk.co.lanridor.screen.chat.common.fragment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import chatbinding.ChatStatusIndicator
import app.ui3.ChatViewHolderUtils
import com.ixtalia.utils.common.Formatter
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.MessageModel
import viewlookup.ViewLookup
import app.support2.AppUtils

class MessageHeaderLineRightView : RelativeLayout {
    val binding: ChatStatusIndicator

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_message_header_line_right_redesigned, this)
        // missingId tracks which lookup is running, so the thrown message names dateView or
        // nameView, whichever was absent first.
        var missingId = R.id.dateView
        val dateView = ViewLookup.findChildView(this, R.id.dateView) as TextView?
        if (dateView != null) {
            missingId = R.id.nameView
            val nameView = ViewLookup.findChildView(this, R.id.nameView) as TextView?
            if (nameView != null) {
                binding = ChatStatusIndicator(this, dateView, nameView, 20)
                layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    fun bind(model: MessageModel, chatViewHolderUtils: ChatViewHolderUtils) {
        val nameView: TextView = binding.secondChild as TextView
        val dateView: TextView = binding.firstChild as TextView
        // Unlike the left header, the availability icon goes in the left drawable slot. It is set
        // on every bind from senderAvailability, with no separate null branch.
        nameView.setText(model.senderName)
        (binding.secondChild as TextView).setCompoundDrawablesWithIntrinsicBounds(
            ChatViewHolderUtils.availabilityIcon(model.senderAvailability),
            0,
            0,
            0
        )
        // The time label is shown only when a date exists, and hidden otherwise so a reused view
        // drops its old time.
        if ((model.date != null)) {
            dateView.setText(
                Formatter.formatTime(model.date!!)
            )
            AppUtils.showView(dateView)
        } else {
            AppUtils.hideView(dateView)
        }
    }
}
