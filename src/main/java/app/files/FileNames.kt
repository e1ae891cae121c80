package app.files

/** The advice presenter's name for the upload file lookup (files.UploadPaths). */
typealias FileNames = files.UploadPaths
