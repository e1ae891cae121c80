/*
 * Shows a remote document in a WebView, with a title bar, a loading overlay and a delete button
 * that only some callers see. onCreate sets up the view once: it observes the view model's loading
 * and fileUrl live data and configures the WebView. onStart runs each time the activity becomes
 * visible. It reads the intent extras, sets the title and delete button, shows the overlay and
 * asks the view model for the file's URL. When the URL arrives, the fileUrl observer loads it into
 * the WebView. onStop clears the WebView cache, so each return reloads the page.
 */
package com.ixtalia.share.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import databinding.ActivityFileViewerBinding
import docsviewer.DocsViewerInjector
import extensions.requireStringExtra
import app.viewmodel.ViewModelFactory
import uk.co.lanridor.R
import viewmodel.DocsFileViewerViewModel

class DocsFileViewerActivity : AppCompatActivity() {

    // The factory is built eagerly; the view model itself is created on first use
    val viewModel: DocsFileViewerViewModel by ViewModelFactory(DocsViewerInjector.component.viewModelProviders).let { factory ->
        lazy { ViewModelProvider(this, factory)[DocsFileViewerViewModel::class.java] }
    }
    lateinit var viewBinding: ActivityFileViewerBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_file_viewer, null, false)
        setContentView(viewBinding.root)
        viewModel.loading.observe(this) {
            // The overlay follows the view model's loading flag: true shows it and false hides it.
            viewBinding.loadingLayout.loadingView.visibility = if (!it) View.GONE else View.VISIBLE
        }
        viewModel.fileUrl.observe(this) {
            viewBinding.webView.loadUrl(it)
        }
        viewBinding.backButton.setOnClickListener {
            onBackPressed()
        }

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        viewBinding.webView.webViewClient = WebViewClient()

        viewBinding.webView.settings.setSupportZoom(true)
        viewBinding.webView.settings.javaScriptEnabled = true
        viewBinding.webView.settings.loadWithOverviewMode = true
        viewBinding.webView.settings.useWideViewPort = true
        viewBinding.webView.settings.builtInZoomControls = true
        viewBinding.webView.settings.displayZoomControls = true

    }

    override fun onStart() {
        super.onStart()
        // id holds the canDeleteFile flag. A missing extra defaults to false, so the delete button
        // stays hidden.
        val id = intent.getBooleanExtra("canDeleteFile", false)
        // sessionId is the fileId extra. It is the value passed both to deleteFile and to
        // getFileUrl.
        val sessionId = requireStringExtra("fileId", this)
        val fileName = requireStringExtra("fileName", this)
        viewBinding.fileNameText.text = fileName
        // The overlay is shown before the request and stays up until loading emits false.
        viewBinding.loadingLayout.loadingView.visibility = View.VISIBLE
        if (id) {
            viewBinding.deleteButton.visibility = View.VISIBLE
            // The listener is set again on every onStart and replaces the previous one, so only
            // one delete handler is active.
            viewBinding.deleteButton.setOnClickListener {
                viewModel.deleteFile(sessionId)
            }
        } else {
            viewBinding.deleteButton.visibility = View.GONE
        }
        // Called on every onStart, so returning from the background fetches the URL again and the
        // fileUrl observer reloads the page.
        viewModel.getFileUrl(sessionId)
    }

    override fun onStop() {
        super.onStop()
        // Passing true also removes the cached disk files, not only the in-memory cache.
        viewBinding.webView.clearCache(true)
    }

    companion object {
        /**
         * isAdmin is stored under the canDeleteFile key, which onStart reads to decide whether
         * deletion is offered.
         */
        fun createIntent(context: Context, fileId: String, fileName: String, isAdmin: Boolean): Intent {
            return Intent(context, DocsFileViewerActivity::class.java).apply {
                putExtra("fileId", fileId)
                putExtra("fileName", fileName)
                putExtra("canDeleteFile", isAdmin)
            }
        }
    }
}
