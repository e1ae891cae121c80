/*
 * Handles a dialog button click in a way fixed by the integer action passed at construction.
 * onClick ignores which button was pressed and branches only on that code. Most codes, including
 * any value outside 0 to 20, dismiss the dialog. Codes 9 and 20 cancel it instead, and code 12
 * leaves it untouched.
 */
package app.ui.listeners

import android.content.DialogInterface
import com.ixtalia.pagers.view.CreatePager
import com.ixtalia.search.view.SearchActivity
import com.ixtalia.share.view.DocsFileViewerActivity
import com.ixtalia.share.view.PDFsFileViewerActivity
import io.branch.referral.validators.IntegrationValidatorDialogRowItem
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.screen.editchat.forum.view.EditForumActivity
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity

/**
 * The action is set once per instance, so a listener always takes the same branch, and a different
 * behaviour needs a new instance.
 */
class DialogDismissListener(
    private val action: Int
) : DialogInterface.OnClickListener {

    /**
     * The which argument is never read, so every button sharing this listener acts alike.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {

        when (action) {
            0 -> dialog.dismiss()

            1,
            2,
            3,
            4,
            5 -> dialog.dismiss()

            6,
            7,
            8 -> {
                EditForumActivity.requestCode
                dialog.dismiss()
            }

            9 -> {
                CreatePager.DEFAULT_CODE
                // Cancelling runs any OnCancelListener set on the dialog as well as closing it,
                // which dismiss does not.
                dialog.cancel()
            }

            10 -> dialog.dismiss()

            11 -> {
                SearchActivity.DEFAULT_INDEX
                dialog.dismiss()
            }

            // Leaves the dialog open
            12 -> {
                IntegrationValidatorDialogRowItem.c
            }

            13,
            14,
            15 -> {
                EditTeamActivity.MAX_VISIBLE_MEMBERS
                dialog.dismiss()
            }

            16,
            17 -> dialog.dismiss()

            18 -> {
                DocsFileViewerActivity.sessionFlag
                dialog.dismiss()
            }

            19 -> {
                PDFsFileViewerActivity.sessionFlag
                dialog.dismiss()
            }

            20 -> {
                ErrorHelper.authErrorCodes
                // As with code 9, this path cancels the dialog rather than dismissing it.
                dialog.cancel()
            }
            else -> dialog.dismiss()
        }
    }
}
