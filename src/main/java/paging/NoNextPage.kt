package paging

import go.PageMarker

/** The last page has been loaded: there is no next page. */
object NoNextPage : PageMarker
