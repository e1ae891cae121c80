package uk.co.lanridor.screen.updateprofile.ui

import app.chat.binding.ButtonBaseBinding
import app.chat.binding.LinearButtonBinding
import com.google.android.material.button.MaterialButton

/** The welcome page's start button (the layout's one button). */
val LinearButtonBinding.start: MaterialButton
    get() = button

/** The thank-you page's finish button (its layout's next button). */
val ButtonBaseBinding.finish: MaterialButton
    get() = nextButton
