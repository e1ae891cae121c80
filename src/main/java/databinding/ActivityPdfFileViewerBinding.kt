package databinding

/** The PDF viewer screen's binding (activity_pdf_file_viewer): binding.PdfViewerBindingBase. */
typealias ActivityPdfFileViewerBinding = binding.PdfViewerBindingBase
