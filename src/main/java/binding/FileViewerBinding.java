/*
 * Concrete binding for a file viewer layout: back and delete image views, a title TextView, a
 * WebView and an included ElementToggleBinding, all handed to FileViewerBindingBase. viewIdMap is
 * filled once when the class loads, pairing five layout ids with indexes 1 to 5. dirtyFlags is
 * guarded by the instance lock. invalidateAll and requestRebind set it to 1 and then run
 * executeBindings on the calling thread, while hasPendingBindings reports any nonzero value.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import databinding.BindingComponent;
import layouts.ElementToggleBinding;
import uk.co.lanridor.R;

public final class FileViewerBinding extends FileViewerBindingBase {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.progressBar, 1);
        sparseIntArray.put(R.id.button_back, 2);
        sparseIntArray.put(R.id.file_title, 3);
        sparseIntArray.put(R.id.button_delete, 4);
        sparseIntArray.put(R.id.file_viewer_webview, 5);
    }

    public FileViewerBinding(BindingComponent bindingComponent, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, TextView textView, WebView webView, ElementToggleBinding elementToggleBinding) {
        super(bindingComponent, view, appCompatImageView, appCompatImageView2, textView, webView, elementToggleBinding);
    }

    @Override // databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // invalidateAll goes through requestRebind, so the flag is set twice before bindings run.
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
        executeBindings();
    }

    /**
     * Accepts any tag and returns true without storing it.
     */
    @Override // databinding.ViewDataBinding
    public boolean setRootTag(Object obj) {
        return true;
    }
}
