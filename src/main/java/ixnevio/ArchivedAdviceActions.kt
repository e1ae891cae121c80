/*
 * Handles chat, file, availability and image callbacks for an archived advice details screen by
 * passing the work to the wrapped fragment and its presenter. The handlers reach the fragment's
 * context or presenter through non-null assertions, so they need the fragment attached and its
 * presenter set. Asynchronous work starts here, but results come back through observer classes.
 * Those observers are held in the presenter's disposables or bound to the fragment's lifecycle.
 */
package ixnevio

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.widget.Toast
import chatactions.ChatMessageCallbacks
import chatactions.FileMessageCallbacks
import chatactions.FileMessageMenuCallbacks
import chatactions.ImageDownloadListener
import chatactions.ImageViewListener
import com.ixtalia.share.view.DocsFileViewerActivity
import com.ixtalia.share.view.PDFsFileViewerActivity
import com.ixtalia.share.view.VideoViewActivity
import app.document.DocumentType
import documents.DocumentUtils
import lanridor.images.work.ImageWorkFactory
import mainthread.MainThreadSchedulers
import app.chat.ui.AppNavigation
import presence.SenderAvailabilityListener
import app.schedulers.IoSchedulers
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.Availability
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.screen.ixnevio.details.fragment.ArchivedAdviceDetailsFragment
import uk.co.lanridor.screen.ixnevio.details.fragment.ImageDownloadObserver
import uk.co.lanridor.screen.ixnevio.details.fragment.PhotoEmailObserver

class ArchivedAdviceActions(@JvmField val fragment: ArchivedAdviceDetailsFragment) :
    ChatMessageCallbacks,
    FileMessageCallbacks,
    FileMessageMenuCallbacks,
    SenderAvailabilityListener,
    ImageViewListener,
    ImageDownloadListener {

    override fun copyMessage(message: MessageModel) {
        val context = fragment.context!!
        val clipboard = context.getSystemService("clipboard") as ClipboardManager
        val label = fragment.getString(R.string.chat_clipboard_clip_label)
        clipboard.setPrimaryClip(ClipData.newPlainText(label, message.message))
        Toast.makeText(fragment.context!!, fragment.getString(R.string.chat_copy_success), Toast.LENGTH_SHORT).show()
    }

    override fun onMessageIdSelected(messageId: String) {
    }

    /**
     * Records a tracking event and shows progress. It then runs sendChatImageToEmail for the pin
     * code on the computation scheduler and delivers the result on the main thread to a
     * PhotoEmailObserver held in the presenter's disposables.
     */
    override fun refreshChat(advicePinCode: String) {
        val presenter = fragment.presenter!!
        presenter.resourceProvider.trackSendChatImageToEmail()
        presenter.view!!.showProgress()
        val disposables = presenter.disposables
        val completable = presenter.sendChatImageToEmail.run(advicePinCode)
            .subscribeOn(IoSchedulers.computation)
            .observeOn(MainThreadSchedulers.mainThread())
        val observer = PhotoEmailObserver(presenter)
        completable.subscribe(observer)
        disposables.add(observer)
    }

    /**
     * The checks run in order and the first match wins. Document mime types open the docs viewer,
     * then types containing the PDF mime open the PDF viewer, then video types open the video
     * player. Any other type does nothing.
     */
    override fun openAttachment(url: String, isLocal: Boolean, fileName: String, mimeType: String) {
        if (DocumentUtils.isDocumentMimeType(mimeType)) {
            val intent = DocsFileViewerActivity.createIntent(fragment.context!!, url, fileName, false)
            AppNavigation.startActivity(fragment.context!!, intent)
            return
        }

        if (mimeType.contains(DocumentType.PDF.getMimeType())) {
            val intent = PDFsFileViewerActivity.createIntent(fragment.context!!, url, fileName, false)
            AppNavigation.startActivity(fragment.context!!, intent)
            return
        }

        if (mimeType.contains(DocumentType.VIDEO.getMimeType())) {
            val ctx = fragment.context!!
            val intent = Intent(ctx, VideoViewActivity::class.java)
            intent.putExtra("videoUrl", url)
            AppNavigation.startActivity(fragment.context!!, intent)
        }
    }

    /**
     * Chains four work steps (get URL, save, transform to the preferred maximum pixel count,
     * update) and enqueues them as one sequence. Progress is followed through the work id of the
     * transform step.
     */
    override fun sendImageToEmail(imageUrl: String) {
        val presenter = fragment.presenter!!
        val getUrl = ImageWorkFactory.createGetImageUrlWork(imageUrl)
        val saveImage = ImageWorkFactory.createSaveImageWork()
        val transform = ImageWorkFactory.createImageTransformationWork(
            presenter.preferences.getImageQuality().getMaxPixels()
        )
        val update = ImageWorkFactory.createUpdateImageWork()

        val builder = presenter.taskBuilder
        builder.beginWith(getUrl)
            .then(saveImage)
            .then(transform)
            .then(update)
            .enqueue()

        val workId = transform.workId
        // Observed while the screen is started and released when it is destroyed.
        builder.observeWork(workId).observe(fragment, ImageDownloadObserver(presenter))
    }

    override fun updateSenderAvailability(userId: Long?, availability: Availability?) {
        val presenter = fragment.presenter!!
        // The status map changes only when the user already has an entry; unknown users are not
        // added.
        val status = presenter.userStatuses[userId]
        if (status != null) {
            status.status = availability
        }
        for (entry in presenter.chatEntries) {
            // userId is force-unwrapped only after an entry turns out to be a MessageModel, so a
            // null id passes when there are no message entries.
            if (entry is MessageModel && entry.senderBackendId == userId!!) {
                entry.senderAvailability = availability
            }
        }
        // The entries were changed in place, so the whole adapter is refreshed. Nothing is
        // refreshed while the presenter has no view.
        val view = presenter.view
        if (view != null) {
            view.adapter!!.notifyDataSetChanged()
        }
    }
}
