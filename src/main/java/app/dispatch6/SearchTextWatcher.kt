/*
 * Routes edit events from a text field to one of several screens chosen by kind, with target
 * holding the object that kind expects. beforeTextChanged and onTextChanged pass through to empty
 * helpers, so every visible effect happens in afterTextChanged once the edit has settled. The
 * caller must pair kind with a target of the matching type: each branch casts target without
 * checking, and a mismatch throws ClassCastException.
 */
package app.dispatch6

import android.text.Editable
import android.text.TextWatcher
import android.content.DialogInterface
import android.view.View
import uk.co.lanridor.screen.imageviewer.ImageViewerActivity
import uk.co.lanridor.screen.login.LoginInputFragment

/**
 * [TextWatcher] whose reaction to a finished change depends on [kind]: 0 passes the text to a listener,
 * 1 enables a view of the image viewer while the text is not blank, any other value updates the login input screen.
 */
class SearchTextWatcher(val kind: Int, val target: Any) : TextWatcher {

    /**
     * Shortcut for kind 0. The lambda becomes target and receives each non-null Editable after an
     * edit.
     */
    constructor(listener: (s: Editable) -> Unit) : this(0, listener)

    /**
     * Kinds 0 to 5 each reach an empty helper, and other kinds match no branch, so nothing happens
     * before or during an edit.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        when (kind) {
            0 -> ignoreFirstChange(start, count, after, s)
            1 -> ignoreSecondChange(start, count, after, s)
            2 -> ignoreThirdChange(start, count, after, s)
            3 -> ignoreFourthChange(start, count, after, s)
            4 -> ignoreFifthChange(start, count, after, s)
            5 -> ignoreSixthChange(start, count, after, s)
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> ignoreFirstChange(start, before, count, s)
            1 -> ignoreSecondChange(start, before, count, s)
            2 -> ignoreThirdChange(start, before, count, s)
            3 -> ignoreFourthChange(start, before, count, s)
            4 -> ignoreFifthChange(start, before, count, s)
            5 -> ignoreSixthChange(start, before, count, s)
        }
    }

    /**
     * Kind 0 skips a null Editable, and kind 1 treats null like blank text, which disables the
     * button.
     */
    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> if (s != null) {
                (target as (s: Editable) -> Unit)(s)
            }
            1 -> {
                val activity = target as ImageViewerActivity
                // Nothing changes while shareDialog (the rename dialog) is null.
                activity.shareDialog?.let {
                    // getButton can return null before the dialog is shown, hence the safe call.
                    // Text such as "  " counts as blank and disables the positive button.
                    it.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = !s.isNullOrBlank()
                }
            }
            else -> {
                val fragment = target as LoginInputFragment
                fragment.defaultContainer.visibility = View.VISIBLE
                fragment.notWhitelistedContainer.visibility = View.GONE
                val viewModel = fragment.viewModel
                val text = s.toString()
                // The text is stored before validity is computed. "a@b" splits into 2 parts and is
                // valid, "abc" gives 1 part and is not, and a lone "@" gives 2 empty parts and
                // still passes.
                viewModel.inputText = text
                // The input counts as valid once it contains an '@'.
                viewModel.inputValid.k(text.split("@").size >= 2)
            }
        }
    }

    private fun ignoreFirstChange(start: Int, before: Int, count: Int, s: CharSequence) {}
    private fun ignoreSecondChange(start: Int, before: Int, count: Int, s: CharSequence) {}
    private fun ignoreThirdChange(start: Int, before: Int, count: Int, s: CharSequence) {}
    private fun ignoreFourthChange(start: Int, before: Int, count: Int, s: CharSequence) {}
    private fun ignoreFifthChange(start: Int, before: Int, count: Int, s: CharSequence) {}
    private fun ignoreSixthChange(start: Int, before: Int, count: Int, s: CharSequence) {}
}
