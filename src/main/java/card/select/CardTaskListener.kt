/*
 * Handles change and pair events on a card by passing the old model, as a CardModel, to m_2.y with
 * the held activity. Handles refresh requests by casting activity.q to CardTaskPresenter and
 * starting its refresh.
 */
package card.select

import androidx.camera.core.impl.m_2

import app.ui.base.ItemChangeListener
import app.ui.base.ItemPairListener

import com.ixtalia.api.common.model.card.CardModel
import com.ixtalia.domain.common.BaseModel

import confirm.ConfirmCallback

import card.presenter.CardTaskPresenter

class CardTaskListener(
    val activity: m_2,
) :
    ConfirmCallback, ItemChangeListener, ItemPairListener {

    override fun onItemChanged(oldModel: BaseModel, newModel: BaseModel, isComplete: Boolean) {
        // Only the old model is used, and a model that is not a CardModel throws
        // ClassCastException here.
        val cardModel = oldModel as CardModel
        m_2.y(activity, cardModel)
    }

    override fun onItemPair(oldModel: BaseModel, newModel: BaseModel) {
        val cardModel = oldModel as CardModel
        m_2.y(activity, cardModel)
    }

    override fun onRefresh() {
        (activity.q as CardTaskPresenter).startRefresh()
    }
}
