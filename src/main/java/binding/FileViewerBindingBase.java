/*
 * Abstract binding that keeps final references to the file viewer's views, each set once by the
 * constructor from arguments supplied by FileViewerBinding.
 */
package binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import databinding.BindingComponent;
import databinding.ViewDataBinding;
import layouts.ElementToggleBinding;

public abstract class FileViewerBindingBase extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final AppCompatImageView backButton;
    public final AppCompatImageView deleteButton;
    public final TextView titleView;
    public final WebView webView;
    public final ElementToggleBinding viewModel;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The first image view becomes backButton and the second becomes deleteButton. The
     * ElementToggleBinding is kept as viewModel.
     */
    public FileViewerBindingBase(BindingComponent bindingComponent, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, TextView textView, WebView webView, ElementToggleBinding elementToggleBinding) {
        // The 0 passed to ViewDataBinding equals LOCAL_FIELD_COUNT.
        super(0, view, bindingComponent);
        this.backButton = appCompatImageView;
        this.deleteButton = appCompatImageView2;
        this.titleView = textView;
        this.webView = webView;
        this.viewModel = elementToggleBinding;
    }
}
