package app.support2

import android.view.View

/** Shows this view (AppUtils.showView). */
fun View.showView() = AppUtils.showView(this)

/** Hides this view and frees its space (AppUtils.hideView). */
fun View.hideView() = AppUtils.hideView(this)
