package app.core

import androidx.camera.core.impl.m_2
import app.ui.base.ItemClickListener
import card.clickHandler
import card.select.CardTaskListener
import com.ixtalia.api.common.model.card.CardModel
import com.ixtalia.domain.common.BaseModel

/**
 * A row's whole-item click: kind selects what target is. Kind 12 (the redesigned card row): target
 * is the row's CardTaskListener, and the clicked card goes to its screen as the picked card.
 */
class ClickDispatcher(private val kind: Int, private val target: Any?) : ItemClickListener {
    override fun onItemClick(item: BaseModel) {
        when (kind) {
            else -> m_2.y((target as CardTaskListener).clickHandler, item as CardModel)
        }
    }
}
