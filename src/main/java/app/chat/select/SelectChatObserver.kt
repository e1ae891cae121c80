/*
 * Receives one result or error from a reactive request made for the chat picker and handles it
 * according to kind. On success, both kinds replace the view's items with the presenter's models
 * and redraw the adapter. The list kind also hides the progress bar and clears the presenter's
 * loading flag, so that loadModels can run again. On error, the statuses kind only logs. The list
 * kind picks between the error helper's full error and a snackbar.
 */
package app.chat.select

import android.widget.LinearLayout
import io.reactivex.observers.b_2
import logging.Logger
import uk.co.lanridor.common.error.ErrorHelper

// kind 0 handles the users statuses response, any other kind the conversation list
class SelectChatObserver(
    val presenter: SelectChatPresenter,
    val kind: Int
) : b_2<Any>() {

    override fun onError(e: Throwable) {
        when (kind) {
            0 -> {
                val logger = Logger.tree
                logger.tag(SelectChatPresenter.TAG)
                logger.log(6, e, "getUsersStatuses: onError: ")
            }
            else -> {

                val p = presenter

                val logger = Logger.tree
                logger.tag(SelectChatPresenter.TAG)
                logger.log(6, e, "loadModels: onError: ")

                val view = p.view
                val models = p.models

                view.hideProgress()

                val activity = view.activity
                // When this check holds, only the full error is shown. Otherwise a snackbar is
                // shown, and the full error is shown as well if the model list is nearly empty.
                if (ErrorHelper.isNotConnectionError(models, e)) {
                    view.errorHelper.showError(
                        "SelectChatActivity",
                        e
                    )
                } else {
                    // With 0 or 1 models the full error is shown along with the snackbar. With 2
                    // or more models only the snackbar appears.
                    if (models.size <= 1) {
                        view.errorHelper.showError(
                            "SelectChatActivity",
                            e
                        )
                    }
                    ErrorHelper.showErrorSnackbar(
                        "SelectChatActivity",
                        activity.viewBinding.linear as LinearLayout,
                        activity,
                        e
                    )
                    view.hideProgress()
                }
                // Cleared in both error branches so that the next loadModels call is not blocked
                // by its loading guard.
                p.loading = false
            }
        }
    }

    override fun onSuccess(response: Any) {
        when (kind) {
            0 -> {
                (response as Map<*, *>)
                val logger = Logger.tree
                logger.tag(SelectChatPresenter.TAG)
                logger.log(4, null, "getUsersStatuses: onSuccess")

                val p = presenter
                val view = p.view
                val models = p.models
                // The list is replaced, not merged. The response is only cast, and its contents
                // are never read here.
                view.items.let {
                    it.clear()
                    it.addAll(models)
                }
                view.adapter.notifyDataSetChanged()

            }
            else -> {
                (response as List<*>)
                val logger = Logger.tree
                logger.tag(SelectChatPresenter.TAG)
                logger.log(4, null, "loadModels: onSuccess")

                val p = presenter
                val view = p.view
                val models = p.models
                view.items.let {
                    it.clear()
                    it.addAll(models)
                }
                view.adapter.notifyDataSetChanged()

                view.hideProgress()
                // Resetting the flag here ends the load that loadModels started.
                p.loading = false
            }
        }
    }

}
