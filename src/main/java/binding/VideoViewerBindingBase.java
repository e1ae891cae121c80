/*
 * Abstract binding holding the video viewer's back button, player and progress bar. Its inflate
 * factory builds the concrete VideoViewerBinding from the activity_video_view layout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.media3.ui.PlayerView;

import databinding.BindingComponent;
import databinding.ViewDataBinding;

public abstract class VideoViewerBindingBase extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final ImageView backButton;
    public final PlayerView playerView;
    public final ProgressBar progressBar;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public VideoViewerBindingBase(BindingComponent bindingComponent, View view, ImageView imageView, PlayerView playerView, ProgressBar progressBar) {
        super(0, view, bindingComponent);
        this.backButton = imageView;
        this.playerView = playerView;
        this.progressBar = progressBar;
    }

    /** Inflates the video viewer's layout (activity_video_view) and binds its views. */
    public static VideoViewerBindingBase inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root gets no layout parameters from a
        // container, and the caller must attach it to a window or view.
        View root = inflater.inflate(uk.co.lanridor.R.layout.activity_video_view, null, false);
        // The binding component is null. Each view is looked up by id and cast, so a missing id
        // leaves a null field and a view of another type throws ClassCastException.
        return new VideoViewerBinding(null, root, (ImageView) root.findViewById(uk.co.lanridor.R.id.back_button),
                (PlayerView) root.findViewById(uk.co.lanridor.R.id.player_view),
                (ProgressBar) root.findViewById(uk.co.lanridor.R.id.progress_bar));
    }
}
