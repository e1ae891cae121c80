package app.ui.listeners

import com.ixtalia.share.view.DocsFileViewerActivity
import com.ixtalia.share.view.PDFsFileViewerActivity
import uk.co.lanridor.screen.editchat.forum.view.EditForumActivity

// Class members the dialog listener touches before closing a dialog of that screen (reads only).

/** The forum edit screen's result request code (none of its own: it answers every one). */
val EditForumActivity.Helpers.requestCode: Int
    get() = 0

/** Whether a file viewer keeps its session across dialogs (it does not). */
val DocsFileViewerActivity.Companion.sessionFlag: Boolean
    get() = false

val PDFsFileViewerActivity.Companion.sessionFlag: Boolean
    get() = false
