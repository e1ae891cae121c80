package app.image;

import android.app.Dialog;
import android.widget.ImageView;

import com.squareup.picasso.Callback;

import uk.co.lanridor.screen.ixnevio.details.fragment.ArchivedAdviceDetailsFragment;

/**
 * Picasso's answer for a full-size chat image. Kind 7 is the archived advice chat: the image,
 * loaded into a view of its own, opens full screen once it has arrived; a failure is shown as an
 * error. Either way the fragment's progress is hidden.
 */
public final class ItemScope implements Callback {
    public final int kind;
    public final ArchivedAdviceDetailsFragment fragment;
    public final ImageView imageView;
    public final String url;
    public final boolean isLocal;

    public ItemScope(int kind, ArchivedAdviceDetailsFragment fragment, ImageView imageView, String url, boolean isLocal) {
        this.kind = kind;
        this.fragment = fragment;
        this.imageView = imageView;
        this.url = url;
        this.isLocal = isLocal;
    }

    @Override
    public void onSuccess() {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.hideProgress();
        Dialog dialog = new Dialog(fragment.requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(imageView);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void onError(Exception e) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.hideProgress();
        fragment.showError(e);
    }
}
