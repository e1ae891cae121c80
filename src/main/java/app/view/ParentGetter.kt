/*
 * Maps a view parent to its own parent, or to null when it has none.
 */
package app.view

import android.view.ViewParent

object ParentGetter : Function1<ViewParent, ViewParent?> {
    override fun invoke(p: ViewParent): ViewParent? = p.getParent()
}
