/*
 * Holds NextPage, a PageMarker carrying the URL of the following page.
 */
package com.ixtalia.team.domain.model

import go.PageMarker

sealed class PageResult {
    data class NextPage(val pageUrl: String) : PageMarker
}
