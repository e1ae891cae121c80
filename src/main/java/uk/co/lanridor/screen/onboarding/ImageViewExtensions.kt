package uk.co.lanridor.screen.onboarding

import android.net.Uri
import android.widget.ImageView

/** Shows the picture at path (a content or file address, as the gallery picker gives it). */
fun ImageView.setImage(path: String) {
    setImageURI(Uri.parse(path))
}
