/*
 * Packs many unrelated one-argument callbacks into one function object: arity picks the branch in
 * invoke, and target is the object that branch casts and acts on. The branches cover the search
 * paging error handler (0), opening a file from a chat fragment (9), patient-card, file and image
 * taps on chat message view holders, the upload-save result of the chat advice presenter (16) and
 * a retry-or-fail decision (27). The class holds no state beyond those two fields; the retry
 * counter lives in the IndexedDelegate. An arity paired with the wrong target type fails with
 * ClassCastException at the branch's first cast.
 */
package app.search2

import androidx.compose.ui.text.w_2
import analytics.AnalyticsTracker
import analytics.trackEvent
import app.conversation2.setRequest
import chat.advice.ChatAdvicePresenter
import chat.viewholder.LeftMessageViewHolder
import chat.viewholder.RightMessageViewHolder
import filemessage.FileMessageLeftViewHolder
import filemessage.FileMessageRightViewHolder
import chat.imagemessage.LeftImageMessageViewHolder
import chat.imagemessage.RightImageMessageViewHolder
import chatlisteners.PatientCardClickListener
import com.ixtalia.files.domain.usecase.UploadFileUseCase
import com.ixtalia.search.domain.common.NetworkState
import pagecallbacks.PageCallback
import pageparams.PageParams
import pagesource.KeyedPageSource
import app.delegate.IndexedDelegate
import saver.SaveSucceeded
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment
import java.io.File
import java.util.concurrent.TimeUnit

// Single callback class whose behaviour is selected by [arity].
class SwitchFunction1(
    val arity: Int,
    val target: Any?
) : (Any?) -> Any? {
    /**
     * Only i and source are kept, as arity and target, so the page source becomes the target of
     * the arity-0 branch.
     */
    constructor(source: KeyedPageSource, params: PageParams, useCase: PageCallback, i: Int) : this(i, source)

    /**
     * Most branches return Unit; arity 9 and 16 return null, and 27 returns the value built in
     * that branch.
     */
    override fun invoke(input: Any?): Any? {
        when (arity) {
            0 -> {
                val source = target as SearchPageSource
                // The input must be the error message String, which becomes a NetworkState error
                // on the source's stateLiveData only.
                val errorMessage = input as String
                val state = NetworkState.error(errorMessage)
                source.stateLiveData.i(state)
                return Unit
            }

            9 -> {
                val fragment = target as ChatBaseFragment
                val file = input as File
                // The file's absolute path is passed along with the File itself.
                fragment.fileOpener.openFile(file, file.absolutePath)
                return null
            }

            14 -> {
                val holder = target as LeftMessageViewHolder
                // With no listener set, the tap is ignored; otherwise the model's patient card is
                // passed on.
                val listener = holder.patientCardListener as PatientCardClickListener?
                if (listener != null) {
                    val chatPatientCardWrapper = (holder.model as MessageModel).chatPatientCardWrapper
                    listener.onPatientCardClick(chatPatientCardWrapper)
                }
                return Unit
            }

            15 -> {
                val holder = target as RightMessageViewHolder
                val listener = holder.patientCardListener
                if (listener != null) {
                    val chatPatientCardWrapper = (holder.model as MessageModel).chatPatientCardWrapper
                    listener.onPatientCardClick(chatPatientCardWrapper)
                }
                return Unit
            }

            16 -> {
                val presenter = target as ChatAdvicePresenter
                // Not always a SaveResult: the refused and network-failed uploads are app.saver's own results.
                val result = input
                val useCase = presenter.saveUploadFileUseCase
                // Progress is hidden before either branch, so it is hidden whatever the result.
                presenter.view.hideProgress()
                // Any result other than SaveSucceeded, including the refused and network-failed
                // ones, starts the upload of the presenter's pending request instead of finishing
                // the save.
                if (result == SaveSucceeded) {
                    presenter.completeSave()
                    (presenter.analytics as AnalyticsTracker).trackEvent("chat", 0, 0, 1)
                    presenter.view.onSaveFinished()
                } else {
                    presenter.view.onUploadStarted()
                    useCase.setRequest(presenter.pendingUpload.request as UploadFileUseCase.Request)
                    useCase.execute(w_2(21))
                }
                return null
            }

            25 -> {
                val holder = target as FileMessageLeftViewHolder
                // A message still PREPARING ignores taps; otherwise the model must carry a
                // chatFileWrapper, since the !! throws on null.
                if ((holder.model as MessageModel).messageStatus != MessageModel.MessageStatus.PREPARING) {
                    // The left holder passes false as the second argument and the right holder
                    // passes true, with the same file id, name and type.
                    holder.fileClickListener.openFile(
                        (holder.model as MessageModel).chatFileWrapper!!.file.id, false,
                        (holder.model as MessageModel).chatFileWrapper!!.file.filename,
                        (holder.model as MessageModel).chatFileWrapper!!.file.type
                    )
                }
                return Unit
            }

            26 -> {
                val holder = target as FileMessageRightViewHolder
                if ((holder.model as MessageModel).messageStatus != MessageModel.MessageStatus.PREPARING) {
                    holder.fileClickListener.openFile(
                        (holder.model as MessageModel).chatFileWrapper!!.file.id, true,
                        (holder.model as MessageModel).chatFileWrapper!!.file.filename,
                        (holder.model as MessageModel).chatFileWrapper!!.file.type
                    )
                }
                return Unit
            }

            27 -> {
                val delegate = target as IndexedDelegate
                val throwable = input as Throwable
                // Retry after a 2 s delay up to five times, then emit the error.
                return if (++delegate.index < 5L) {
                    zp.e_2.k(2000L, TimeUnit.MILLISECONDS)
                } else {
                    gq.e_2.b(throwable, "throwable is null")
                    jq.m_2(1, gq.d_2(0, throwable))
                }
            }

            28 -> {
                val holder = target as LeftImageMessageViewHolder
                val listener = holder.imageClickListener
                // The image opens only with a listener set and a message no longer PREPARING.
                if (listener != null && (holder.model as MessageModel).messageStatus != MessageModel.MessageStatus.PREPARING) {
                    val imageUrl = (holder.model as MessageModel).imageUrl
                    listener.onImageClick(imageUrl)
                }
                return Unit
            }

            else -> {
                // Every arity not matched above lands here, so an unknown arity is treated as a
                // right image holder.
                val holder = target as RightImageMessageViewHolder
                val listener = holder.imageClickListener
                // Unlike the left image holder, a FAILED message is also excluded from opening.
                if (listener != null && (holder.model as MessageModel).messageStatus != MessageModel.MessageStatus.FAILED
                    && (holder.model as MessageModel).messageStatus != MessageModel.MessageStatus.PREPARING) {
                    val imageUrl = (holder.model as MessageModel).imageUrl
                    listener.onImageClick(imageUrl)
                }
                return Unit
            }
        }
    }
}
