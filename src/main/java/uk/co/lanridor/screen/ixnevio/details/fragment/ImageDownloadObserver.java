/*
 * Watches WorkInfo updates for an image download and tells the user when it ends, with a success
 * message for SUCCEEDED and an error message for FAILED. Other states, such as ENQUEUED, RUNNING
 * or CANCELLED, pass silently.
 */
package uk.co.lanridor.screen.ixnevio.details.fragment;

import androidx.lifecycle.Observer;

import androidx.work.WorkInfo;

import helpers.ImageFileHelper;

import uk.co.lanridor.R;

import ixnevio.ArchivedAdvicePresenter;

public final class ImageDownloadObserver implements Observer {
    public final ArchivedAdvicePresenter presenter;

    public ImageDownloadObserver(ArchivedAdvicePresenter archivedAdvicePresenter) {
        this.presenter = archivedAdvicePresenter;
    }

    @Override
    public final void onChanged(Object obj) {
        // The observed value must be a WorkInfo; anything else fails the cast.
        WorkInfo workInfo = (WorkInfo) obj;
        ArchivedAdvicePresenter archivedAdvicePresenter = this.presenter;
        // getClass() only forces a NullPointerException if the presenter is null.
        archivedAdvicePresenter.getClass();
        WorkInfo.State state = workInfo.getState();
        // Both messages use the view's rootView and a string resource, and the view is read again
        // at each update rather than cached.
        if (state == WorkInfo.State.SUCCEEDED) {
            ArchivedAdviceDetailsFragment archivedAdviceDetailsFragment = archivedAdvicePresenter.getView();
            ImageFileHelper.showSuccess("ArchivedAdviceDetailsFr", archivedAdviceDetailsFragment.rootView, archivedAdviceDetailsFragment.getString(R.string.chat_image_downloaded));
        } else if (state == WorkInfo.State.FAILED) {
            ArchivedAdviceDetailsFragment archivedAdviceDetailsFragment2 = archivedAdvicePresenter.getView();
            ImageFileHelper.showFailure("ArchivedAdviceDetailsFr", archivedAdviceDetailsFragment2.rootView, archivedAdviceDetailsFragment2.getString(R.string.chat_image_download_error));
        }
    }
}
