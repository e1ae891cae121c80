package app.home.conversations

import android.view.View
import app.pager.PagerIconTextBinding
import app.pager.PagerTitleBinding
import icon.IconInfo
import title.TitleModel

/** A row of the pager conversations list; the rows share a diff callback over any item. */
typealias PagerUIM = Any

/** The header row's text and icon; setting it redraws the row (invalidateAll). */
var PagerIconTextBinding.iconInfo: IconInfo?
    get() = mIconInfo
    set(value) {
        mIconInfo = value
        c0()
    }

/** The header row's icon. */
val PagerIconTextBinding.pagerIcon: View
    get() = mboundView1

/** The hint row's text; setting it redraws the row (invalidateAll). */
var PagerTitleBinding.titleModel: TitleModel?
    get() = mTitleModel
    set(value) {
        mTitleModel = value
        c0()
    }

/** A row binding's root view. */
val l5.g_2.A: View
    get() = root

/** Java's String.concat, which the missing-view message is built with. */
fun String.concat(other: String): String = this + other

/** The inbound row's view state; setting it redraws the row. */
var app.pager.PagerCounterBinding.pager: model.PagerItem?
    get() = mPager
    set(value) = setPager(value)

/** The outbound row's view state; setting it redraws the row. */
var app.pager.PagerCountBinding.pager: forum.ActivityEditForumBinding?
    get() = mPager
    set(value) = setPager(value)

/** The archive-history row's view state; setting it redraws the row. */
var app.pager.PagerHistoryBinding.pager: model.PagerItem?
    get() = mPager
    set(value) = setPager(value)

/** A row holder's item view. */
val androidx.recyclerview.widget.RecyclerView.ViewHolder.c: View
    get() = itemView

/** Runs the row binding's pending bindings now (executePendingBindings). */
fun l5.g_2.Z() = executePendingBindings()

/** A team search result's member count (the diff's payload compares it). */
val search.model.SearchResultTeamUIM.memberCount: Int
    get() = membersCount
