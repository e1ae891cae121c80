package zalralia

import android.net.Uri
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.chat.binding.ChatLeftMessageBinding
import app.chat.binding.ChatRightMessageBinding
import uk.co.lanridor.screen.chat.common.fragment.redesigned.MessageLifecycleHandler
import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineRightView
import uk.co.lanridor.screen.chat.common.fragment.view.MessageStatusView
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView

// The preview rows' views under the names the preview holder reads them by.

internal val ChatLeftMessageBinding.messageBody: TextView
    get() = textMessageBody

internal val ChatLeftMessageBinding.statusBar: MessageVerticalStatusBarView
    get() = statusBarLeft

internal val ChatRightMessageBinding.messageBody: TextView
    get() = textMessageBody

internal val ChatRightMessageBinding.statusBar: MessageVerticalStatusBarView
    get() = statusBarLeft

internal val ChatRightMessageBinding.headerRightLine: MessageHeaderLineRightView
    get() = headerLine

internal val ChatRightMessageBinding.statusView: MessageStatusView
    get() = messageTime

/** Opens a tapped link in the app that shows web pages. */
internal fun MessageLifecycleHandler.handleLink(url: String) {
    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/** A message without text has no link to resolve. */
internal fun app.ui2.UrlUtils.resolveUrl(url: String?): String = resolveUrl(url ?: "")
