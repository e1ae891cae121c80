/*
 * Reports the outcome of sending a chat photo by email. In both cases the progress is hidden
 * first; completion then shows a confirmation message in the teal colour, and failure passes the
 * error to the view.
 */
package uk.co.lanridor.screen.ixnevio.details.fragment;

import helpers.ImageFileHelper;

import uk.co.lanridor.R;

import ixnevio.ArchivedAdvicePresenter;

public final class PhotoEmailObserver extends io.reactivex.observers.a_2 {
    public final ArchivedAdvicePresenter presenter;

    public PhotoEmailObserver(ArchivedAdvicePresenter archivedAdvicePresenter) {
        super(0);
        this.presenter = archivedAdvicePresenter;
    }

    @Override
    public final void onComplete() {
        ArchivedAdvicePresenter archivedAdvicePresenter = this.presenter;
        archivedAdvicePresenter.view.hideProgress();
        ArchivedAdviceDetailsFragment archivedAdviceDetailsFragment = archivedAdvicePresenter.view;
        // The message is built by ImageFileHelper.make from the view's rootView, the sent text and
        // the colour, and i() is then called on what it returns.
        ImageFileHelper.make("ArchivedAdviceDetailsFr", archivedAdviceDetailsFragment.rootView, archivedAdviceDetailsFragment.getString(R.string.chat_photo_to_email_sent), R.color.ixtalia_teal_A700).i();
    }

    @Override
    public final void onError(Throwable error) {
        ArchivedAdvicePresenter archivedAdvicePresenter = this.presenter;
        archivedAdvicePresenter.view.hideProgress();
        archivedAdvicePresenter.view.showError(error);
    }
}
