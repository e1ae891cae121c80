/*
 * Plain holder for the what's-new screen's views with no lookup logic of its own; every view field
 * is lateinit, so reading one before it is assigned throws UninitializedPropertyAccessException.
 */
package bindings

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import com.google.android.material.button.MaterialButton

/** The views of activity_whats_new, filled in by WhatsNewActivity after it looks them up. */
class ActivityWhatsNewBinding(val kind: Int) {
    lateinit var root: LinearLayout
    lateinit var descriptionLineOne: TextView
    lateinit var descriptionLineTwo: TextView
    lateinit var descriptionLineThree: TextView
    lateinit var imageView: ImageView
    lateinit var okButton: MaterialButton
    lateinit var spaceOne: Space
    lateinit var spaceTwo: Space
    lateinit var spaceThree: Space
    lateinit var subtitle: TextView
    lateinit var title: TextView
}
