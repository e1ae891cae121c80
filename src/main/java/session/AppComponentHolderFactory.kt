package session

import uk.co.lanridor.screen.ixnevio.details.fragment.ArchivedAdviceItemBinder

/** The archived advice chat's row configuration, built under the name its screen gives it. */
fun AppComponentHolder(): ArchivedAdviceItemBinder = ArchivedAdviceItemBinder()
