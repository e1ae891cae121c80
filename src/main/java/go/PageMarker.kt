package go

/** Where a paged team load goes on: the next page's URL (PageResult.NextPage) or no next page (paging.NoNextPage). */
interface PageMarker
