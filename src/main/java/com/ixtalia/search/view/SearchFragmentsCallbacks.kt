package com.ixtalia.search.view

import com.ixtalia.domain.common.PublicDataDM

/** What the search screen's fragments ask of the activity hosting them (SearchActivity). */
interface SearchFragmentsCallbacks {

    fun openTeamOrForum(
        chatId: Long,
        mimId: String,
        title: String,
        members: LongArray,
        isPublic: Boolean,
        isForum: Boolean,
        hospitalName: String,
        publicData: PublicDataDM
    )

    fun showClaimPagerDialog(pagerUUID: String?, name: String?, description: String?, holderName: String)
}
