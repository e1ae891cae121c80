package com.ixtalia.search.view

/** Where the search screen goes for a pager picked from the results (posted on the PagerViewModel's events). */
sealed class PagerNavigationState {

    data class OpenPagerInfo(val uuid: String?, val name: String?, val holderName: String, val description: String?) : PagerNavigationState()

    data class ShowClaimPagerDialog(val uuid: String?, val name: String?, val description: String?, val holderName: String) : PagerNavigationState()
}
