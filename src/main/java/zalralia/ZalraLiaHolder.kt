/*
 * Shows a chat message that carries a web link, in a left or right layout picked by viewType, with
 * a link preview, a header, status views and a copy/share bottom-sheet menu. Before construction,
 * inflateBinding inflates the matching layout and builds its binding; init then sets up the menu
 * and the preview's click targets. Each bind fills the header, footer and body text, resolves the
 * message's URL into currentUrl and starts a preview fetch for it. WeblinkLinkCallback reads
 * currentUrl, so a tap on the image or text opens the URL from the latest bind, or an empty string
 * if bind has not run yet.
 */
package zalralia

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.chat.binding.ChatLeftMessageBinding
import app.chat.binding.ChatRightMessageBinding
import logging.SystemMessageTypeConverter
import app.linkpreview.LinkPreviewFetcher
import app.linkpreview.PreviewFetchTask
import app.links.AuthCallback
import bottomsheet.BottomSheetMenu
import app.preview.UrlPreviewRequest
import app.support2.AppUtils
import app.ui.base.ItemViewHolder
import app.ui2.UrlLinkMovementMethod
import app.ui2.UrlUtils
import app.ui3.ChatViewHolderUtils
import chat.view.ChatAction
import chat.view.ChatEventHandler
import com.ixtalia.domain.common.BaseModel
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.screen.chat.common.fragment.LongTouchInterceptingTextView
import uk.co.lanridor.screen.chat.common.fragment.redesigned.LinkClickHandler
import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineLeftView
import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineRightView
import uk.co.lanridor.screen.chat.common.fragment.view.MessageStatusView
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView

class ZalraLiaHolder constructor(parent: ViewGroup,
                                       private val activity: Activity,
                                       val linkCallback: LinkClickHandler,
                                       val copyHandler: ChatEventHandler,
                                       val shareHandler: ChatEventHandler,
                                       val rootView: ViewGroup,
                                       private val viewType: Int) : ItemViewHolder(inflateBinding(parent, viewType), null) {

    /**
     * Reads vb as a ViewBinding; every use below casts it again to ChatLeftMessageBinding or
     * ChatRightMessageBinding, and the cast holds only because viewType chose the same layout in
     * inflateBinding.
     */
    val binding: ViewBinding get() = vb as ViewBinding

    private val chatViewHolderUtils: ChatViewHolderUtils
    private val urlResolver: UrlUtils
    private val linkPreviewHelper: SystemMessageTypeConverter
    val bottomSheetMenu: BottomSheetMenu

    /**
     * Starts empty and is overwritten on every bind, so a recycled holder opens the URL of the
     * message it was last bound to, not an earlier one.
     */
    var currentUrl = ""

    /**
     * Both branches build the same two-entry menu and the same tap targets; they differ only in
     * which binding class the root and views come from.
     */
    init {
        chatViewHolderUtils = ChatViewHolderUtils()
        urlResolver = UrlUtils()
        linkPreviewHelper = SystemMessageTypeConverter(29)

        if (viewType == VIEW_TYPE_RIGHT) {
            val right = binding as ChatRightMessageBinding
            val chatActions = ArrayList<ChatAction>()
            // The action code passed here must match WeblinkMenuAction's branches: 0 copies and 1
            // shares, so swapping the codes would swap what the menu entries do.
            chatActions.add(ChatAction(R.string.chat_copy_action, WeblinkMenuAction(this, 0), null))
            chatActions.add(ChatAction(R.string.chat_share_action, WeblinkMenuAction(this, 1), null))
            bottomSheetMenu = BottomSheetMenu(R.string.bottom_sheet_menu_actions, chatActions, true)
            // Codes 0 and 1 both make WeblinkLinkCallback open currentUrl and ignore the clicked
            // value, so the image and the text container behave the same on tap.
            AppUtils.setOnClickById(right.root, R.id.image, WeblinkLinkCallback(this, 0))
            AppUtils.setOnClickById(right.root, R.id.textContainer, WeblinkLinkCallback(this, 1))

            right.avatar.setOnLongClickListener(NewFileFabClickListener(this, 0))
            right.divider.setOnLongClickListener(NewFileFabClickListener(this, 1))
            (itemView.context.applicationContext as LanriDor).remoteConfigurationRepositoryComponent
        } else {
            val left = binding as ChatLeftMessageBinding
            val chatActions = ArrayList<ChatAction>()
            chatActions.add(ChatAction(R.string.chat_copy_action, WeblinkMenuAction(this, 0), null))
            chatActions.add(ChatAction(R.string.chat_share_action, WeblinkMenuAction(this, 1), null))
            bottomSheetMenu = BottomSheetMenu(R.string.bottom_sheet_menu_actions, chatActions, true)
            AppUtils.setOnClickById(left.root, R.id.image, WeblinkLinkCallback(this, 0))
            AppUtils.setOnClickById(left.root, R.id.textContainer, WeblinkLinkCallback(this, 1))

            left.avatar.setOnLongClickListener(NewFileFabClickListener(this, 0))
            left.divider.setOnLongClickListener(NewFileFabClickListener(this, 1))
            (left.root.context.applicationContext as LanriDor).remoteConfigurationRepositoryComponent
        }
    }

    /**
     * The cast to MessageModel in each branch requires the adapter to pass a MessageModel; any
     * other BaseModel throws a ClassCastException here.
     */
    override fun bind(model: BaseModel) {
        when (viewType) {
            VIEW_TYPE_LEFT -> {
                val messageModel = model as MessageModel

                // The left layout only toggles its header; unlike the right branch, it has no
                // footer status view to show or hide.
                if (messageModel.isShowHeader) {
                    (binding as ChatLeftMessageBinding).headerLine.bind(messageModel, chatViewHolderUtils)
                    AppUtils.showView((binding as ChatLeftMessageBinding).headerLine)
                } else {
                    AppUtils.hideView((binding as ChatLeftMessageBinding).headerLine)
                }
                (binding as ChatLeftMessageBinding).messageBody.text = messageModel.message
                // The URL is stored before the fetch starts so that the preview request and later
                // taps on the image or text use the same resolved value.
                currentUrl = urlResolver.resolveUrl(messageModel.message)
                // The left branch passes 1 as the request's first argument and the right branch
                // passes 2, along with this holder and the URL.
                val previewFetcher = LinkPreviewFetcher(UrlPreviewRequest(1, this, currentUrl))
                // The fetcher also gets the URL directly, in addition to the copy held by the
                // request.
                previewFetcher.url = currentUrl
                // A new fetch task is created and started on every bind, so binding the same
                // holder again starts another fetch.
                PreviewFetchTask(0, previewFetcher).execute()
                (binding as ChatLeftMessageBinding).statusBar.updateVisibility(messageModel)
            }
            else -> {
                val messageModel = model as MessageModel

                if (messageModel.isShowHeader) {
                    (binding as ChatRightMessageBinding).headerRightLine.bind(messageModel, chatViewHolderUtils)
                    AppUtils.showView((binding as ChatRightMessageBinding).headerRightLine)
                } else {
                    AppUtils.hideView((binding as ChatRightMessageBinding).headerRightLine)
                }
                // The footer status is bound only when it will be shown, so a hidden status view
                // keeps whatever it showed for an earlier message.
                if (messageModel.isShowFooter) {
                    (binding as ChatRightMessageBinding).statusView.bindStatus(messageModel)
                    AppUtils.showView((binding as ChatRightMessageBinding).statusView)
                } else {
                    AppUtils.hideView((binding as ChatRightMessageBinding).statusView)
                }
                // Runs on every right-side bind before the body text and URL are set, so the
                // group's flag starts out false for each message.
                AppUtils.setVisibilityFlag((binding as ChatRightMessageBinding).group, false)
                (binding as ChatRightMessageBinding).messageBody.text = messageModel.message
                currentUrl = urlResolver.resolveUrl(messageModel.message)
                val previewFetcher = LinkPreviewFetcher(UrlPreviewRequest(2, this, currentUrl))
                previewFetcher.url = currentUrl
                PreviewFetchTask(0, previewFetcher).execute()
                (binding as ChatRightMessageBinding).statusBar.updateVisibility(messageModel)
            }
        }
    }

    companion object {

        /**
         * Public, unlike VIEW_TYPE_RIGHT, so callers outside the class can name the left type.
         */
        const val VIEW_TYPE_LEFT = 0

        private const val VIEW_TYPE_RIGHT = 1

        // Looks up a child view of the inflated layout, failing like generated view binding code does
        private fun <T : View> requireView(root: View, id: Int): T =
                ViewBindings.findChildViewById<T>(root, id)
                        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        /**
         * Runs in the companion because its result is passed to the ItemViewHolder constructor,
         * before any instance members exist. Passing parent with attachToRoot set to false gives
         * the view its layout params without adding it to the parent.
         */
        private fun inflateBinding(parent: ViewGroup, viewType: Int): ViewBinding {
            if (viewType == VIEW_TYPE_RIGHT) {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.element_weblink_preview_right, parent, false)

                // Results of these lookups are discarded, but each still throws with the resource
                // name if the layout lacks that id, so a broken layout fails at inflation instead
                // of later.
                requireView<Barrier>(view, R.id.bottomBarrier)
                requireView<Barrier>(view, R.id.endBarrier)
                val headerLineView = requireView<MessageHeaderLineRightView>(view, R.id.headerLineView)
                val host = requireView<TextView>(view, R.id.host)
                val image = requireView<ImageView>(view, R.id.image)
                requireView<Group>(view, R.id.linkClickableContainer)
                val linkVisibilityContainer = requireView<Group>(view, R.id.linkVisibilityContainer)
                requireView<Guideline>(view, R.id.marginStartGuideline)
                val messageView = requireView<LongTouchInterceptingTextView>(view, R.id.messageView)
                val recipientStatusView = requireView<MessageStatusView>(view, R.id.recipientStatusView)
                requireView<Space>(view, R.id.spacer)
                val textContainer = requireView<View>(view, R.id.textContainer)
                val title = requireView<TextView>(view, R.id.title)
                val verticalStatusBar = requireView<MessageVerticalStatusBarView>(view, R.id.verticalStatusBar)

                // The right binding takes ten views, including recipientStatusView, which the left
                // layout does not have. The cast needs the layout's root to be a ConstraintLayout.
                return ChatRightMessageBinding(view as ConstraintLayout,
                        headerLineView,
                        host,
                        image,
                        linkVisibilityContainer,
                        messageView,
                        recipientStatusView,
                        textContainer,
                        title,
                        verticalStatusBar)
            }
            // Reached for any viewType other than VIEW_TYPE_RIGHT, so an unknown value inflates
            // the left layout.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.element_weblink_preview_left, parent, false)

            val layout = view as ConstraintLayout
            val headerLineView = requireView<MessageHeaderLineLeftView>(view, R.id.headerLineView)
            val host = requireView<TextView>(view, R.id.host)
            val image = requireView<ImageView>(view, R.id.image)
            requireView<Group>(view, R.id.linkClickableContainer)
            val linkVisibilityContainer = requireView<Group>(view, R.id.linkVisibilityContainer)
            requireView<Guideline>(view, R.id.marginEndGuideline)
            val messageView = requireView<LongTouchInterceptingTextView>(view, R.id.messageView)
            requireView<Space>(view, R.id.spacer)
            val textContainer = requireView<View>(view, R.id.textContainer)
            val title = requireView<TextView>(view, R.id.title)
            val verticalStatusBar = requireView<MessageVerticalStatusBarView>(view, R.id.verticalStatusBar)

            return ChatLeftMessageBinding(layout,
                    headerLineView,
                    host,
                    image,
                    linkVisibilityContainer,
                    messageView,
                    textContainer,
                    title,
                    verticalStatusBar)
        }

        /**
         * The binding cast requires a holder built with the left view type. Links tapped in the
         * body go through resolveUrl and then to WeblinkLinkCallback with code 2, which casts the
         * clicked value to String and passes it to handleLink instead of using currentUrl.
         */
        fun attachLeftUrlHandler(holder: ZalraLiaHolder) {
            val messageBody = (holder.binding as ChatLeftMessageBinding).messageBody
            // A bound reference to this holder's resolver; the companion can read the private
            // urlResolver because it belongs to the same class.
            val urlTransformer = holder.urlResolver::resolveUrl
            val onLinkClickCallback = WeblinkLinkCallback(holder, 2)
            messageBody.movementMethod = UrlLinkMovementMethod(urlTransformer, onLinkClickCallback)
            AuthCallback.makeLinksClickable(messageBody)
        }

        /**
         * Same as attachLeftUrlHandler but for the right binding, so it must only be called on a
         * holder built with VIEW_TYPE_RIGHT.
         */
        fun attachRightUrlHandler(holder: ZalraLiaHolder) {
            val messageBody = (holder.binding as ChatRightMessageBinding).messageBody
            val urlTransformer = holder.urlResolver::resolveUrl
            val onLinkClickCallback = WeblinkLinkCallback(holder, 2)
            messageBody.movementMethod = UrlLinkMovementMethod(urlTransformer, onLinkClickCallback)
            AuthCallback.makeLinksClickable(messageBody)
        }

    }

}
