/*
 * Concrete binding for a PDF page viewer: back and delete image views, a navigation LinearLayout,
 * a title, previous and next Buttons, a TouchImageView page and an included ElementToggleBinding.
 * viewIdMap pairs eight layout ids with indexes 1 to 8, once at class load. dirtyFlags is read and
 * written under the instance lock. invalidateAll and requestRebind set it to 1, after which
 * executeBindings runs on the calling thread.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.ortiz.touchview.TouchImageView;

import databinding.BindingComponent;
import layouts.ElementToggleBinding;
import uk.co.lanridor.R;

public final class PdfViewerBinding extends PdfViewerBindingBase {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.progressBar, 1);
        sparseIntArray.put(R.id.button_back, 2);
        sparseIntArray.put(R.id.file_title, 3);
        sparseIntArray.put(R.id.button_delete, 4);
        sparseIntArray.put(R.id.pdf_page, 5);
        sparseIntArray.put(R.id.button_navigation, 6);
        sparseIntArray.put(R.id.previous, 7);
        sparseIntArray.put(R.id.next, 8);
    }

    /**
     * Arguments pass through in the same order, so the first Button must be the previous button
     * and the second the next button.
     */
    public PdfViewerBinding(BindingComponent bindingComponent, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, LinearLayout linearLayout, TextView textView, Button button, TouchImageView touchImageView, Button button2, ElementToggleBinding elementToggleBinding) {
        super(bindingComponent, view, appCompatImageView, appCompatImageView2, linearLayout, textView, button, touchImageView, button2, elementToggleBinding);
    }

    @Override // databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // databinding.ViewDataBinding
    public void requestRebind() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Runs after the lock is released, so executeBindings is never called while holding this.
        executeBindings();
    }

    @Override // databinding.ViewDataBinding
    public boolean setRootTag(Object obj) {
        // Returns true for any tag without keeping it.
        return true;
    }
}
