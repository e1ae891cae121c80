package app.camera.callbacks

import android.view.View

/** Kind 0: takes the clicks on the progress overlay, so the views under it get none while it shows. */
class ProgressBarClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = Unit
}
