package confirm

/** Told when the user pulls the card list to refresh it. */
typealias ConfirmCallback = refresh.RefreshCallback
