package chat.view

import android.content.Context
import android.content.Intent
import app.analytics.AnalyticsEvents
import app.chat.ui.AppNavigation
import com.ixtalia.share.view.DocsFileViewerActivity
import com.ixtalia.share.view.PDFsFileViewerActivity
import uk.co.lanridor.R
import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment
import uk.co.lanridor.usecase.mim.ResendPendingChatMessages
import zp.b_2

// The names ChatEventHandler calls the chat presenter's parts by.

/** A chat button press, by its id and name. */
internal fun AnalyticsEvents.logEvent(itemId: String, itemName: String) = logButtonPress(itemId, itemName)

/** A failed message sent again. */
internal fun AnalyticsEvents.logMessageRetry() = logButtonPress("chat_message_retry", "Retry Message in Chat")

/** Resends the conversation's pending messages. */
internal fun ResendPendingChatMessages.run(conversationId: String): b_2 = invoke(conversationId)

/** A card or hint this app version cannot show. */
internal fun ChatBaseFragment.showUnsupportedVersionDialog() {
    hideLoading()
    showError(getString(R.string.error_unable_to_open_unsupported_conversation))
}

internal fun AppNavigation.Companion.startActivity(context: Context?, intent: Intent?) {
    if (context != null) {
        startActivity(context, intent)
    }
}

internal fun DocsFileViewerActivity.Companion.createIntent(context: Context?, fileId: String, fileName: String, isAdmin: Boolean): Intent =
    createIntent(context!!, fileId, fileName, isAdmin)

internal fun PDFsFileViewerActivity.Companion.createIntent(context: Context?, fileId: String, fileName: String, canDelete: Boolean): Intent =
    createIntent(context!!, fileId, fileName, canDelete)
