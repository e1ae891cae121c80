/*
 * Turns one event payload into a change on the fragment's UI, with the branch fixed at
 * construction by kind: a long snackbar, a link-sent dialog, a progress bar toggle, the link
 * section's visibility, or the add-users label. Each branch casts the payload to the type it
 * expects, so a payload of the wrong type for the kind throws ClassCastException. The fragment's
 * binding and context must be available when the handler is invoked.
 */
package videocall.ui

import android.view.View
import app.ui.listeners2.DialogHolder
import com.google.android.material.snackbar.Snackbar
import app.tasks2.DatabaseHelper
import f7.DialogAction
import app.di4.SnackbarUtils
import uk.co.lanridor.R

// Handles one kind of UI event, selected by kind.
class UiEventHandler(private val fragment: VideoCallFragment, private val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // Kinds 0 and 2 run the same snackbar code, and any kind outside 0 to 5 falls through to
        // the add-users count branch.
        when (kind) {
            0 -> {
                val message = p1 as String
                fragment.binding.run {
                    val s = Snackbar.make(root, message, Snackbar.LENGTH_LONG)
                    val callback2 = DialogHolder(null)
                    s.addCallback(callback2)
                    s.view.setBackgroundColor(root.getResources().getColor(R.color.ixtalia_gray_700))
                    s.show()
                }
            }

            1 -> {
                val message = p1 as String
                // The dialog's title, message and buttons come from string resources, and a new
                // RecipientsResultHandler for the same fragment is passed in as its callback.
                DatabaseHelper.showDialog(
                    fragment.requireContext(),
                    false,
                    R.string.link_sent_title,
                    R.string.link_sent_message,
                    R.string.link_join_now, R.string.go_back, R.string.ask_advice_dialog_hint, false,
                    RecipientsResultHandler(fragment), DialogAction(8)
                )
            }

            2 -> {
                val message = p1 as String
                fragment.binding.run {
                    val s = Snackbar.make(root, message, Snackbar.LENGTH_LONG)
                    val callback3 = DialogHolder(null)
                    s.addCallback(callback3)
                    s.view.setBackgroundColor(root.getResources().getColor(R.color.ixtalia_gray_700))
                    s.show()
                }
            }

            3 -> {
                val message = p1 as String
                SnackbarUtils.showMessage(
                    fragment.requireContext(), message, fragment.binding.root
                )
            }

            4 -> {

                val visible = p1 as Boolean
                fragment.binding.run {
                    // GONE removes the bar from the layout, so it takes up no space while hidden.
                    progressBar.visibility = if (visible) View.VISIBLE else View.GONE
                }
            }

            5 -> {
                val link = p1 as String?
                val createGroup = link.isNullOrEmpty()
                val text = link ?: ""
                fragment.binding.run {
                    infoGroup.visibility = if (createGroup) View.VISIBLE else View.GONE
                    detailsGroup.visibility = if (createGroup) View.GONE else View.VISIBLE
                    sendVideoLinkButton.visibility = if (createGroup) View.GONE else View.VISIBLE
                    linkText.text = text
                }
            }
            else->{
                val count = p1 as Int?
                // A null count also uses the plural text.
                fragment.binding.run {addUsersText.text = if (count != 0 ){
                    fragment.getString(uk.co.lanridor.R.string.add_users_plural, count)
                } else{
                    fragment.getString(uk.co.lanridor.R.string.add_users)
                }
                }
            }

        }
    }
}
