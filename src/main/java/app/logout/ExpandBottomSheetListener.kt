/*
 * When a dialog is shown, this stretches its bottom-sheet container to full height. For a
 * BottomSheetDialog it also opens the sheet expanded, with collapsing skipped and dragging off, so
 * the sheet neither starts half-open nor can be swiped down. Each part is skipped when its cast or
 * view lookup fails.
 */
package app.logout

import android.app.Dialog
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import uk.co.lanridor.R

class ExpandBottomSheetListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        val dialog = di as? Dialog
        dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { view ->
            view.layoutParams.let {
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
                view.layoutParams = it
            }
        }

        (di as? BottomSheetDialog)?.run {
            behavior.run {
                state = BottomSheetBehavior.STATE_EXPANDED
                peekHeight = ViewGroup.LayoutParams.MATCH_PARENT
                skipCollapsed = true
                isDraggable = false
            }
        }
    }
}
