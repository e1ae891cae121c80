package uk.co.lanridor.screen.cards.redesigned.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.binding.ElementToggleBinding
import app.view.show
import uk.co.lanridor.R
import viewbinding.ViewBinding

/**
 * Binding of the cards list screen (activity_cards_list): [container] is the root that snackbars
 * attach to, [fragmentContainer] holds the cards list fragment and [third] is the loading overlay.
 */
class CardsListActivityBinding(
    @JvmField val container: LinearLayout,
    @JvmField val fragmentContainer: FrameLayout,
    @JvmField val third: ElementToggleBinding,
) : ViewBinding {

    /** Shows and hides the loading overlay's progress bar. */
    val progressIndicator = ProgressIndicator(third.progressBar)

    override fun getRoot(): View = container

    class ProgressIndicator(private val progressBar: ProgressBar) {
        fun show() = progressBar.show(true)

        fun hide() = progressBar.show(false)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CardsListActivityBinding {
            val root = inflater.inflate(R.layout.activity_cards_list, null, false) as LinearLayout
            return CardsListActivityBinding(
                root,
                root.findViewById(R.id.cards_list_container),
                ElementToggleBinding.bind(root.findViewById(R.id.cards_list_loading)),
            )
        }
    }
}
