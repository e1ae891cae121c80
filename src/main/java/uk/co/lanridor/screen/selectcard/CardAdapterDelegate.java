/*
 * Supplies the card list's item layout and view holders. Every item uses the element_card layout,
 * whatever the model, and each holder gets three separate CardActionCallbacks built on this
 * delegate, which is how they reach the activity view.
 */
package uk.co.lanridor.screen.selectcard;

import android.view.ViewGroup;

import app.ui.base.ItemBinder;
import app.ui.base.ItemViewHolder;

import com.ixtalia.domain.common.BaseModel;

import uk.co.lanridor.R;
import uk.co.lanridor.screen.common.CardViewHolder;

public final class CardAdapterDelegate implements ItemBinder {

  public final SelectCardActivity.SelectCardView view;

  public CardAdapterDelegate(SelectCardActivity.SelectCardView view) {
    this.view = view;
  }

  @Override
  public final int getViewType(BaseModel item) {
    int type = R.layout.element_card;
    return type;
  }

  @Override
  public final ItemViewHolder createViewHolder(ViewGroup v, int type) {
    // Each CardActionCallbacks wraps this delegate, the type its card callbacks cast outer to.
    return new CardViewHolder(v, new CardActionCallbacks(this), new CardActionCallbacks(this), new CardActionCallbacks(this));
  }
}
