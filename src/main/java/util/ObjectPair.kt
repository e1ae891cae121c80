package util

/** The analytics pair (Firebase Analytics first, the event tracker second), as the pager chat names it. */
typealias ObjectPair = components.AppComponent
