/*
 * Shows an incoming image message in a chat list. bind reads a MessageModel, shows or hides the
 * header line, sets up the image area based on the message status, and then refreshes the vertical
 * status bar. Kotlin runs initializers top to bottom, so the order of declarations matters here.
 * The settings lookup and the menu are built first, then the photo click hook is attached, and the
 * last init block fills picassoImages and chatViewHolderUtils, which bind needs. The menu actions
 * read model when they are tapped, so they always act on whatever was bound last.
 */
package chat.imagemessage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.ItemViewHolder
import bottomsheet.BottomSheetMenu
import app.task.TaggedHolder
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
import app.chat.binding.MessageLeftBinding

class LeftImageMessageViewHolder(
    parent: ViewGroup,
    private val callback: MessageListener,
    private val imageCallback: ImageViewListener?,
    private val downloadCallback: ImageDownloadListener?,
    val rootView: ViewGroup
) : ItemViewHolder(
    MessageLeftBinding.inflate(LayoutInflater.from(parent.context), parent, false), null
), KoinComponent {
    val binding: MessageLeftBinding get() = vb as MessageLeftBinding

    /**
     * bind resets this to false every time and sets it to true only when a long-click listener is
     * attached, so a recycled holder never keeps the flag from its previous message.
     */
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
            // The email entry is decided once, when the holder is constructed. Changing the
            // setting later does not change an existing menu, which therefore holds either one or
            // two actions.
            if (user.sendToEmailEnabled) {
                add(
                    ChatAction(R.string.chat_photo_to_send_to_email,
                        action = { imageCallback?.sendImageByEmail((model as MessageModel).imageUrl) },
                        null
                    )
                )
            }
            add(ChatAction(R.string.chat_photo_to_save_to_gallery, action = {
                downloadCallback?.saveImageToGallery((model as MessageModel).imageUrl)
            }, null))
        },
        showCancelButton = true)

    init {
        binding.root.setOnClickById(R.id.photoView) {
            callback.onImageClick(model)
        }
    }

    private lateinit var picassoImages: PicassoImages
    private lateinit var chatViewHolderUtils: ChatViewHolderUtils

    /**
     * The cast means any other BaseModel fails with a ClassCastException before anything is bound.
     */
    override fun bind(model: BaseModel) {
        model as MessageModel

        longClickEnabled = false

        // 1. Header line
        if (model.isShowHeader) {
            binding.headerLineView.bind(model, chatViewHolderUtils)
            binding.headerLineView.show()
        } else {
            binding.headerLineView.hide()
        }

        // 2. Content
        logInfo("RedesImageMessaLeftVH", "populateImageMessage: status: " + model.messageStatus
                + ", model: " + model.id
                + ", this: " + this)
        // The !! throws if the status is null. For example, a READ message takes the first branch,
        // loads its thumbnail and becomes long-clickable, while a PREPARING message shows a
        // placeholder drawable instead.
        when (model.messageStatus!!) {
            MessageModel.MessageStatus.PENDING,
            MessageModel.MessageStatus.SENT,
            MessageModel.MessageStatus.DELIVERED,
            MessageModel.MessageStatus.READ -> {
                binding.apply {
                    // INVISIBLE keeps the avatar's layout space while the progress bar is shown.
                    // The TaggedHolder given to into receives Picasso's result for this holder.
                    avatar.visibility = View.INVISIBLE
                    progressBar.show()
                    avatar.setOnLongClickListener(MessageLongClickListener(1, this@LeftImageMessageViewHolder))
                    longClickEnabled = true
                    picassoImages.loadChatThumbnail(model.imageUrl)
                        .noFade()
                        .into(avatar, TaggedHolder(1, this@LeftImageMessageViewHolder))
                }
            }
            MessageModel.MessageStatus.PREPARING -> {
                binding.apply {
                    progressBar.hide()
                    avatar.setImageDrawable(root.context.getDrawable(R.drawable.image_progress_redesigned))
                    avatar.show()
                }
            }
            MessageModel.MessageStatus.FAILED -> {
                // An incoming message is expected never to reach FAILED, so this state stops
                // binding with an exception.
                throw IllegalStateException("Received message cannot have FAILED state!")
            }
        }

        // 3. Status bar line
        binding.verticalStatusBar.updateVisibility(model)
    }

    /**
     * Declared after the other initializers, so it runs last. ensureInitialized is called before
     * the component is asked for PicassoImages.
     */
    init {
        val context = binding.root.context.applicationContext as LanriDor
        val component = context.backendRepositoryComponent
        context.ensureInitialized()
        picassoImages = component.picassoImages()
        chatViewHolderUtils = ChatViewHolderUtils()
    }
}
