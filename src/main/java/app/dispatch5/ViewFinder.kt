package app.dispatch5

import android.media.AudioManager
import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Small shared helpers: child view lookup (the view binding library's ViewBindings), list
 * building for id extras, and the audio manager the call screen keeps.
 */
object ViewFinder {
    @JvmStatic
    var audioManager: AudioManager? = null

    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById<View>(rootView, id)

    @JvmStatic
    fun findChildView(rootView: View, id: Int): View? = ViewBindings.findChildViewById<View>(rootView, id)

    @JvmStatic
    fun toArrayList(values: LongArray?): ArrayList<Long> = ArrayList<Long>().apply { values?.forEach { add(it) } }

    @JvmStatic
    fun <T> toArrayList(values: Collection<T>?): ArrayList<T> = if (values == null) ArrayList() else ArrayList(values)

    @JvmStatic
    fun listOfIds(vararg ids: Long): ArrayList<Long> = toArrayList(ids)
}
