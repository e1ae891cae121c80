package uk.co.lanridor.screen.chat.common.fragment.redesigned

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.presenter.ChatFragmentPresenter
import app.support2.AppUtils
import butterknife.ButterKnife
import butterknife.Unbinder
import chat.view.ChatEventHandler
import codec.MediaCodecHelper
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import app.ui.base.ItemAdapter
import app.ui.base.ItemBinder
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.BaseChatEntryModel
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.data.source.backend.images.PicassoImages
import uk.co.lanridor.screen.chat.common.fragment.sendmessage.SendMessageFragment
import java.io.File

/**
 * Base of every chat screen (direct, team, forum, pager, advice): the message list, the loading
 * indicators, the attach dialog and the send-message child fragment in
 * sendMessageFragmentContainer. Subclasses build the presenter and the send-message fragment in
 * onCreate; the view binding (ChatBaseFragment_ViewBinding) fills the view fields.
 */
open class ChatBaseFragment : Fragment() {

    @JvmField
    var rootView: ViewGroup? = null

    @JvmField
    var progress: FrameLayout? = null

    @JvmField
    var chatProgress: LinearLayout? = null

    @JvmField
    var recyclerView: RecyclerView? = null

    @JvmField
    var attachToMessageDialog: View? = null

    @JvmField
    var goToLastUnreadMessageButton: View? = null

    @JvmField
    var attachCardButton: TextView? = null

    @JvmField
    var galleryOptionButton: TextView? = null

    @JvmField
    var videoLinkButton: TextView? = null

    @JvmField
    var attachVideoButton: TextView? = null

    /** The toolbar of the hosting chat activity, once the view exists. */
    @JvmField
    var toolbar: Toolbar? = null

    @JvmField
    var title: String? = null

    lateinit var presenter: ChatFragmentPresenter

    lateinit var mediaCodecHelper: MediaCodecHelper

    /** The media helper, under the name the advice chat sets it by. */
    var eventHandler: MediaCodecHelper
        get() = mediaCodecHelper
        set(value) {
            mediaCodecHelper = value
        }

    lateinit var picassoImages: PicassoImages

    lateinit var sendMessageFragment: SendMessageFragment

    /** The answer-to-resolution card's buttons (the advice chat): accept and reject, run by the send-message child. */
    val callbacks = ResolutionCallbacks()

    inner class ResolutionCallbacks {
        /** Accept: the advice presenter accepts the resolved advice. */
        fun onPrimaryClick() = sendMessageFragment.onViewCreatedHook()

        /** Reject: the advice presenter reopens it. */
        fun onSecondaryClick() = sendMessageFragment.onResumeHook()
    }

    /** The send-message child's input, once its view is bound (the draft goes there). */
    @JvmField
    var messageInput: SendMessageFragment.SendMessageView? = null

    /** Starts a reply to a message in the send-message input (the list's reply actions). */
    @JvmField
    val replyHandler = ReplyHandler()

    /** What the list shows; items names the same list. */
    @JvmField
    val entries = ArrayList<BaseChatEntryModel>()

    @JvmField
    val items: ArrayList<BaseChatEntryModel> = entries

    /** Set by the screen once its list factory exists; setupViews attaches it. */
    lateinit var adapter: ChatEntriesAdapter

    /** Set once files came back from a picker, until they are sent. */
    @JvmField
    var hasPickedFiles = false

    @JvmField
    var isUploading = false

    /** true while a file upload runs. */
    @JvmField
    val uploadState = UploadState()

    /** Opens a downloaded file with an app that can show it. */
    @JvmField
    val fileOpener = FileOpener(this)

    /** Position of the first unread message, or -1. */
    @JvmField
    var firstUnreadPosition = -1

    private var unbinder: Unbinder? = null

    /** true once setupViews built the adapter itself, so a new view gets a new one. */
    private var builtAdapter = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_chat_redesigned, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = activity?.findViewById(R.id.toolbar)
        setupViews()
        if (this::presenter.isInitialized) {
            presenter.attachView(this)
        }
    }

    override fun onDestroyView() {
        if (this::presenter.isInitialized) {
            presenter.detachView()
        }
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    /** Lays the message list out from the bottom and attaches the list adapter. */
    open fun setupViews() {
        val list = recyclerView ?: return
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.stackFromEnd = true
        list.layoutManager = layoutManager
        if (!this::adapter.isInitialized || builtAdapter) {
            builtAdapter = true
            // The list's view factory: every kind of chat entry, its events handled by this chat.
            val events = chat.view.ChatEventHandler(this)
            val taps = MessageLifecycleHandler(this)
            adapter = ChatEntriesAdapter(chat.view.MessageViewFactory(
                activity = requireActivity(), imageMessageLifecycleHandler = taps, imageMessageEventHandler = events,
                imageDownloadEventHandler = events, patientCardEventHandler = events, oldPatientEventHandler = events,
                replyMessageEventHandler = events, textMessageEventHandler = events, answerAdviceEventHandler = events,
                adviceResolutionEventHandler = events, fileMessageEventHandler = events, forwardedLinkHandler = events,
                answerPagerArchivedEventHandler = events, messageLifecycleHandler = taps, zalraLiaEventHandler = events,
                weblinkImageDownloadEventHandler = events, rootView = list
            ), entries)
        }
        list.adapter = adapter
        list.addOnScrollListener(OlderMessagesScrollListener(layoutManager))
    }

    /**
     * Scrolling up to the first entry loads the older page (the presenter's onScrollToTop), once for
     * each list size and first entry, so a page that is still loading or brought nothing is not asked
     * for again, but a list the chat reloaded (its newest page) is.
     */
    inner class OlderMessagesScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
        private var requestedAt = -1
        private var requestedFirst: BaseChatEntryModel? = null

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy < 0 && layoutManager.findFirstVisibleItemPosition() == 0 &&
                (requestedAt != entries.size || requestedFirst !== entries.firstOrNull())) {
                requestedAt = entries.size
                requestedFirst = entries.firstOrNull()
                presenter.onScrollToTop()
            }
        }
    }

    fun showLoading() {
        progress?.let { AppUtils.showView(it) }
    }

    fun hideLoading() {
        progress?.let { AppUtils.hideView(it) }
    }

    fun showProgress() {
        showLoading()
    }

    fun showMessagesProgress() {
        chatProgress?.let { AppUtils.showView(it) }
    }

    fun hideMessagesProgress() {
        chatProgress?.let { AppUtils.hideView(it) }
    }

    fun scrollToBottom() {
        if (entries.isNotEmpty()) {
            recyclerView?.scrollToPosition(entries.size - 1)
        }
    }

    fun showErrorMessage(message: String?) {
        val context = context ?: return
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    fun showError(message: String?) {
        showErrorMessage(message)
    }

    fun handleError(error: Throwable) {
        hideLoading()
        showErrorMessage(error.localizedMessage ?: getString(R.string.error_common_error_later))
    }

    fun onOperationCompleted() {
        hideLoading()
    }

    fun onFileDeleted() {
        hideLoading()
    }

    fun onFileDeleteFailed() {
        hideLoading()
        showErrorMessage(getString(R.string.error_common_error_later))
    }

    /** Opens the created video meeting in the app that handles its link. */
    fun openMeeting(roomUrl: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(roomUrl)))
    }

    fun onMeetingError() {
        hideLoading()
    }

    fun enableMessaging() {
        view?.findViewById<View>(R.id.sendMessageFragmentContainer)?.let { AppUtils.showView(it) }
    }

    fun disableMessaging() {
        view?.findViewById<View>(R.id.sendMessageFragmentContainer)?.let { AppUtils.hideView(it) }
    }

    fun showUploadProgress() {
        isUploading = true
        uploadState.accept(true)
    }

    fun showUploadSuccess() {
        isUploading = false
        uploadState.accept(false)
    }

    fun hideProgress() {
        hideLoading()
    }

    fun onUploadStarted() {
        showUploadProgress()
    }

    fun onSaveFinished() {
        showUploadSuccess()
    }

    fun showUploading() {
        showUploadProgress()
    }

    /** The picked file was refused (its type or size): nothing is sent. */
    fun showUploadRejected() {
        resetUploadState()
        showErrorMessage(getString(R.string.error_common_error_later))
    }

    fun resetUploadState() {
        isUploading = false
        uploadState.accept(false)
    }

    fun copyToClipboard(labelRes: Int, text: String?) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(labelRes), text))
    }

    fun onAttachToMessageDialogClicked() {
        val dialog = attachToMessageDialog ?: return
        if (dialog.visibility == View.VISIBLE) {
            AppUtils.hideView(dialog)
        } else {
            AppUtils.showView(dialog)
        }
    }

    fun onGoToFirstUnreadMessageButton() {
        goToLastUnreadMessageButton?.let { AppUtils.hideView(it) }
        if (firstUnreadPosition >= 0) {
            recyclerView?.scrollToPosition(firstUnreadPosition)
        } else {
            scrollToBottom()
        }
    }

    /** A patient card is picked (SelectCardActivity) and sent into this chat, which then shares it. */
    fun onAttachCardButtonClicked() {
        closeAttachDialog()
        @Suppress("DEPRECATION")
        startActivityForResult(Intent(requireContext(), uk.co.lanridor.screen.selectcard.SelectCardActivity::class.java), REQUEST_SELECT_CARD)
    }

    fun onShareGalleryPhotoButtonClicked() {
        pick("image/*", REQUEST_PICK_PHOTO)
    }

    fun onShareVideoLinkButtonClicked() {
        closeAttachDialog()
        ChatEventHandler(this).onComplete()
    }

    fun onAttachVideoButtonClicked() {
        pick("video/*", REQUEST_PICK_VIDEO)
    }

    fun onAttachPhotoButtonClicked() {
        pick("image/*", REQUEST_PICK_PHOTO)
    }

    fun onShareFileButtonClicked() {
        pick("*/*", REQUEST_PICK_FILE)
    }

    private fun closeAttachDialog() {
        attachToMessageDialog?.let { AppUtils.hideView(it) }
    }

    private fun pick(mimeType: String, requestCode: Int) {
        closeAttachDialog()
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = mimeType
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        @Suppress("DEPRECATION")
        startActivityForResult(intent, requestCode)
    }

    /**
     * A picked document is copied into the cache folder under its own name and handed to the
     * presenter, which uploads and sends it.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SELECT_CARD && resultCode == android.app.Activity.RESULT_OK && data != null) {
            messageInput?.getPresenter()?.sendMessageWithCard(data.getLongExtra("EXTRA_CARD_ID", 0L),
                data.getStringExtra("EXTRA_CARD_TITLE"), data.getSerializableExtra("EXTRA_PATIENT_DOB") as java.util.Date?,
                data.getSerializableExtra("EXTRA_PATIENT_GENDER") as com.ixtalia.api.common.model.enums.Gender?,
                data.getStringExtra("EXTRA_PATIENT_IDENTIFICATOR"))
            return
        }
        val uri = data?.data
        if (resultCode != android.app.Activity.RESULT_OK || uri == null ||
            requestCode !in REQUEST_PICK_PHOTO..REQUEST_PICK_FILE
        ) {
            return
        }
        val resolver = requireContext().contentResolver
        val cacheDir = requireContext().cacheDir
        Thread {
            val name = (try { displayName(resolver, uri) } catch (e: Exception) { null })
                ?: uri.lastPathSegment?.substringAfterLast('/') ?: "attachment"
            val file = File(cacheDir, name)
            val copied: Boolean? = try {
                resolver.openInputStream(uri)?.use { input ->
                    file.outputStream().use { output -> input.copyTo(output) }
                    true
                }
            } catch (e: Exception) {
                false
            }
            activity?.runOnUiThread {
                if (!isAdded || copied == null) return@runOnUiThread
                if (copied) {
                    hasPickedFiles = true
                    presenter.showFile(file, name)
                } else {
                    showErrorMessage(getString(R.string.error_common_error_later))
                }
            }
        }.start()
    }

    private fun displayName(resolver: android.content.ContentResolver, uri: Uri): String? =
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0)?.substringAfterLast('/') else null
        }

    inner class ReplyHandler {
        fun replyTo(message: MessageModel) {
            messageInput?.replyTo(message)
        }

        fun onReply(message: MessageModel) {
            replyTo(message)
        }
    }

    /** The chat list's adapter over entries; the holders come from the list's view factory. */
    class ChatEntriesAdapter(binder: ItemBinder, entries: ArrayList<BaseChatEntryModel>) : ItemAdapter(binder, entries) {
        fun notifyEntriesChanged() {
            notifyDataSetChanged()
        }

        fun dispatchUpdates() {
            notifyDataSetChanged()
        }
    }

    /** Whether an upload runs; its latest value is replayed to new observers of states. */
    class UploadState : Consumer<Boolean> {
        val states: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

        override fun accept(uploading: Boolean) {
            states.onNext(uploading)
        }
    }

    /** Opens files with the app that shows their type. */
    class FileOpener(private val fragment: Fragment) {
        fun openFile(file: File, path: String) {
            val context = fragment.requireContext()
            val uri = androidx.core.content.FileProvider.getUriForFile(
                context, context.packageName + ".fileprovider", file
            )
            val type = android.webkit.MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(path.substringAfterLast('.', "")) ?: "*/*"
            val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            fragment.startActivity(intent)
        }
    }

    companion object {
        const val REQUEST_PICK_PHOTO = 7101
        const val REQUEST_PICK_VIDEO = 7102
        const val REQUEST_PICK_FILE = 7103
        const val REQUEST_SELECT_CARD = 7104
    }

    /** Only the advice chat has a resolve button; its fragment shows and hides it through its host. */
    open fun showResolveButton() {
    }

    open fun hideResolveButton() {
    }
}
