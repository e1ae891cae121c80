/*
 * Runs as the positive choice of the share dialog built by CardActionCallbacks. It keeps the card
 * and the delegate whose view it finishes.
 */
package uk.co.lanridor.screen.selectcard;

import app.ui.listeners2.Callback;

import com.ixtalia.api.common.model.card.CardModel;

public final class ShareConfirmAction implements Callback {

  /**
   * Records which callback created this action: 0 for handleCardAction, 1 for onItemChanged and 2
   * for onItemPair.
   */
  public final int variant;
  public final CardAdapterDelegate callbacks;
  public final CardModel card;

  public ShareConfirmAction(CardAdapterDelegate callbacks, CardModel card, int variant) {
    this.variant = variant;
    this.callbacks = callbacks;
    this.card = card;
  }

  // Every variant finishes the screen with the selected card.
  @Override
  public final void onComplete() {
    // The result does not depend on the variant, because each branch makes the same finishWithCard
    // call.
    switch (this.variant) {
      case 0: {
        CardModel card = this.card;
        SelectCardActivity.SelectCardView.finishWithCard(this.callbacks.view, card);
        return;
      }
      case 1: {
        CardModel card = this.card;
        SelectCardActivity.SelectCardView.finishWithCard(this.callbacks.view, card);
        return;
      }
      default: {
        CardModel card = this.card;
        SelectCardActivity.SelectCardView.finishWithCard(this.callbacks.view, card);
        return;
      }
    }
  }
}
