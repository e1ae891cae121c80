/*
 * Routes chat actions on the archived advice screen through the fragment's presenter: opening a
 * full image, opening a patient card, and reporting a card that cannot be opened. Each handler
 * reaches the fragment through presenter.view rather than through the fragment field directly.
 */
package uk.co.lanridor.screen.ixnevio.details.fragment;

import android.widget.ImageView;

import com.ixtalia.api.common.model.card.CardModel;

import ixnevio.ArchivedAdvicePresenter;

import app.chat.listener.ImageClickListener;
import app.chat.listener.PatientCardClickListener;
import app.chat.listener.PatientCardErrorListener;
import scheduling.SchedulerProvider;
import app.image.ItemScope;
import extras.IntentExtras;

import uk.co.lanridor.R;
import uk.co.lanridor.common.error.ErrorHelper;
import uk.co.lanridor.data.model.ui.ChatPatientCard;
import uk.co.lanridor.data.model.ui.ChatPatientCardWrapper;

import zp.t_2;

public final class ChatActionCallbacks implements PatientCardClickListener, ImageClickListener, PatientCardErrorListener {
    public final ArchivedAdviceDetailsFragment fragment;

    public ChatActionCallbacks(ArchivedAdviceDetailsFragment archivedAdviceDetailsFragment) {
        this.fragment = archivedAdviceDetailsFragment;
    }

    @Override
    public void onImageClick(String imageUrl) {
        // Progress is shown and the keyboard hidden before the full image is loaded into a new
        // ImageView that is not attached to any layout. The ItemScope passed as the callback
        // receives the fragment, that ImageView and the URL.
        ArchivedAdviceDetailsFragment archivedAdviceDetailsFragment = this.fragment.presenter.view;
        archivedAdviceDetailsFragment.showProgress();
        ImageView imageView = new ImageView(archivedAdviceDetailsFragment.requireContext());
        IntentExtras.hideKeyboard(archivedAdviceDetailsFragment.rootView);
        archivedAdviceDetailsFragment.picassoImages.loadChatFullImage(imageUrl).into(imageView, new ItemScope(7, archivedAdviceDetailsFragment, imageView, imageUrl, false));
    }

    @Override
    public void onPatientCardClick(ChatPatientCardWrapper chatPatientCardWrapper) {
        ArchivedAdvicePresenter archivedAdvicePresenter = this.fragment.presenter;
        // getClass() here only forces a NullPointerException if the presenter is missing.
        archivedAdvicePresenter.getClass();
        // Cards with no version get the could-not-open snackbar and version 1 loads the card
        // details, while any other version, such as 2, does nothing at all.
        if (chatPatientCardWrapper.getVersion() == null) {
            ArchivedAdviceDetailsFragment archivedAdviceDetailsFragment = archivedAdvicePresenter.view;
            ErrorHelper.showSnackbar("ArchivedAdviceDetailsFr", archivedAdviceDetailsFragment.rootView, archivedAdviceDetailsFragment.getString(R.string.chat_could_not_open_patient_card));
        } else if (chatPatientCardWrapper.getVersion().intValue() == 1) {
            // Only version 1 cards are cast to ChatPatientCard, whose card id drives the load.
            ChatPatientCard chatPatientCard = (ChatPatientCard) chatPatientCardWrapper.getPatientCard();
            archivedAdvicePresenter.view.showProgress();
            cq.a_2 compositeDisposable = archivedAdvicePresenter.disposables;
            t_2<CardModel> run = archivedAdvicePresenter.loadCardDetails.run(chatPatientCard.getCardId());
            ((SchedulerProvider) archivedAdvicePresenter.schedulers).getClass();
            t_2 cardSingle = run.h(wq.e_2.c).d(bq.b_2.a());
            PatientCardObserver patientCardObserver = new PatientCardObserver(archivedAdvicePresenter, chatPatientCard);
            // The observer is subscribed and then added to the presenter's disposables, and
            // PatientCardObserver hides the progress again on both success and error.
            cardSingle.f(patientCardObserver);
            compositeDisposable.a(patientCardObserver);
        }
    }

    @Override
    public void onPatientCardError() {
        // Shows the same snackbar text as a click on a card with no version.
        ArchivedAdviceDetailsFragment archivedAdviceDetailsFragment = this.fragment.presenter.view;
        ErrorHelper.showSnackbar("ArchivedAdviceDetailsFr", archivedAdviceDetailsFragment.rootView, archivedAdviceDetailsFragment.getString(R.string.chat_could_not_open_patient_card));
    }
}
