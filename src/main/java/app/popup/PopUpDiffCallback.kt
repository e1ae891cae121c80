package app.popup

import d9.c_2
import uk.co.lanridor.data.model.ui.PopUpModel

/** Diffs the chats list's pop-ups: the same kind of pop-up is the same row; equal values need no redraw. */
object PopUpDiffCallback : c_2<PopUpModel>() {

    /** The one instance, under the name Kotlin callers read (the JVM field INSTANCE is the object's own). */
    val INSTANCE: PopUpDiffCallback
        get() = this

    override fun d(oldItem: PopUpModel, newItem: PopUpModel): Boolean = oldItem.javaClass == newItem.javaClass

    override fun b(oldItem: PopUpModel, newItem: PopUpModel): Boolean = oldItem == newItem
}
