package i

/**
 * The dialog the card list holds (and dismisses on pause): the discard question CardUpdateObserver
 * opens, an AppCompat AlertDialog (g_2).
 */
typealias ProgressDialog = g_2
