/*
 * Hosts the camera screen by setting the take-photo layout and attaching a click handler to a
 * lazily resolved view.
 */
package uk.co.lanridor.screen.camera.activity

import android.os.Bundle
import android.view.View
import app.camera.callbacks.ClickHandler
import app.camera.callbacks.DispatchFunction0
import app.chat.ui.BaseActivity
import uk.co.lanridor.R

class TakePhotoActivity : BaseActivity() {

    /**
     * First read in onCreate, after setContentView has installed the layout.
     */
    val captureViewHolder = lazy(DispatchFunction0(1, this))

    val captureView: View
        get() = captureViewHolder.value as View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_take_photo)

        val clickHandler = ClickHandler(0, this)
        captureView.setOnClickListener(clickHandler)
    }
}
