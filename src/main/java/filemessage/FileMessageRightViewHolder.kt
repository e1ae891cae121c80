/*
 * Builds the chat row for a sent file message, fills it from a MessageModel and offers a delete
 * action through a bottom-sheet menu. inflateBinding checks the row layout for its required views
 * and wraps them in a MessageRightBinding passed to ItemViewHolder. The init block builds the
 * one-item menu, routes file-container taps to callbacks.onFileElementClick, and routes long
 * presses on the header line to menuCallbacks.onMenuShow. bind toggles the header, switches the
 * file views between the delivered, failed and preparing looks, and updates the status bar.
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
import app.chat.binding.MessageRightBinding
import app.support2.AppUtils
import app.ui.base.ItemViewHolder
import app.ui3.ChatViewHolderUtils
import bottomsheet.BottomSheetMenu
import chat.handler.FileMessageEventHandler as FileMessageCallbacks
import chat.handler.FileMessageEventHandler as FileMessageMenuCallbacks
import chat.view.ChatAction
import com.ixtalia.domain.common.BaseModel
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineRightView
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView

class FileMessageRightViewHolder(
    parent: ViewGroup,
    private val callbacks: FileMessageCallbacks,
    val menuCallbacks: FileMessageMenuCallbacks,
    val rootView: ViewGroup
) : ItemViewHolder(
    inflateBinding(parent),
    null
) {
    /**
     * The cast holds because the base constructor receives the MessageRightBinding that
     * inflateBinding returns.
     */
    val binding: MessageRightBinding get() = vb as MessageRightBinding
    /** The file actions SwitchFunction1's tap handlers call. */
    val fileClickListener: FileMessageCallbacks get() = callbacks
    lateinit var chatViewHolderUtils: ChatViewHolderUtils
    private val actionMenu: BottomSheetMenu

    init {
        // Delete is the only action, so the menu shows a single entry.
        val actions = ArrayList<ChatAction>()
        // The lambda reads model when the action runs, not when the menu is built, so it deletes
        // the message bound at that time.
        actions.add(
            ChatAction(
                R.string.chat_file_delete,
                { menuCallbacks.onFileDelete(model as MessageModel?) },
                null
            )
        )

        actionMenu = BottomSheetMenu(R.string.bottom_sheet_menu_actions, actions, true)

        AppUtils.setOnClickById(
            binding.root,
            R.id.fileContainer
        ) { callbacks.onFileElementClick(model as MessageModel?) }
        // Returning true consumes the long press, so no other click handling follows it.
        binding.headerLineRight.setOnLongClickListener {
            menuCallbacks.onMenuShow(
                rootView,
                actionMenu
            )
            true
        }
        val appContext: Context = this.binding.root.context.applicationContext
        // Throws ClassCastException if the application object is not a LanriDor.
        val appGraph = appContext as LanriDor
        appGraph.backendRepositoryComponent
        appGraph.remoteConfigurationRepositoryComponent
        // One instance is created per holder and reused by every bind call for the header line.
        chatViewHolderUtils = ChatViewHolderUtils()
    }

    override fun bind(model: BaseModel) {
        val messageModel = model as MessageModel
        if (messageModel.isShowHeader) {
            binding.headerLineRight.bind(messageModel, chatViewHolderUtils)
            AppUtils.showView(binding.headerLineRight)
        } else {
            AppUtils.hideView(binding.headerLineRight)
        }
        // The !! throws NullPointerException when the status is null, before any view is changed.
        when (messageModel.messageStatus!!) {
            MessageModel.MessageStatus.PENDING,
            MessageModel.MessageStatus.SENT,
            MessageModel.MessageStatus.DELIVERED,
            MessageModel.MessageStatus.READ -> {
                // The four non-failed states show timeLabel and hide bodyLabel, the reverse of the
                // FAILED branch.
                AppUtils.showView(binding.timeLabel)
                AppUtils.hideView(binding.bodyLabel)
                binding.timeLabel.text = messageModel.chatFileWrapper!!.file.filename
                // The size is divided by 1024 before it fills the size string, so a size of 2048
                // gives 2; chatFileWrapper must be non-null here.
                binding.nameLabel.text =
                    binding.root.context.getString(R.string.chat_file_element_size, messageModel.chatFileWrapper!!.file.size / 1024)
                // The root's long-press menu is installed only in this branch, alongside the
                // header line's handler from init.
                binding.root.setOnLongClickListener {
                    menuCallbacks.onMenuShow(
                        rootView,
                        actionMenu
                    )
                    true
                }
            }

            // FAILED changes only visibility, not the file name and size texts.
            MessageModel.MessageStatus.FAILED -> {
                AppUtils.showView(binding.bodyLabel)
                AppUtils.hideView(binding.timeLabel)
            }

            // PREPARING clears the file name and size, so a reused holder shows no earlier text.
            MessageModel.MessageStatus.PREPARING -> {
                binding.timeLabel.text = ""
                binding.nameLabel.text = ""
            }
        }
        // This runs after every status branch.
        binding.statusBar.updateVisibility(messageModel)
    }
}

/**
 * Unlike the left layout, this one also requires the fileUploadFailed view and passes the file
 * container into the binding.
 */
private fun inflateBinding(parent: ViewGroup): MessageRightBinding {
    val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.element_file_message_right, parent, false)
    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
    val root = view as ConstraintLayout
    val fileContainer = view.findViewById<ConstraintLayout>(R.id.fileContainer) ?: throwVH(view, R.id.fileContainer)
    // Views that are only required to be present in the layout
    view.findViewById<ImageView>(R.id.fileIcon) ?: throwVH(view, R.id.fileIcon)
    val fileName = view.findViewById<TextView>(R.id.fileName) ?: throwVH(view, R.id.fileName)
    val fileStatus = view.findViewById<TextView>(R.id.fileStatus) ?: throwVH(view, R.id.fileStatus)
    val fileUploadFailed = view.findViewById<TextView>(R.id.fileUploadFailed) ?: throwVH(view, R.id.fileUploadFailed)
    view.findViewById<Guideline>(R.id.guideline) ?: throwVH(view, R.id.guideline)
    val headerLineView = view.findViewById<MessageHeaderLineRightView>(R.id.headerLineView)
        ?: throwVH(view, R.id.headerLineView)
    val verticalStatusBar = view.findViewById<MessageVerticalStatusBarView>(R.id.verticalStatusBar) ?: throwVH(
        view,
        R.id.verticalStatusBar
    )
    return MessageRightBinding(
        root,
        fileContainer,
        fileName,
        fileStatus,
        fileUploadFailed,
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
