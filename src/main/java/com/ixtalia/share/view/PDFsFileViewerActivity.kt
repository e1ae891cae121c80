/*
 * Downloads a PDF through the view model and renders one page at a time into a zoomable image view
 * with previous and next buttons. onCreate starts the download. When downloadedFile emits, openPdf
 * opens the file with PdfRenderer and renders page 0. On API 35 and above, a SecurityException
 * posts passwordRequired. Its observer shows a dialog, and the dialog calls openPdf again with the
 * typed password. The methods share four fields: pdfFile, fileDescriptor, renderer and
 * currentPage. renderPage must close the open page before it opens another, and onDestroy closes
 * the page and renderer and deletes the downloaded file.
 */
package com.ixtalia.share.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.pdf.LoadParams
import android.graphics.pdf.PdfRenderer
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import databinding.ActivityPdfFileViewerBinding
import extensions.requireStringExtra
import app.viewmodel.ViewModelFactory
import okhttp3.internal.closeQuietly
import pdfviewer.PdfViewerInjector
import timber.log.Timber
import uk.co.lanridor.R
import viewmodel.PdfFileViewerViewModel
import java.io.File

class PDFsFileViewerActivity : AppCompatActivity() {
    // The factory is built eagerly; the view model itself is created on first use
    val viewModel: PdfFileViewerViewModel by ViewModelFactory(PdfViewerInjector.component.viewModelProviders).let { factory ->
        lazy { ViewModelProvider(this, factory)[PdfFileViewerViewModel::class.java] }
    }
    lateinit var viewBinding: ActivityPdfFileViewerBinding

    /**
     * Set from downloadedFile and deleted in onDestroy, so the downloaded copy lasts only as long
     * as this activity.
     */
    private var pdfFile: File? = null
    private var fileDescriptor: ParcelFileDescriptor? = null
    private var renderer: PdfRenderer? = null
    /**
     * PdfRenderer allows only one open page at a time, so this page must be closed before openPage
     * is called again.
     */
    private var currentPage: PdfRenderer.Page? = null
    private var canDeleteFileFlag = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_pdf_file_viewer, null, false)

        setContentView(viewBinding.root)
        viewBinding.pdfImageView.setMaxZoom(10f)

        // Each button steps one page from the open page. renderPage disables previous on page 0
        // and next on the last page.
        viewBinding.prevButton.setOnClickListener { renderPage(currentPage!!.index - 1) }
        viewBinding.navigateNextButton.setOnClickListener { renderPage(currentPage!!.index + 1) }

        // A missing extra defaults to false, which hides the delete button.
        canDeleteFileFlag = intent.getBooleanExtra("canDeleteFile", false)
        viewBinding.deleteButton.visibility = if (canDeleteFileFlag) View.VISIBLE else View.GONE
        val id = requireStringExtra("fileId", this)
        viewBinding.deleteButton.setOnClickListener {
            viewModel.deleteFile(id)
        }
        viewModel.loading.observe(this) {
            viewBinding.loadingLayout.loadingView.visibility = if (!it) View.GONE else View.VISIBLE
        }
        viewModel.downloadedFile.observe(this) {
            pdfFile = it
            // The first attempt passes no password. The password prompt is reached only through
            // the failure path in openPdf.
            openPdf(null)
        }
        // The document is protected: ask for its password and try again
        viewModel.passwordRequired.observe(this) {
            // A new input field and dialog are built for every passwordRequired emission.
            val passwordInput = EditText(this)
            AlertDialog.Builder(this)
                .setView(passwordInput)
                .setPositiveButton(android.R.string.ok) { _, _ -> openPdf(passwordInput.text.toString()) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
        viewBinding.fileNameText.text = requireStringExtra("fileName", this)
        viewBinding.loadingLayout.loadingView.visibility = View.VISIBLE
        viewModel.downloadFile(id)

        viewBinding.backButton.setOnClickListener {
            finish()
        }
    }

    private fun openPdf(password: String?) {
        // A new descriptor is opened on every call, including each password retry.
        fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
        if (fileDescriptor != null) {
            // The constructor that takes LoadParams exists only from API 35. Below that, no
            // password can be supplied, and a SecurityException is only logged, with no prompt.
            if (Build.VERSION.SDK_INT < 35) {
                try {
                    renderer = PdfRenderer(fileDescriptor!!)
                    renderPage(0)
                    viewBinding.pageNavigation.visibility = View.VISIBLE
                } catch (e: SecurityException) {
                    Timber.tag("PDFsFileViewerActivity").e(e)
                    fileDescriptor?.closeQuietly()
                }
            } else {
                try {
                    val loadParams = LoadParams.Builder().setPassword(password).build()
                    renderer = PdfRenderer(fileDescriptor!!, loadParams)
                    renderPage(0)
                    viewBinding.pageNavigation.visibility = View.VISIBLE
                } catch (e: SecurityException) {
                    Timber.tag("PDFsFileViewerActivity").e(e)
                    renderer?.close()
                    fileDescriptor?.closeQuietly()
                    // Each failed attempt posts again, so a wrong password brings the dialog back
                    // until the user cancels.
                    viewModel.passwordRequired.postValue(Unit)
                }
            }
        }
    }

    private fun renderPage(pageIndex: Int) {
        // renderer must already be set, so this runs only after a successful open.
        val count = renderer?.pageCount!!
        // With 5 pages, an index of 5 or more returns here and leaves the shown page unchanged.
        if (count <= pageIndex) {
            return
        }
        currentPage?.close()
        currentPage = renderer?.openPage(pageIndex)
        currentPage?.let {
            // The bitmap takes the page's own width and height, which PdfRenderer gives in points.
            val bitmap = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)
            // A null clip and null transform render the whole page, scaled to fill the bitmap.
            currentPage!!.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            viewBinding.pdfImageView.setImageBitmap(bitmap)
        }

        if (currentPage != null && renderer != null) {
            // With 3 pages on index 2, previous is enabled and next is disabled, because 2 + 1 < 3
            // is false.
            viewBinding.prevButton.isEnabled = currentPage!!.index != 0
            viewBinding.navigateNextButton.isEnabled = currentPage!!.index + 1 < renderer!!.pageCount
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        currentPage?.close()
        renderer?.close()
        // The downloaded copy is removed only if it still exists.
        if (pdfFile?.exists() == true) pdfFile?.delete()
    }

    companion object {
        /**
         * canDelete is stored under canDeleteFile, which onCreate reads to decide whether the
         * delete button shows.
         */
        fun createIntent(context: Context, fileId: String, fileName: String, canDelete: Boolean): Intent {
            return Intent(context, PDFsFileViewerActivity::class.java).apply {
                putExtra("fileId", fileId)
                putExtra("fileName", fileName)
                putExtra("canDeleteFile", canDelete)
            }
        }
    }
}
