package listdiff

import androidx.recyclerview.widget.ListUpdateCallback

/** A list update callback that takes a change's payload before its count. */
interface ListChangeCallback : ListUpdateCallback {
    fun onChanged(position: Int, payload: Any?, count: Int)

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        onChanged(position, payload, count)
    }
}
