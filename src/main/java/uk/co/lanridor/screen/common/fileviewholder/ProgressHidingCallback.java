package uk.co.lanridor.screen.common.fileviewholder;

import android.view.View;

import uk.co.lanridor.screen.common.fileviewholder.Callback;

/**
 * Hides a file holder's progress bar when the thumbnail loader calls back, doing the same in both
 * callback methods.
 */
public final class ProgressHidingCallback implements Callback {

    public final FileViewHolder holder;

    public ProgressHidingCallback(FileViewHolder fileViewHolder) {
        this.holder = fileViewHolder;
    }

    @Override
    public final void i() {
        this.holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void e() {
        // Same action as i(), so the bar is hidden whichever of the two methods runs.
        this.holder.progressBar.setVisibility(View.GONE);
    }
}
