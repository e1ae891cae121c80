/*
 * Routes a click to one of several screen actions, chosen by kind, with target holding the object
 * that action works on. The kinds run a view callback, copy share text to the clipboard, close
 * viewer activities, emit image viewer and onboarding events, or open this app's system settings
 * page.
 */
package app.ui3

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import app.chat.ShareLinkSheet
import app.imageviewer.ImageViewerActions
import app.util.ClipboardUtils
import com.ixtalia.share.view.DocsFileViewerActivity
import com.ixtalia.share.view.VideoViewActivity
import uk.co.lanridor.R
import uk.co.lanridor.screen.imageviewer.ImageViewerAction
import uk.co.lanridor.screen.imageviewer.ImageViewerActivity
import uk.co.lanridor.screen.onboarding.OnboardingCompleteFragment
import uk.co.lanridor.screen.onboarding.model.OnboardingError

/**
 * Target is cast to the type its kind expects only when a click arrives, so a wrong pairing fails
 * at click time with ClassCastException.
 */
class ClickDispatcher(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val block = target as (View) -> Unit
                // Throws if the click delivers a null view.
                block(v!!)
            }
            1 -> {
                val sheet = target as ShareLinkSheet
                // The message and body are joined by a newline and copied only while the sheet has
                // a context, yet the link label below changes either way.
                sheet.context?.let { context ->
                    ClipboardUtils.copyText(
                        context,
                        (
                            sheet.databinding.messageText.text.toString() + "\n" +
                                sheet.databinding.bodyText.text.toString()
                        ),
                    )
                }
                sheet.databinding.linkText.isActivated = true
                sheet.databinding.linkText.text = sheet.getString(R.string.invite_to_team_link_copied)
            }
            2 -> (target as DocsFileViewerActivity).finish()
            3 -> (target as VideoViewActivity).finish()
            4 -> {
                val activity = target as ImageViewerActivity
                val viewModel = activity.viewModel
                val editTitle = viewModel.pendingTitle
                // A non-null pendingTitle means the image was edited, so the title and the dto's
                // chat are sent; otherwise the shared notEdited action goes out.
                val editAction = if (editTitle != null) ImageViewerAction.ImageEdited(editTitle, viewModel.imageDto.chat) else ImageViewerActions.notEdited
                viewModel.events.k(editAction)
            }
            5 -> {
                val viewModel = (target as OnboardingCompleteFragment).viewModel
                // A missing error message is sent as an empty string.
                viewModel.errorEvent.k(OnboardingError(viewModel.errorType, viewModel.errorMessage ?: ""))
            }
            else -> {
                // Every kind from 6 up, and any negative kind, lands here. The new-task flag lets
                // a context that is not an activity start the settings screen.
                val context = target as Context
                val i =
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null),
                    ).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                context.startActivity(i)
            }
        }
    }
}
