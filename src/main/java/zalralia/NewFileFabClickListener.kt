package zalralia

import android.view.View

/** A long press on the preview's image (0) or text (1) opens the holder's copy/share menu. */
class NewFileFabClickListener(private val holder: ZalraLiaHolder, private val index: Int) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        holder.bottomSheetMenu.show(holder.rootView)
        return true
    }
}
