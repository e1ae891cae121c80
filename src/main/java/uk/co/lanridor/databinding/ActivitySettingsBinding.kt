package uk.co.lanridor.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uk.co.lanridor.R

/** View binding of activity_settings: the root and the inner part whose title shows while signing out. */
class ActivitySettingsBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val inner: Inner
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The logo at the top, which spins when clicked. */
    val image: ImageView get() = rootView.findViewById(R.id.settings_image)

    /** The inner part of the screen: its sign-out title. */
    class Inner(@JvmField val root: FrameLayout, @JvmField val title: TextView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySettingsBinding {
            val root = inflater.inflate(R.layout.activity_settings, null, false) as LinearLayout
            val inner = root.findViewById<FrameLayout>(R.id.settings_inner)
            return ActivitySettingsBinding(root, Inner(inner, inner.findViewById(R.id.settings_progress_title)))
        }
    }
}
