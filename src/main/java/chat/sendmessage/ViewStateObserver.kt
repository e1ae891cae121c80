/*
 * Relays lifecycle Observer updates to several screens from one class, with type choosing how
 * onChanged reads data and target. Types 0 and 4 pass a WorkStatus to a presenter's view. Types 1
 * to 3 forward the value unchanged to another holder or callback. Type 5 turns a ShareResult into
 * a message bar on ShareActivity. Type 6 and every other value fill a text field on an onboarding
 * fragment.
 */
package chat.sendmessage

import android.view.View
import androidx.lifecycle.Observer
import app.camera.callbacks.CallbackFunction
import app.chat.presenter.ChatFragmentPresenter
import app.saver.FeatureUnavailable
import app.saver.FileTooBig
import app.saver.InvalidFileType
import app.saver.MaxUploadsExceeded
import app.saver.ShareResult
import app.saver.ShareSuccess
import app.saver.VirusScanFailed
import app.ui.listeners2.DialogHolder
import com.ixtalia.share.view.ShareActivity
import fileviewer.ShareErrorAction
import fileviewer.ShareSuccessAction
import messagebar.MessageBar
import uk.co.lanridor.R
import uk.co.lanridor.screen.onboarding.OrganisationFragment
import uk.co.lanridor.screen.onboarding.RoleFragment
import workstatus.WorkState
import workstatus.WorkStatus

// Shared observer; type selects which handler runs against target.
class ViewStateObserver<T>(val type: Int, val target: Any) : Observer<T> {

    override fun onChanged(data: T) {
        // Each branch casts target and data without checking, so a type paired with the wrong
        // target or data type fails here with ClassCastException, not when the observer is built.
        when (type) {
            0 -> {
                // Only SUCCEEDED and FAILED reach the view; any other state, or a presenter whose
                // view is null, is ignored.
                val workInfo = (data as WorkStatus)
                val view = (target as SendMessagePresenter).view
                if (view != null) {
                    if (workInfo.state === WorkState.SUCCEEDED) {
                        view.onWorkSucceeded()
                    } else if (workInfo.state === WorkState.FAILED) {
                        view.onWorkFailed()
                    }
                }
            }
            // Types 1 to 3 pass data on unchanged; what happens next depends only on the target.
            1 -> {
                (target as androidx.lifecycle.g_2<T>).k(data)
            }
            2 -> {
                (target as CallbackFunction<T>).invoke(data)
            }
            3 -> {
                (target as androidx.compose.runtime.a1_2<Any?>).setValue(data)
            }
            4 -> {
                // Works like type 0, but for ChatFragmentPresenter's view.
                val workInfo2 = (data as WorkStatus)
                val view2 = (target as ChatFragmentPresenter).view
                if (view2 != null) {
                    if (workInfo2.state === WorkState.SUCCEEDED) {
                        view2.onWorkSucceeded()
                    } else if (workInfo2.state === WorkState.FAILED) {
                        view2.onWorkFailed()
                    }
                }
            }
            5 -> {
                (target as ShareActivity).run {
                    // Every branch hides the progress bar and shows a message bar on the binding's
                    // root. Only ShareSuccess uses ShareSuccessAction and the teal background;
                    // each failure gets a ShareErrorAction holding the same string resource as its
                    // message, plus a gray background.
                    when (data as ShareResult) {
                        is ShareSuccess -> {
                            viewBinding.viewModel.progressBar.visibility = 8
                            val contentView: View = this.viewBinding.root
                            val action = getString(R.string.file_shared_successfully)
                            ShareSuccessAction(this, 1).also {
                                val snackBar = MessageBar.make(contentView, action, 0)
                                val callback = DialogHolder(it)
                                // callbacks can be null on a fresh bar, so the list is created
                                // before the DialogHolder wrapping the action is added; without
                                // this, add would throw NullPointerException.
                                if (snackBar.callbacks == null) {
                                    snackBar.callbacks = ArrayList()
                                }
                                snackBar.callbacks.add(callback)
                                snackBar.barView
                                    .setBackgroundColor(contentView.resources.getColor(R.color.ixtalia_teal_A700))
                                snackBar.show()
                            }
                        }

                        is FileTooBig -> {
                            viewBinding.viewModel.progressBar.visibility = 8
                            val contentView: View = this.viewBinding.root
                            val action = getString(R.string.file_failed_file_too_big)
                            // The string resource appears twice, as the shown text and inside the
                            // ShareErrorAction, so changing this message means changing both
                            // places.
                            ShareErrorAction(this, R.string.file_failed_file_too_big).also {
                                val snackBar = MessageBar.make(contentView, action, 0)
                                val callback = DialogHolder(it)
                                if (snackBar.callbacks == null) {
                                    snackBar.callbacks = ArrayList()
                                }
                                snackBar.callbacks.add(callback)
                                snackBar.barView
                                    .setBackgroundColor(contentView.resources.getColor(R.color.ixtalia_gray_700))
                                snackBar.show()
                            }
                        }

                        is InvalidFileType -> {
                            viewBinding.viewModel.progressBar.visibility = 8
                            val contentView: View = this.viewBinding.root
                            val action = getString(R.string.file_failed_invalid_file_type)
                            ShareErrorAction(this, R.string.file_failed_invalid_file_type).also {
                                val snackBar = MessageBar.make(contentView, action, 0)
                                val callback = DialogHolder(it)
                                if (snackBar.callbacks == null) {
                                    snackBar.callbacks = ArrayList()
                                }
                                snackBar.callbacks.add(callback)
                                snackBar.barView
                                    .setBackgroundColor(contentView.resources.getColor(R.color.ixtalia_gray_700))
                                snackBar.show()
                            }
                        }

                        is VirusScanFailed -> {
                            viewBinding.viewModel.progressBar.visibility = 8
                            val contentView: View = this.viewBinding.root
                            val action = getString(R.string.file_failed_virus_scan_failed)
                            ShareErrorAction(this, R.string.file_failed_virus_scan_failed).also {
                                val snackBar = MessageBar.make(contentView, action, 0)
                                val callback = DialogHolder(it)
                                if (snackBar.callbacks == null) {
                                    snackBar.callbacks = ArrayList()
                                }
                                snackBar.callbacks.add(callback)
                                snackBar.barView
                                    .setBackgroundColor(contentView.resources.getColor(R.color.ixtalia_gray_700))
                                snackBar.show()
                            }
                        }

                        is MaxUploadsExceeded -> {
                            viewBinding.viewModel.progressBar.visibility = 8
                            val contentView: View = this.viewBinding.root
                            val action = getString(R.string.file_failed_max_uploads_exceeded)
                            ShareErrorAction(this, R.string.file_failed_max_uploads_exceeded).also {
                                val snackBar = MessageBar.make(contentView, action, 0)
                                val callback = DialogHolder(it)
                                if (snackBar.callbacks == null) {
                                    snackBar.callbacks = ArrayList()
                                }
                                snackBar.callbacks.add(callback)
                                snackBar.barView
                                    .setBackgroundColor(contentView.resources.getColor(R.color.ixtalia_gray_700))
                                snackBar.show()
                            }
                        }

                        is FeatureUnavailable -> {
                            viewBinding.viewModel.progressBar.visibility = 8
                            val contentView: View = this.viewBinding.root
                            val action = getString(R.string.file_feature_unavailable)
                            ShareErrorAction(this, R.string.file_feature_unavailable).also {
                                val snackBar = MessageBar.make(contentView, action, 0)
                                val callback = DialogHolder(it)
                                if (snackBar.callbacks == null) {
                                    snackBar.callbacks = ArrayList()
                                }
                                snackBar.callbacks.add(callback)
                                snackBar.barView
                                    .setBackgroundColor(contentView.resources.getColor(R.color.ixtalia_gray_700))
                                snackBar.show()
                            }
                        }
                        else -> {
                            // Any ShareResult not matched above, including a subtype added later,
                            // shows the generic failure text.
                            viewBinding.viewModel.progressBar.visibility = 8
                            val contentView: View = this.viewBinding.root
                            val action = getString(R.string.file_failed_to_be_shared)
                            ShareErrorAction(this, R.string.file_failed_to_be_shared).also {
                                val snackBar = MessageBar.make(contentView, action, 0)
                                val callback = DialogHolder(it)
                                if (snackBar.callbacks == null) {
                                    snackBar.callbacks = ArrayList()
                                }
                                snackBar.callbacks.add(callback)
                                snackBar.barView
                                    .setBackgroundColor(contentView.resources.getColor(R.color.ixtalia_gray_700))
                                snackBar.show()
                            }
                        }
                    }
                }
            }
            6 -> {
                // For type 6 the observed string becomes the organisation text and enables the
                // next button, so the button turns on only once a value arrives.
                val fragment = target as OrganisationFragment
                val text = data as String
                fragment.dataBinding.organisationText.setText(text)
                fragment.dataBinding.nextButton.setEnabled(true)
            }
            else -> {
                // Every type not matched above, including negative values and values above 6, is
                // handled as a RoleFragment update, which mirrors type 6 for the role text.
                val fragment = target as RoleFragment
                val text = data as String
                fragment.dataBinding.roleText.setText(text)
                fragment.dataBinding.nextButton.setEnabled(true)
            }
        }
    }
}
