/*
 * Turns taps on a card into a share confirmation dialog, and sends the error helper's retry on to
 * the presenter. The three card callbacks each cast outer to CardAdapterDelegate and show the same
 * title, message and yes/no buttons; each passes a ShareConfirmAction built from the card, with
 * variant 1, 2 or 0. On confirm, that action finishes the screen with the card.
 */
package uk.co.lanridor.screen.selectcard;

import app.ui.base.ItemChangeListener;
import app.ui.base.ItemPairListener;
import app.chat.CardActionListener;
import w20.ConfirmCallback;
import app.tasks2.DatabaseHelper;
import presenter.SelectCardPresenter;

import com.ixtalia.api.common.model.card.CardModel;
import com.ixtalia.api.common.model.task.TaskModel;
import com.ixtalia.domain.common.BaseModel;

import uk.co.lanridor.R;

/**
 * One class serves several listener roles. outer is a CardAdapterDelegate for the card callbacks
 * but a SelectCardView for onRetryClicked; any other type throws ClassCastException.
 */
public final class CardActionCallbacks implements ItemChangeListener, ItemPairListener, CardActionListener, ConfirmCallback {

  public final Object outer;

  public CardActionCallbacks(Object outer) {
    this.outer = outer;
  }

  @Override
  public void onItemChanged(BaseModel model, BaseModel action, boolean isChecked) {
    CardAdapterDelegate delegate = (CardAdapterDelegate) this.outer;
    CardModel card = (CardModel) model;
    // The action argument is cast to TaskModel, so any other model type throws ClassCastException
    // here.
    TaskModel taskFromCard = (TaskModel) action;
    int textRes = R.string.share_patient_card_confirmation;
    SelectCardActivity.SelectCardView view = delegate.view;
    ShareConfirmAction onPositive = new ShareConfirmAction(delegate, card, 1);

    // The dialog is shown on the delegate's activity, with null passed as the final argument.
    DatabaseHelper.showConfirmDialog(view.getActivity(), R.string.share_patient_card_title, textRes, R.string.yes, R.string.no, onPositive, null);
  }

  @Override
  public void onItemPair(BaseModel model, BaseModel action) {
    CardAdapterDelegate delegate = (CardAdapterDelegate) this.outer;
    CardModel card = (CardModel) model;
    // As in onItemChanged, the action argument must be a TaskModel or the cast throws.
    TaskModel message = (TaskModel) action;
    int textRes = R.string.share_patient_card_confirmation;
    SelectCardActivity.SelectCardView view = delegate.view;
    ShareConfirmAction onPositive = new ShareConfirmAction(delegate, card, 2);

    DatabaseHelper.showConfirmDialog(view.getActivity(), R.string.share_patient_card_title, textRes, R.string.yes, R.string.no, onPositive, null);
  }

  @Override
  public void onRetryClicked() {
    // A retry restarts loading by calling start again on the view's presenter.
    SelectCardActivity.SelectCardView view = (SelectCardActivity.SelectCardView) this.outer;
    SelectCardPresenter presenter = view.presenter;
    presenter.start();
  }

  @Override
  public void handleCardAction(CardModel model) {
    CardAdapterDelegate delegate = (CardAdapterDelegate) this.outer;
    CardModel card = model;
    int textRes = R.string.share_patient_card_confirmation;
    SelectCardActivity.SelectCardView view = delegate.view;
    ShareConfirmAction onPositive = new ShareConfirmAction(delegate, card, 0);

    DatabaseHelper.showConfirmDialog(view.getActivity(), R.string.share_patient_card_title, textRes, R.string.yes, R.string.no, onPositive, null);
  }
}
