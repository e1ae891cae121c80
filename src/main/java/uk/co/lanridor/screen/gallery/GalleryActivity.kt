/*
 * Hosts the gallery screen by setting its layout once the base activity has been created.
 */
package uk.co.lanridor.screen.gallery

import android.os.Bundle
import app.chat.ui.BaseActivity
import uk.co.lanridor.R

class GalleryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)
    }
}
