package pager

/** Gives accessibility page actions to its pager view. */
class PageAccessibilityProvider(@JvmField val pagerView: Any?)
