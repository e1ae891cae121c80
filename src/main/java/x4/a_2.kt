package x4

/** Renamed name of androidx.core's SupportMenuItem. */
typealias a_2 = androidx.core.internal.view.SupportMenuItem
