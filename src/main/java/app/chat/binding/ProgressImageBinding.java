package app.chat.binding;

import android.view.View;
import android.widget.ImageView;

import viewbinding.ViewBinding;

/**
 * A binding around an image that loads behind a progress view and an overlay (the outgoing image
 * message): its Picasso callback (ObjectHolder) shows the image, or the placeholder on failure.
 */
public abstract class ProgressImageBinding implements ViewBinding {
    public final View root;
    public final View overlayView;
    public final View progressView;
    public final ImageView imageView;

    protected ProgressImageBinding(View root, View overlayView, View progressView, ImageView imageView) {
        this.root = root;
        this.overlayView = overlayView;
        this.progressView = progressView;
        this.imageView = imageView;
    }
}
