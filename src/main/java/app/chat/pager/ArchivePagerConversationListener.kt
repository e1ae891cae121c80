/*
 * Archives one pager conversation when a dialog button is clicked. It finds the presenter of the
 * send-message child fragment, shows its progress, stores a request on the archive use case and
 * asks the repository to archive. The outcome goes to the presenter's onFetchResult on the main
 * scheduler, and the subscription is kept in the use case's disposable container.
 */
package app.chat.pager

import android.content.DialogInterface
import chat.pager.childFragment
import app.saver.ResultFactory
import app.scheduler.Schedulers
import callback.ResultHandler
import com.ixtalia.pagers.domain.usecase.ArchiveAPagerConversationUseCase
import iq.d_2
import jq.n_2
import oq.e_2
import pager.send.PagerSendMessageFragment
import repository.PagerRepository
import scheduler.SchedulerProvider
import uk.co.lanridor.screen.chat.pager.activity.ChatPagerActivity

class ArchivePagerConversationListener(
    val view: ChatPagerActivity.ChatPagerView,
    val pagerUUID: String,
    val conversationId: String
) :
    DialogInterface.OnClickListener {
    /**
     * which is never read, so every button wired to this listener archives.
     */
    override fun onClick(
        dialogInterface: DialogInterface,
        which: Int
    ) {
        // If the child fragment is not a PagerSendMessageFragment, this cast throws before
        // progress is shown.
        val presenter = (view.fragment.childFragment as PagerSendMessageFragment).delegate.presenter
        presenter.progress.show()
        val useCase = presenter.archiveUseCase
        useCase.request = ArchiveAPagerConversationUseCase.Request(pagerUUID, conversationId)
        val onResult = presenter::onFetchResult
        val schedulers = useCase.schedulers
        // The request is read back from the use case, so the repository call uses the values
        // stored just above.
        val request = requireNotNull(useCase.request as ArchiveAPagerConversationUseCase.Request?)
        val completable = (useCase.repository as PagerRepository)
            .archiveAPagerConversation(request.pagerUUID, request.conversationId)
        // Turns the completable into a single carrying the result, then runs it off the main thread.
        val single = e_2(n_2(completable, ResultFactory(6), null), ResultHandler(4, useCase), 2)
            .h((schedulers as SchedulerProvider).io())
            .d(Schedulers.mainScheduler())
        val observer = d_2(ResultHandler(5, onResult))
        single.f(observer)
        val compositeDisposable = useCase.compositeDisposable
        compositeDisposable.a(observer)
        // The dialog closes right after subscribing, without waiting for the archive to finish.
        dialogInterface.dismiss()
    }

}
