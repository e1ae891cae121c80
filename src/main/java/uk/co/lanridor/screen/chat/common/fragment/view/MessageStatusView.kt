/*
 * Shows a small icon for the delivery state of the user's own messages. The constructor inflates a
 * layout holding one ImageView, wraps it with this view in a FieldElement and sizes itself to its
 * content. bindStatus then maps the model's status to a drawable and shows the icon, or hides it
 * when the message or status does not qualify. A view can be bound many times, so each call sets
 * visibility again.
 */
package uk.co.lanridor.screen.chat.common.fragment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.chat.binding.FieldElement
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.MessageModel
import viewlookup.ViewLookup
import app.support2.AppUtils

class MessageStatusView : FrameLayout {
    val binding: FieldElement

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_message_status, this)
        // A layout without recipientStatusImage fails here, at construction, with the resource
        // name in the message, rather than later inside bindStatus.
        val imageView: ImageView =
            ViewLookup.findChildView(this, R.id.recipientStatusImage) as ImageView? ?: throw NullPointerException(
                "Missing required view with ID: " + (resources.getResourceName(R.id.recipientStatusImage))
            )
        binding = FieldElement(0, this, imageView)
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun bindStatus(model: MessageModel) {
        val status: MessageModel.MessageStatus? = model.messageStatus
        val isSent: Boolean = model.isMyMessage
        // The icon appears only for the user's own messages whose status is known and is not
        // FAILED. Received messages, a null status and failed sends all take the hide branch.
        if (isSent && (status != null) && (status != MessageModel.MessageStatus.FAILED)) {
            val recipientStatusImage: ImageView = binding.firstChild as ImageView
            // Drawables are loaded through the context of the root held by the binding, which is
            // this view.
            val viewContext: Context = (binding.root as MessageStatusView).getContext()
            when (status) {
                // PREPARING and PENDING share the schedule drawable, while SENT, DELIVERED and
                // READ each get their own.
                MessageModel.MessageStatus.PREPARING, MessageModel.MessageStatus.PENDING -> recipientStatusImage.setImageDrawable(
                    viewContext.getDrawable(
                        R.drawable.ic_schedule_24dp
                    )
                )

                MessageModel.MessageStatus.SENT -> recipientStatusImage.setImageDrawable(
                    viewContext.getDrawable(
                        R.drawable.ic_done_24dp
                    )
                )

                MessageModel.MessageStatus.DELIVERED -> recipientStatusImage.setImageDrawable(
                    viewContext.getDrawable(
                        R.drawable.ic_delivered_24dp
                    )
                )

                MessageModel.MessageStatus.READ -> recipientStatusImage.setImageDrawable(
                    viewContext.getDrawable(
                        R.drawable.ic_read_24dp
                    )
                )

                MessageModel.MessageStatus.FAILED -> recipientStatusImage.setImageDrawable(
                    viewContext.getDrawable(
                        R.drawable.ic_error_24dp
                    )
                )
            }
            // Showing is explicit because a view hidden for an earlier message must become visible
            // again when rebound with a qualifying one.
            AppUtils.showView(binding.firstChild as ImageView)
        } else {
            AppUtils.hideView(binding.firstChild as ImageView)
        }
    }
}
