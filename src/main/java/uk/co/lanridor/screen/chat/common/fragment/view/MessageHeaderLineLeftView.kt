/*
 * Inflates the left-aligned message header line, which holds a sender name label and a time label,
 * and fills it from a message model. The constructor looks up both labels, wraps them with this
 * view in a ChatStatusIndicator and stretches the view to full width. bind then reads the labels
 * back from that holder, so it only works on a view whose constructor finished without throwing.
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

class MessageHeaderLineLeftView : RelativeLayout {
    val binding: ChatStatusIndicator

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_message_header_line_left_redesigned, this)
        // missingId is moved forward before each lookup, so the exception names the first id that
        // was not found. A layout lacking both labels reports dateView.
        var missingId = R.id.dateView
        val dateView = ViewLookup.findChildView(this, R.id.dateView) as TextView?
        if (dateView != null) {
            missingId = R.id.nameView
            val nameView = ViewLookup.findChildView(this, R.id.nameView) as TextView?
            if (nameView != null) {
                // The holder keeps the date label as firstChild and the name label as secondChild,
                // and bind relies on that order when it casts them back.
                binding = ChatStatusIndicator(this, dateView, nameView, 19)
                layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    fun bind(model: MessageModel, chatViewHolderUtils: ChatViewHolderUtils) {
        val nameView: TextView = binding.secondChild as TextView
        val dateView: TextView = binding.firstChild as TextView
        nameView.setText(model.senderName)
        // With no availability, any end icon left from an earlier bind is cleared. Otherwise the
        // availability icon goes in the right (third) drawable slot.
        if ((model.senderAvailability == null)) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, ChatViewHolderUtils.availabilityIcon(model.senderAvailability), 0)
        }
        // A null date hides the time label, so text from a previously bound message is not left
        // showing.
        if ((model.date != null)) {
            dateView.setText(Formatter.formatTime(model.date!!))
            AppUtils.showView(dateView)
        } else {
            AppUtils.hideView(dateView)
        }
    }
}
