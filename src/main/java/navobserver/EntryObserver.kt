package navobserver

import nav.NavEntry

/** Observes a back-stack entry for a field element (kind 1: the entry's saved result). */
class EntryObserver(@JvmField val kind: Int, @JvmField val element: Any?, @JvmField val entry: NavEntry)
