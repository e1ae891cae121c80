/*
 * Builds the data binding for a view inflated from one of three share-module layouts. The layout
 * id picks a branch in b, which casts the views found by id into the matching binding's
 * constructor, tags the root with the new binding and returns it. Every branch binds the loading
 * overlay by passing the progressBar view to ElementToggleBinding.bind. The two other overrides
 * always give nothing.
 */
package com.ixtalia.share.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.ortiz.touchview.TouchImageView;

import java.util.ArrayList;
import java.util.List;

import binding.FileViewerBinding;
import binding.PdfViewerBinding;
import databinding.ActivityShareBinding;
import l5.DataBinderMapper;
import l5.ViewDataBinding;
import layouts.ElementToggleBinding;
import uk.co.lanridor.R;

/**
 * Maps the share module's layouts (the file viewers and the share screen) to their bindings; any
 * other layout id gives null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public final ViewDataBinding b(View view, int layoutId) {
        // The file viewer shows its content in a WebView, with back and delete buttons and a title
        // above it.
        if (layoutId == R.layout.activity_file_viewer) {
            FileViewerBinding binding = new FileViewerBinding(null, view,
                    (AppCompatImageView) view.findViewById(R.id.button_back),
                    (AppCompatImageView) view.findViewById(R.id.button_delete),
                    (TextView) view.findViewById(R.id.file_title),
                    (WebView) view.findViewById(R.id.file_viewer_webview),
                    ElementToggleBinding.bind(view.findViewById(R.id.progressBar)));
            binding.setRootTag(view);
            return binding;
        }
        if (layoutId == R.layout.activity_pdf_file_viewer) {
            // Unlike the file viewer, the PDF viewer also binds page navigation: previous and next
            // buttons inside a LinearLayout, around a TouchImageView that shows one page.
            PdfViewerBinding binding = new PdfViewerBinding(null, view,
                    (AppCompatImageView) view.findViewById(R.id.button_back),
                    (AppCompatImageView) view.findViewById(R.id.button_delete),
                    (LinearLayout) view.findViewById(R.id.button_navigation),
                    (TextView) view.findViewById(R.id.file_title),
                    (Button) view.findViewById(R.id.previous),
                    (TouchImageView) view.findViewById(R.id.pdf_page),
                    (Button) view.findViewById(R.id.next),
                    ElementToggleBinding.bind(view.findViewById(R.id.progressBar)));
            binding.setRootTag(view);
            return binding;
        }
        if (layoutId == R.layout.activity_share) {
            // The share screen binds only its loading overlay, and its constructor takes no
            // binding component.
            ActivityShareBinding binding = new ActivityShareBinding(view,
                    ElementToggleBinding.bind(view.findViewById(R.id.progressBar)));
            binding.setRootTag(view);
            return binding;
        }
        // Any other layout id, from this module or not, gives null.
        return null;
    }

    @Override
    public final ViewDataBinding c(View[] views, int layoutId) {
        // Returns null for every array of root views.
        return null;
    }

    @Override
    public final List collectDependencies() {
        // An empty list, so no further mappers are collected.
        return new ArrayList(0);
    }
}
