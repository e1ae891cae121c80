package extensions

import android.view.View
import app.support2.AppUtils

/** Shows this view (AppUtils.showView). */
fun View.show() = AppUtils.showView(this)

/** Hides this view and frees its space (AppUtils.hideView). */
fun View.hide() = AppUtils.hideView(this)

/** Sets the click action of the child view with the given id (AppUtils.setOnClickById). */
fun View.setOnClickById(id: Int, onClick: (View) -> Any?) = AppUtils.setOnClickById(this, id, onClick)
