package pager

import android.view.View

/** Holds the pager view that page actions move. */
class PagerViews(@JvmField val pagerView: View)
