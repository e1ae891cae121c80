/*
 * Turns the result of exporting a card into feedback on the card details screen. SUCCESS shows a
 * success snackbar. UNPROCESSABLE shows its own error snackbar and records an analytics event in
 * both Firebase Analytics and the tracker. Any other result shows a generic export error. The
 * function value is null on every path.
 */
package uk.co.lanridor.screen.carddetails;

import app.analytics.FirebaseAnalyticsEvents;
import app.barcode.CardDetailsViewContract;
import app.export.ExportCardResult;
import app.export.ExportCardResults;
import app.functions.ObjectFunction;
import helpers.ImageFileHelper;

import uk.co.lanridor.R;

public final class ExportResultHandler implements ObjectFunction {
    @Override
    public final Object invoke(Object result) {
        ExportCardResult exportResult = (ExportCardResult) result;
        CardDetailsPresenter presenter = this.presenter;
        CardDetailsViewContract contract = presenter.view;
        // Results are compared with equals against ExportCardResults values; anything unmatched
        // falls through to the generic error.
        if (exportResult.equals(ExportCardResults.SUCCESS)) {
            // The snackbar anchors on the activity's detailsView root view and takes its text from
            // the activity's resources.
            CardDetailsActivity activity = ((CardDetailsActivity.CardDetailsView) contract).activity;
            ImageFileHelper.showSuccessSnackbar("CardDetailsActivity", activity.detailsView.rootView,
                    activity.getString(R.string.card_details_export_success));
            return null;
        }
        if (exportResult.equals(ExportCardResults.UNPROCESSABLE)) {
            CardDetailsActivity activity = ((CardDetailsActivity.CardDetailsView) contract).activity;
            ImageFileHelper.showErrorSnackbar("CardDetailsActivity", activity.detailsView.rootView,
                    activity.getString(R.string.card_details_export_unprocessable_error));

            // Analytics is reached through the presenter field named scheduler, which is typed as
            // FirebaseAnalyticsEvents.
            FirebaseAnalyticsEvents analyticsEvents = presenter.scheduler;
            // The same event name is sent to both sinks, with no parameters.
            analyticsEvents.getFirebaseAnalytics().logEvent("export_patient_unprocessable", null);
            analyticsEvents.getTracker().trackEvent(null, "export_patient_unprocessable");
            return null;
        }
        // Covers every result other than the two above.
        CardDetailsActivity activity = ((CardDetailsActivity.CardDetailsView) contract).activity;
        ImageFileHelper.showErrorSnackbar("CardDetailsActivity", activity.detailsView.rootView,
                activity.getString(R.string.card_details_export_error));

        return null;
    }
    public final CardDetailsPresenter presenter;

    public ExportResultHandler(CardDetailsPresenter presenter) {
        this.presenter = presenter;
    }
}
