package app.ui.listeners

import com.ixtalia.share.view.DocsFileViewerActivity
import com.ixtalia.share.view.PDFsFileViewerActivity
import uk.co.lanridor.screen.editchat.forum.view.EditForumActivity

// Screen members the shared listeners use under their own names.

/** The forum edit screen's result request code (none of its own: it answers every one). */
val EditForumActivity.Helpers.requestCode: Int
    get() = 0

/** Whether a file viewer keeps its session across dialogs (it does not). */
val DocsFileViewerActivity.Companion.sessionFlag: Boolean
    get() = false

val PDFsFileViewerActivity.Companion.sessionFlag: Boolean
    get() = false

/** The team's topic (tips) field of the edit team screen. */
val app.chat.binding.AbstractTeamSettingsBinding.topicEditText: android.widget.EditText
    get() = tipsEditText
