package app.chat.pager

import android.view.View
import android.widget.Toast
import app.saver.UseCaseExecutor
import com.ixtalia.pagers.domain.usecase.ArchiveAPagerConversationUseCase
import files.ImageFileHelper
import pager.send.PagerSendMessagePresenter
import pagersfeature.PagersDependencies
import uk.co.lanridor.R
import uk.co.lanridor.screen.chat.common.fragment.sendmessage.SendMessageFragment
import uk.co.lanridor.screen.chat.pager.activity.ChatPagerActivity

/** The pager chat screen whose send box this presenter serves. */
private val PagerSendMessagePresenter.screen: ChatPagerActivity
    get() = (getView() as SendMessageFragment.SendMessageView).hostActivity as ChatPagerActivity

/** The pager chat screen's progress overlay, shown while the archive request runs. */
internal val PagerSendMessagePresenter.progress: View
    get() = screen.pagerView.progress!!

internal fun View.show() {
    visibility = View.VISIBLE
}

/** The archive request's executor, over the pagers repository and schedulers of the pagers data component. */
internal val PagerSendMessagePresenter.archiveUseCase: UseCaseExecutor
    get() {
        val dependencies = ImageFileHelper.userCreationRepository.module as PagersDependencies
        return UseCaseExecutor(dependencies.pagersRepository.get(), dependencies.schedulerProvider, 7)
    }

/** The repository the executor works on (its dependency). */
internal val UseCaseExecutor.repository: Any
    get() = dependency

/** The archive's result: the progress goes; once archived the pager chat closes, a failure is said. */
internal fun PagerSendMessagePresenter.onFetchResult(result: Any?) {
    val screen = screen
    screen.pagerView.progress?.visibility = View.GONE
    if (result is ArchiveAPagerConversationUseCase.Result.ErrorUnknown) {
        Toast.makeText(screen, R.string.error_common_error_later, Toast.LENGTH_LONG).show()
    } else {
        screen.finish()
    }
}
