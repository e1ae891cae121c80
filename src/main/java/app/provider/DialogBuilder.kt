package app.provider

/** The app's alert dialog builder (material alert dialog, themed by the caller). */
typealias DialogBuilder = com.google.android.material.dialog.MaterialAlertDialogBuilder
