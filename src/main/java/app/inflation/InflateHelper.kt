package app.inflation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates a layout with the parent's context (LayoutInflater.inflate). */
object InflateHelper {
    @JvmStatic
    fun inflate(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)
}
