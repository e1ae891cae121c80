package databinding

/** The file viewer screen's binding (activity_file_viewer): binding.FileViewerBindingBase. */
typealias ActivityFileViewerBinding = binding.FileViewerBindingBase
