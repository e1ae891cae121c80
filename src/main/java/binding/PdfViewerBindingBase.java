/*
 * Abstract binding holding final references to the PDF viewer's views and its included
 * ElementToggleBinding, each set exactly once by the constructor.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.ortiz.touchview.TouchImageView;

import databinding.BindingComponent;
import databinding.ViewDataBinding;
import layouts.ElementToggleBinding;

public abstract class PdfViewerBindingBase extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final AppCompatImageView backButton;
    public final AppCompatImageView deleteButton;
    public final LinearLayout navigationLayout;
    public final Button nextButton;
    public final TouchImageView pdfView;
    public final Button previousButton;
    public final TextView titleView;
    public final ElementToggleBinding viewModel;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Parameter order differs from field order: linearLayout becomes navigationLayout, button
     * becomes previousButton, touchImageView becomes pdfView and button2 becomes nextButton.
     */
    public PdfViewerBindingBase(BindingComponent bindingComponent, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, LinearLayout linearLayout, TextView textView, Button button, TouchImageView touchImageView, Button button2, ElementToggleBinding elementToggleBinding) {
        // Passes 0 local fields, matching LOCAL_FIELD_COUNT.
        super(0, view, bindingComponent);
        this.backButton = appCompatImageView;
        this.deleteButton = appCompatImageView2;
        this.navigationLayout = linearLayout;
        this.titleView = textView;
        this.previousButton = button;
        this.pdfView = touchImageView;
        this.nextButton = button2;
        this.viewModel = elementToggleBinding;
    }
}
