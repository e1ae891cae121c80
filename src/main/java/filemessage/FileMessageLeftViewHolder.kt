/*
 * Builds the chat row for a received file message and fills it from a MessageModel. inflateBinding
 * inflates the row layout, checks that each required child view exists, and wraps the views in a
 * ChatFooterBinding that the holder hands to ItemViewHolder. The init block sends taps on the file
 * container to callbacks.onFileElementClick and creates the ChatViewHolderUtils that the header
 * line uses. bind then shows or hides the header, sets the file texts according to the message
 * status, and updates the vertical status bar.
 */
package filemessage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.chat.binding.ChatFooterBinding
import app.support2.AppUtils
import app.ui.base.ItemViewHolder
import app.ui3.ChatViewHolderUtils
import chat.handler.FileMessageEventHandler as FileMessageCallbacks
import com.ixtalia.domain.common.BaseModel
import logging.Logger2
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineLeftView
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView

class FileMessageLeftViewHolder(
    parent: ViewGroup,
    private val callbacks: FileMessageCallbacks,
    rootView: ViewGroup
) : ItemViewHolder(
    inflateBinding(parent),
    null
) {
    /**
     * The cast holds because the base constructor receives the ChatFooterBinding that
     * inflateBinding returns.
     */
    val binding: ChatFooterBinding get() = vb as ChatFooterBinding
    /** The file actions SwitchFunction1's tap handlers call. */
    val fileClickListener: FileMessageCallbacks get() = callbacks
    lateinit var chatViewHolderUtils: ChatViewHolderUtils

    init {
        // The lambda reads model only when a tap happens, so it passes whichever message the
        // holder is bound to at that moment.
        AppUtils.setOnClickById(
            binding.rootView,
            R.id.fileContainer
        ) {
            callbacks.onFileElementClick(
                (model as MessageModel)
            )
        }
        val appContext: Context = this.binding.rootView.context.applicationContext
        // Throws ClassCastException if the application object is not a LanriDor.
        val appGraph = appContext as LanriDor
        appGraph.backendRepositoryComponent
         appGraph.remoteConfigurationRepositoryComponent
        // One instance is created per holder and reused by every bind call for the header line.
        chatViewHolderUtils = ChatViewHolderUtils()
    }

    override fun bind(model: BaseModel){
        val messageModel = model as MessageModel
        if (messageModel.isShowHeader) {
            binding.headerLine.bind(messageModel, chatViewHolderUtils)
            AppUtils.showView(binding.headerLine)
        } else {
            AppUtils.hideView(binding.headerLine)
        }
        // The !! throws NullPointerException when the status is null, before any text is changed.
        when (messageModel.messageStatus!!) {
            // PREPARING clears the title and subtitle, so a reused holder shows no earlier text.
            MessageModel.MessageStatus.PREPARING -> {
                binding.statusLabel.text = ""
                binding.statusText.text = ""
            }

            MessageModel.MessageStatus.PENDING,
            MessageModel.MessageStatus.SENT,
            MessageModel.MessageStatus.DELIVERED,
            MessageModel.MessageStatus.READ -> {
                binding.statusLabel.text = messageModel.chatFileWrapper!!.file.filename
                // The size is divided by 1024 before it fills the size string, so a size of 2048
                // gives 2; chatFileWrapper must be non-null here.
                binding.statusText.text =
                    binding.rootView.context.getString(R.string.chat_file_element_size, messageModel.chatFileWrapper!!.file.size / 1024)
            }

            // FAILED only writes a log entry under this tag and leaves the texts and visibility
            // unchanged.
            MessageModel.MessageStatus.FAILED -> Logger2.log(
                "FileMessageLeftVH",
                "Received message cannot have FAILED state!"
            )
        }
        // This runs after every status branch, including the one that only logs.
        binding.statusBarLeft.updateVisibility(messageModel)
    }
}

/**
 * attachToRoot is false, so the inflated row is not added to parent here. It is private to this
 * file, like throwVH, so the other holder's file can declare functions with the same names.
 */
private fun inflateBinding(parent: ViewGroup): ChatFooterBinding {
    val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.element_file_message_left, parent, false)
    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
    val root = view as ConstraintLayout
    // Views that are only required to be present in the layout
    view.findViewById<ConstraintLayout>(R.id.fileContainer) ?: throwVH(view, R.id.fileContainer)
    view.findViewById<ImageView>(R.id.fileIcon) ?: throwVH(view, R.id.fileIcon)
    val fileName = view.findViewById<TextView>(R.id.fileName) ?: throwVH(view, R.id.fileName)
    val fileStatus = view.findViewById<TextView>(R.id.fileStatus) ?: throwVH(view, R.id.fileStatus)
    view.findViewById<Guideline>(R.id.guideline) ?: throwVH(view, R.id.guideline)
    val headerLineView = view.findViewById<MessageHeaderLineLeftView>(R.id.headerLineView)
        ?: throwVH(view, R.id.headerLineView)
    val verticalStatusBar = view.findViewById<MessageVerticalStatusBarView>(R.id.verticalStatusBar) ?: throwVH(
        view,
        R.id.verticalStatusBar
    )
    return ChatFooterBinding(
        root,
        fileName,
        fileStatus,
        headerLineView,
        verticalStatusBar
    )
}

/**
 * Returning Nothing lets each ?: above give a non-null view type, and the exception names the
 * missing view by its resource name.
 */
private fun throwVH(view: View, id: Int): Nothing {
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
}
