/*
 * Performs the view binding for ArchivedAdviceDetailsView. The constructor looks up each required
 * view under the given root, casts it to the field's type and stores it on the target. It also
 * routes debounced clicks on the export button to onExportButtonClick. unbind reverses this by
 * nulling the fields and the listener, and it can succeed only once.
 */
package uk.co.lanridor.screen.ixnevio.details.activity

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import uk.co.lanridor.R

class `ArchivedAdviceDetailsActivity$ArchivedAdviceDetailsView_ViewBinding`(
    b: ArchivedAdviceDetailsActivity.ArchivedAdviceDetailsView,
    view: View
) : Unbinder {
    var target: ArchivedAdviceDetailsActivity.ArchivedAdviceDetailsView? = null

    var exportChatButtonView: View? = null

    init {
        this.target = b
        // findRequiredView throws, naming the quoted field, if an id is absent. A layout missing
        // any of the four ids therefore fails at bind time rather than on later use.
        b.rootView = Utils.findRequiredView(view, android.R.id.content, "field 'rootView'")
        val view1 = Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'")
        b.toolbar = Utils.castView(
            view1,
            R.id.toolbar,
            "field 'toolbar'",
            Toolbar::class.java
        )
        val view2 = Utils.findRequiredView(view, R.id.progressBar, "field 'progressBar'")
        b.progressBar = Utils.castView(
            view2,
            R.id.progressBar,
            "field 'progressBar'",
            FrameLayout::class.java
        )
        val view3 =
            Utils.findRequiredView(view, R.id.exportChatButton, "field 'exportButton' and method 'onExportButtonClick'")
        b.exportButton = Utils.castView(
            view3,
            R.id.exportChatButton,
            "field 'exportButton'",
            ImageButton::class.java
        )
        this.exportChatButtonView = view3
        view3.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                b.onExportButtonClick()
            }
        })
    }

    override fun unbind() {
        // The target is cleared first, so a second unbind finds null and throws.
        val b = target ?: throw IllegalStateException("Bindings already cleared.")
        target = null

        b.rootView = null
        b.toolbar = null
        b.progressBar = null
        b.exportButton = null

        exportChatButtonView!!.setOnClickListener(null)
        exportChatButtonView = null
    }
}
