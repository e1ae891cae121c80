package rf

/** Renamed name of a result that arrives later (futures.PendingResult). */
typealias p_2 = futures.PendingResult
