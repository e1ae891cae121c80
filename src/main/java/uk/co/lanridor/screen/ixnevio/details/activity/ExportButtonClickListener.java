/*
 * Click handler for the export button that forwards each click it accepts to the view's
 * onExportButtonClick.
 */
package uk.co.lanridor.screen.ixnevio.details.activity;

import android.view.View;

public final class ExportButtonClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final ArchivedAdviceDetailsActivity.ArchivedAdviceDetailsView detailsView;

    public ExportButtonClickListener(ArchivedAdviceDetailsActivity.ArchivedAdviceDetailsView archivedAdviceDetailsView) {
        this.detailsView = archivedAdviceDetailsView;
    }

    /**
     * Called through Butter Knife's debouncing base class, which ignores clicks that follow too
     * quickly after one it has already handled.
     */
    @Override
    public final void doClick(View view) {
        this.detailsView.onExportButtonClick();
    }
}
