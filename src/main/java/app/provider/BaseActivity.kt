package app.provider

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import org.koin.android.ext.android.inject

/**
 * The base of the pager screens: the app's base activity (log-out receiver, lifecycle logging)
 * with the screen's own toolbar as its action bar ([setToolbar]) and [titleBar] to set it up.
 */
abstract class BaseActivity : app.chat.ui.BaseActivity() {

    /** The action bar the screen's toolbar became, under the calls the screens make. */
    class TitleBar(private val actionBar: ActionBar) {
        fun showHomeAsUp(show: Boolean) = actionBar.setDisplayHomeAsUpEnabled(show)

        fun setTitleText(title: CharSequence?) {
            actionBar.title = title
        }
    }

    fun setToolbar(toolbar: Toolbar) = setSupportActionBar(toolbar)

    /** The Koin definition of [T], resolved on first use (Koin's inject). */
    inline fun <reified T : Any> di(): Lazy<T> = inject()

    /** Null until setToolbar gave the screen an action bar. */
    fun titleBar(): TitleBar? = supportActionBar?.let { TitleBar(it) }
}
