/*
 * Applies a value for the web view screen to WebViewActivity, choosing what to do by kind. Kind 0
 * shows an error dialog with retry and close buttons, 1 shows a long toast, 2 sets the progress
 * bar's value, 3 shows or hides that bar, and any other kind sets the title. Each branch casts the
 * value to the type it expects, so a value of the wrong type throws ClassCastException.
 */
package app.webview

import android.widget.ProgressBar
import android.widget.Toast
import appdialog.DialogBuilder
import dialogclick.ClickAdapter
import lambdas.ValueHandler
import contract.Unit
import uk.co.lanridor.R
import uk.co.lanridor.screen.webview.WebViewActivity

class WebViewCallback(
    val activity: WebViewActivity,
    val kind: Int
) : ValueHandler<Any, shared.Unit> {

    override fun invoke(value: Any): shared.Unit {
        when (kind) {
            0 -> {
                with(activity) {
                    val message = value as String
                    // Retry and close are WebViewAction kinds 0 and 1, which reload the URL and
                    // finish the activity respectively.
                    val retryAction = WebViewAction(this, 0)
                    val closeAction = WebViewAction(this, 1)
                    val builder = DialogBuilder(this, R.style.RedesignedDialogTheme)
                    builder.setTitle(R.string.webview_error_title)
                    builder.params.message = message
                    builder.setPositiveButton(R.string.retry, ClickAdapter(1, retryAction))
                        .setNegativeButton(R.string.action_close, ClickAdapter(2, closeAction)).create().show()
                }
            }
            1 -> {
                with(activity) {
                    Toast.makeText(this, value as String, Toast.LENGTH_LONG).show()
                }
            }
            2 -> {
                with(activity) {
                    (viewBinding.second as ProgressBar).setProgress(value as Int)
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE, so true shows the bar and false removes it
            // from the layout.
            3 -> {
                with(activity) {
                    (viewBinding.second as ProgressBar).setVisibility(if (value as Boolean) 0 else 8)
                }
            }
            else -> {
                with(activity) {
                    showTitle(value as String)
                }
            }
        }

        return shared.Unit.INSTANCE
    }


}
