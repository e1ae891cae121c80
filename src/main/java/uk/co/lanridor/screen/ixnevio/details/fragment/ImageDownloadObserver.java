package uk.co.lanridor.screen.ixnevio.details.fragment;

import androidx.lifecycle.Observer;

import ca.c0_2;
import ca.d0_2;

import helpers.ImageFileHelper;

import uk.co.lanridor.R;

import ixnevio.ArchivedAdvicePresenter;

/**
 * Turns image download updates into a success or failure message on the archive details view.
 */
public final class ImageDownloadObserver implements Observer {
    public final ArchivedAdvicePresenter presenter;

    public ImageDownloadObserver(ArchivedAdvicePresenter archivedAdvicePresenter) {
        this.presenter = archivedAdvicePresenter;
    }

    @Override
    public final void onChanged(Object obj) {
        // The observed value must be a d0_2; anything else fails the cast.
        d0_2 workInfo = (d0_2) obj;
        ArchivedAdvicePresenter archivedAdvicePresenter = this.presenter;
        archivedAdvicePresenter.getClass();
        c0_2 state = workInfo.b;
        // Only SUCCEEDED and FAILED show a message; any other state shows nothing.
        if (state == c0_2.SUCCEEDED) {
            ArchivedAdviceDetailsFragment archivedAdviceDetailsFragment = archivedAdvicePresenter.view;
            ImageFileHelper.showSuccess("ArchivedAdviceDetailsFr", archivedAdviceDetailsFragment.rootView, archivedAdviceDetailsFragment.getString(R.string.chat_image_downloaded));
        } else if (state == c0_2.FAILED) {
            ArchivedAdviceDetailsFragment archivedAdviceDetailsFragment2 = archivedAdvicePresenter.view;
            ImageFileHelper.showFailure("ArchivedAdviceDetailsFr", archivedAdviceDetailsFragment2.rootView, archivedAdviceDetailsFragment2.getString(R.string.chat_image_download_error));
        }
    }
}
