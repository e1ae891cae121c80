package app.dialog

/** The name the advice chat gives AppCompat's AlertDialog.Builder. */
typealias DialogBuilder = androidx.appcompat.app.AlertDialog.Builder
