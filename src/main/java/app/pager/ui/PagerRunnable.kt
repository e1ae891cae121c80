/*
 * Runnable for the CreatePager screen. Code 0 closes the screen, and any other code focuses the
 * pager name field and shows the keyboard.
 */
package app.pager.ui

import com.ixtalia.pagers.view.CreatePager
import extensions.showKeyboard

class PagerRunnable(private val pager: CreatePager, private val messageRequestCode: Int): Runnable {
  override fun run() {
    when(messageRequestCode) {
      0 -> { pager.finish() }
      else -> {
        pager.viewBinding.pagerName.run { requestFocus() ; showKeyboard()}
      }
    }
  }
}
