/*
 * Hosts the message-sending area of the advice chat and connects it to the advice presenter
 * through a TelneRixView built in onCreate. It must sit inside a ChatAdviceFragment, which it
 * holds as callback between attach and detach so that observers can reach the parent to exit the
 * chat. The resume hook, the view-created hook and resolveAdvice each show loading and then run
 * one advice use case on the io scheduler, handling the result on the main thread.
 */
package telnerix

import adviceinit.ChatAdviceInitData
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.chat.sendmessage.SendMessageContract
import extras.IntentExtras
import app.logging.Logging
import chat.advice.ChatAdviceFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import uk.co.lanridor.data.model.usecase.teams.AcceptAdviceParams
import uk.co.lanridor.data.model.usecase.teams.ResolveAdviceParams
import uk.co.lanridor.data.model.usecase.teams.UnresolveAdviceParams
import uk.co.lanridor.screen.chat.common.fragment.sendmessage.SendMessageFragment

class SendMessageAdviceFragment : SendMessageFragment() {
  /**
   * Null outside the attach and detach window, so code that reads it with !! fails if it runs
   * then.
   */
  var callback: ChatAdviceFragment? = null
  override val sendMessageView: SendMessageContract
    get() = chatView
  /**
   * Set in onCreate, so sendMessageView and the hooks must not be used before it, or the lateinit
   * access throws.
   */
  private lateinit var chatView: TelneRixView

  override fun onAttach(context: Context) {
    super.onAttach(context)
    val fragment = parentFragment!!
    // The parent must be a ChatAdviceFragment; any other parent fails attachment at once.
    if (!ChatAdviceFragment::class.java.isAssignableFrom(fragment.javaClass)) {
      throw RuntimeException(context.toString() +
        " must implement SendMessageAdviceCallback")
    }
    callback = fragment as ChatAdviceFragment
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The init data is read from the arguments by key and cast, so a value of another type throws
    // here.
    val initData = IntentExtras.extra(context, "EXTRA_CHAT_ADVICE_INITIALIZATION_OBJECT", arguments) as ChatAdviceInitData
    chatView = TelneRixView(this, initData)
  }

  override fun onDetach() {
    callback = null
    super.onDetach()
  }

  /**
   * On resume, an unresolve request is sent for the current advice, and RejectAdviceObserver
   * handles its result.
   */
  override fun onResumeHook() {
    val presenter = chatView.presenter
    val publicTeamId = presenter.publicTeamId
    val logger = Logging.logger
    logger.tag("SendMessageAdvicePresenter")
    logger.log(Log.INFO, null, "rejectAdvice: publicTeamId: $publicTeamId, telneRixId: ${presenter.telneRixId}")
    presenter.view.showLoading()
    // telneRixId must already be set; a null id throws before any request is made. The observer
    // touches the view, so results are delivered on the main thread.
    presenter.unresolveAdviceUseCase.run(UnresolveAdviceParams(publicTeamId, presenter.telneRixId!!))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(RejectAdviceObserver(presenter))
  }

  /**
   * Once the view exists, an accept request is sent for the current advice, and
   * AcceptAdviceErrorHandler receives its result.
   */
  override fun onViewCreatedHook() {
    val presenter = chatView.presenter
    val publicTeamId = presenter.publicTeamId
    val logger = Logging.logger
    logger.tag("SendMessageAdvicePresenter")
    logger.log(Log.INFO, null, "resolveAdvice: publicTeamId: $publicTeamId, telneRixId: ${presenter.telneRixId}")
    presenter.view.showLoading()
    // Same threading and non-null telneRixId requirement as above.
    presenter.acceptAdviceUseCase.run(AcceptAdviceParams(publicTeamId, presenter.telneRixId!!))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(AcceptAdviceErrorHandler(presenter))
  }

  /** The resolve button, confirmed: the advice is marked resolved for its side (a team member's: the team's). */
  fun resolveAdvice() {
    val presenter = chatView.presenter
    presenter.view.showLoading()
    // Unlike the hooks, this uses inline callbacks: both outcomes hide loading, and only a failure
    // shows the error.
    presenter.resolveAdviceUseCase.run(ResolveAdviceParams(presenter.publicTeamId, presenter.telneRixId!!))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ presenter.view.hideLoading() }, { presenter.view.hideLoading(); presenter.view.showError(it) })
  }
}
