package bottomsheet

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import chat.view.ChatAction
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A bottom sheet listing actions under a title, with a cancel row when showCancelButton is set.
 * Choosing an entry runs it once and closes the sheet.
 */
class BottomSheetMenu(
    val titleRes: Int,
    val items: List<ChatAction>,
    val showCancelButton: Boolean
) {
    /** Set once an entry was chosen, so a second tap before the sheet closes does nothing. */
    val isClicked = AtomicBoolean(false)

    var dialog: BottomSheetDialog? = null

    /** The list of rows while the sheet is shown. */
    var contentView: View? = null

    fun show(anchor: View) {
        val context = anchor.context
        isClicked.set(false)
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        content.setPadding(0, padding / 2, 0, padding / 2)
        val title = TextView(context)
        title.setText(titleRes)
        title.setPadding(padding, padding, padding, padding)
        title.setTypeface(title.typeface, android.graphics.Typeface.BOLD)
        content.addView(title)
        for (item in items) {
            content.addView(row(anchor, item.titleRes, item.iconRes, padding) {
                if (!isClicked.getAndSet(true)) {
                    item.onClick()
                    dismiss()
                }
            })
        }
        if (showCancelButton) {
            content.addView(row(anchor, android.R.string.cancel, null, padding) { dismiss() })
        }
        val sheet = BottomSheetDialog(context)
        sheet.setContentView(content)
        sheet.setOnDismissListener { contentView = null }
        dialog = sheet
        contentView = content
        sheet.show()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    private fun row(anchor: View, textRes: Int, iconRes: Int?, padding: Int, onClick: () -> Unit): TextView {
        val row = TextView(anchor.context)
        row.setText(textRes)
        row.gravity = Gravity.CENTER_VERTICAL
        row.setPadding(padding, padding, padding, padding)
        if (iconRes != null) {
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
            row.compoundDrawablePadding = padding
        }
        row.setOnClickListener { onClick() }
        return row
    }
}
