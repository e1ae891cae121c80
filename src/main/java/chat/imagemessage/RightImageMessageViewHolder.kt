/*
 * Shows an outgoing image message with a delivery status footer. bind shows or hides the header
 * line and the status footer from the model's flags and refreshes the status bar. It then either
 * loads the thumbnail, shows a preparing placeholder, or shows only the time label for a failed
 * send. As in the incoming holder, declaration order drives construction: the settings lookup and
 * menu come first, then the photo click hook, then the final init that supplies picassoImages and
 * chatViewHolderUtils for bind. The menu actions read model when they are tapped, not when the
 * menu is built.
 */
package chat.imagemessage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.ItemViewHolder
import bottomsheet.BottomSheetMenu
import com.ixtalia.domain.common.BaseModel
import app.settings.ScopeProvider as AppConfig
import extensions.hide
import extensions.setOnClickById
import extensions.show
import chat.handler.ImageDownloadEventHandler as ImageDownloadListener
import chat.handler.ImageMessageEventHandler as ImageViewListener
import listeners.MessageListener
import logging.logInfo
import app.ui.click.HolderLongClickListener as MessageLongClickListener
import chat.view.ChatAction
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.data.source.backend.images.PicassoImages
import app.ui3.ChatViewHolderUtils
import app.chat.binding.MessageRightStatusBinding
import app.chat.binding.ObjectHolder

class RightImageMessageViewHolder(
    parent: ViewGroup,
    private val callback: MessageListener,
    private val imageCallback: ImageViewListener?,
    private val downloadCallback: ImageDownloadListener?,
    val rootView: ViewGroup
) : ItemViewHolder(
    MessageRightStatusBinding.inflate(LayoutInflater.from(parent.context), parent, false), null
), KoinComponent {
    val binding: MessageRightStatusBinding get() = vb as MessageRightStatusBinding

    @JvmField
    var longClickEnabled = false

    /**
     * Resolved from Koin on first access, which happens during construction while bottomSheetMenu
     * is being built.
     */
    private val user: AppConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AppConfig>()
    }

    val bottomSheetMenu = BottomSheetMenu(
            titleRes = R.string.bottom_sheet_menu_actions,
            items = mutableListOf<ChatAction>().apply {
                // Evaluated once per holder, so the menu keeps whichever email choice was in
                // effect when the holder was created.
                if (user.sendToEmailEnabled) {
                    add(
                        ChatAction(R.string.chat_photo_to_send_to_email,
                        action = { imageCallback?.sendImageByEmail((model as MessageModel).imageUrl) },
                        null
                        )
                    )
                }
                // Added unconditionally, so the menu always holds at least the save-to-gallery
                // action.
                add(
                    ChatAction(R.string.chat_photo_to_save_to_gallery, action = {
                        downloadCallback?.saveImageToGallery((model as MessageModel).imageUrl)
                    }, null)
                )
            },
            showCancelButton = true)

    init {
        binding.root.setOnClickById(R.id.photoView) {
            callback.onImageClick(model)
        }
    }

    private lateinit var picassoImages: PicassoImages
    private lateinit var chatViewHolderUtils: ChatViewHolderUtils

    override fun bind(model: BaseModel) {
        // The cast makes any other BaseModel fail with a ClassCastException.
        model as MessageModel

        longClickEnabled = false

        // 1. Header line and Footer line
        if (model.isShowHeader) {
            binding.headerLineView.bind(model, chatViewHolderUtils)
            binding.headerLineView.show()
        } else {
            binding.headerLineView.hide()
        }

        // The footer is bound only when the model asks for it; otherwise it is hidden, so a
        // recycled holder does not show a stale status.
        if (model.isShowFooter) {
            binding.status.bindStatus(model)
            binding.status.show()
        } else {
            binding.status.hide()
        }

        // 2. Content and status bar line
        with(binding) {
            // These are local aliases for the binding's views. The status bar is updated before
            // the content, whatever the status is.
            val container = statusBar
            val timeLabel = timeLabel
            val imageView = avatar
            val progressBar = progressBar

            container.updateVisibility(model)

            logInfo("RedesImageMessaRightVH", "populateImageMessage: status: " + model.messageStatus
                    + ", model: " + model.id
                    + ", this: " + this@RightImageMessageViewHolder)
            // The !! throws on a null status. For example, a DELIVERED message hides the time
            // label, loads its thumbnail and becomes long-clickable. Unlike the incoming holder,
            // FAILED is handled here instead of throwing.
            when (model.messageStatus!!) {
                MessageModel.MessageStatus.PENDING,
                MessageModel.MessageStatus.SENT,
                MessageModel.MessageStatus.DELIVERED,
                MessageModel.MessageStatus.READ -> {
                    timeLabel.hide()
                    // INVISIBLE keeps the image's layout space while the progress bar is shown.
                    // The ObjectHolder given to into receives Picasso's result for this holder.
                    imageView.visibility = View.INVISIBLE
                    progressBar.show()
                    imageView.setOnLongClickListener(MessageLongClickListener(2, this@RightImageMessageViewHolder))
                    longClickEnabled = true
                    picassoImages.loadChatThumbnail(model.imageUrl)
                            .noFade()
                            .into(imageView, ObjectHolder(this@RightImageMessageViewHolder))
                }
                MessageModel.MessageStatus.PREPARING -> {
                    timeLabel.hide()
                    progressBar.hide()
                    imageView.setImageDrawable(root.context.getDrawable(R.drawable.image_progress_redesigned))
                    imageView.show()
                }
                // A failed send shows only the time label, with both the image and the progress
                // bar hidden.
                MessageModel.MessageStatus.FAILED -> {
                    imageView.hide()
                    progressBar.hide()
                    timeLabel.show()
                }
            }
        }
    }

    /**
     * Runs after every earlier initializer. ensureInitialized is called before the component is
     * asked for PicassoImages.
     */
    init {
        val context = binding.root.context.applicationContext as LanriDor
        val component = context.backendRepositoryComponent
        context.ensureInitialized()
        picassoImages = component.picassoImages()
        chatViewHolderUtils = ChatViewHolderUtils()
    }
}
