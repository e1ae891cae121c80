package androidx.appcompat.widget

/** Renamed name of appcompat's ActionMenuView.OnMenuItemClickListener. */
typealias k2 = ActionMenuView.OnMenuItemClickListener
