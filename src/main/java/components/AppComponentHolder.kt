package components

import chat.ChatScreen
import cq.DisposableBag
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import uk.co.lanridor.data.model.usecase.mim.GetLastActivityParams
import uk.co.lanridor.screen.chat.publicteam.activity.ChatAdviceActivity
import uk.co.lanridor.usecase.mim.GetLastActivityUseCase

/**
 * The advice chat screen's presenter (ChatAdviceActivity builds it): the advice conversation, the
 * public team it goes to, the router whose configuration enables export, and the last-activity
 * polling it runs while the screen is shown.
 */
class AppComponentHolder(
    @JvmField val view: Any,
    @JvmField val conversationId: String?,
    @JvmField val teamId: Long,
    @JvmField val chatId: String?,
    @JvmField val chatRouter: Any,
    @JvmField val getLastActivityUseCase: GetLastActivityUseCase,
    @JvmField val useCaseExecutor: Any,
    @JvmField val schedulers: Any,
) {
    @JvmField
    val disposables = DisposableBag()

    /** The team whose settings the title opens (the advice's public team). */
    val userId: Long get() = teamId

    /** The public team and advice chat the export runs for (ExportConfirmListener). */
    val publicTeamId: Long get() = teamId

    val telneRixId: Long? get() = ((view as ChatAdviceActivity.ChatAdviceView).adviceFragment.presenter as chat.advice.ChatAdvicePresenter).telneRixId

    /** Polls the conversation's last activity every 30 seconds; the screen shows when it is online. */
    fun onViewResumed() {
        val id = conversationId ?: return
        val screen: ChatScreen = (view as ChatAdviceActivity.ChatAdviceView).outer
        disposables.add(
            Observable.interval(0L, 30L, TimeUnit.SECONDS)
                .flatMapMaybe { getLastActivityUseCase.run(GetLastActivityParams(id, true)).toMaybe().onErrorComplete() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ seconds -> if (seconds == 0L) screen.showOnlineStatus() }, { })
        )
    }

    /** Stops the polling. */
    fun onViewPaused() {
        disposables.clear()
    }
}
