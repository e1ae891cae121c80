/*
 * Handles the outcome of an advice resolution request as an RxJava completable observer, with
 * subclasses supplying the analytics labels and the 403 handling. On completion it runs the
 * subclass hook, then logs an advice_resolution_change event to Firebase and to Amplitude. On
 * error it hides loading, lets the subclass claim a 403, and otherwise logs and calls reportError.
 */
package telnerix

import android.os.Bundle
import android.util.Log
import app.logging.Logging
import io.reactivex.observers.DisposableCompletableObserver
import org.json.JSONObject
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.data.source.backend.ErrorResponse
import java.util.HashMap

abstract class AdviceResolutionObserver internal constructor(private val presenter: SendMessageAdvicePresenter) :
  DisposableCompletableObserver() {
  protected abstract val type: String

  protected abstract val itemName: String

  protected abstract val actionName: String

  protected abstract fun trackAdviceAction()

  /**
   * Only called for HTTP 403 responses.
   *
   * @return true if the error was handled, false if it must be reported to the user.
   */
  protected abstract fun handleError(errorResponse: ErrorResponse): Boolean

  /**
   * Fallback for errors that handleError did not claim; an override can do its own cleanup first
   * and then call this to show the error.
   */
  protected open fun reportError(error: Throwable) {
    presenter.view.showError(error)
  }

  override fun onComplete() {
    val logger = Logging.logger
    logger.tag("SendMessageAdvicePresenter")
    logger.log(Log.INFO, null, "$actionName: onSuccess")

    // The subclass hook runs before the events are built, so its work is done even if the id check
    // below throws.
    trackAdviceAction()
    val eventTracker = presenter.eventTracker
    val itemName = itemName
    val type = type
    // telneRixId must be set when the request completes, or this throws and no event is logged.
    val adviceId = presenter.telneRixId!!
    val bundle = Bundle()
    bundle.putString("item_name", itemName)
    bundle.putString("type", type)
    bundle.putLong("advice_id", adviceId)
    eventTracker.firebase.logEvent(bundle, "advice_resolution_change")
    // The Amplitude payload holds only item_name and type, without the advice id that the Firebase
    // bundle carries.
    val map = HashMap<String, Any>()
    map["item_name"] = itemName
    map["type"] = type
    eventTracker.amplitude.logEvent(JSONObject(map), "advice_resolution_change")
  }

  override fun onError(exception: Throwable) {
    presenter.view.hideLoading()
    // The parse result is nullable, and the chain below treats a null result as not handled.
    val error: ErrorResponse? = ErrorHelper.parseErrorResponse(exception)
    // Only a parsed 403 reaches handleError; anything else yields false. For example, a 500 skips
    // handleError and goes to reportError, and a 403 whose code the subclass does not handle ends
    // there too.
    val isErrorHandled =
      error?.takeIf { it.statusCode == 403 }?.let { handleError(it) } ?: false

    if (isErrorHandled) {
      val logger = Logging.logger
      logger.tag("SendMessageAdvicePresenter")
      logger.log(Log.DEBUG, null, "$actionName: onError: error handled properly")
    } else {
      val logger = Logging.logger
      logger.tag("SendMessageAdvicePresenter")
      logger.log(Log.ERROR, exception, "$actionName: onError: ")
      reportError(exception)
    }
  }
}
