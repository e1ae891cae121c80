package forumlayout

import androidx.databinding.ObservableField

/**
 * The forum chat's layout model: the toolbar's title, which the forum screen sets again after the
 * forum was edited (title, and titleField for the views bound to it).
 */
class ForumChatLayout {
    val toolbarLayout = ToolbarLayout()

    class ToolbarLayout {
        val titleModel = TitleModel()
    }

    class TitleModel {
        var title: String? = null
        val titleField = ObservableField<String>()
    }
}
