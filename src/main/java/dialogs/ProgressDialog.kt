package dialogs

/** Another name of dialog.ProgressDialog. */
typealias ProgressDialog = dialog.ProgressDialog
