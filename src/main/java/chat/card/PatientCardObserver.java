package chat.card;

import app.chat.presenter.ChatFragmentPresenter;
import app.chat.ui.AppNavigation;
import uk.co.lanridor.data.model.ui.ChatPatientCard;
import uk.co.lanridor.screen.carddetails.CardDetailsActivity;
import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment;

/**
 * The result of loading a tapped patient card in a chat: success opens the card's details
 * (request code 1339), failure shows the error. kind is the observer's tag (2 from the chat).
 */
public final class PatientCardObserver extends io.reactivex.observers.b_2<Object> {
    public final ChatFragmentPresenter presenter;
    public final ChatPatientCard patientCard;
    public final int kind;

    public PatientCardObserver(ChatFragmentPresenter presenter, ChatPatientCard patientCard, int kind) {
        this.presenter = presenter;
        this.patientCard = patientCard;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        ChatBaseFragment view = presenter.view;
        if (view == null || view.getActivity() == null) {
            return;
        }
        view.hideLoading();
        AppNavigation.Companion.startForResult(view.requireActivity(),
                CardDetailsActivity.createIntent(view.requireContext(), patientCard.getCardId()), 1339);
    }

    @Override
    public void onError(Throwable error) {
        ChatBaseFragment view = presenter.view;
        if (view == null) {
            return;
        }
        view.hideLoading();
        view.showError(error.getMessage());
    }
}
