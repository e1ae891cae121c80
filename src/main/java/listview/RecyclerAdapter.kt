package listview

import androidx.recyclerview.widget.RecyclerView

/**
 * The app's name for a RecyclerView adapter over RecyclerHolder rows. A bind with payloads goes to
 * onBindViewHolderWithPayloads, which by default binds the row in full.
 */
abstract class RecyclerAdapter : RecyclerView.Adapter<RecyclerHolder>() {

    /** The change notifications by their short names, as the Java list screens call them (adapter.a.e / a.f). */
    @JvmField
    val a = uk.co.lanridor.screen.patientprofile.AdapterNotifier(this)

    /** notifyItemChanged by its short name. */
    fun e(position: Int) = notifyItemChanged(position)

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolderWithPayloads(holder, position, payloads)
    }

    open fun onBindViewHolderWithPayloads(viewHolder: RecyclerHolder, position: Int, payloads: List<*>) {
        onBindViewHolder(viewHolder, position)
    }
}
