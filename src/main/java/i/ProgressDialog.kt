package i

/** The app's progress dialog under the name the card list holds it by. */
typealias ProgressDialog = dialog.ProgressDialog
