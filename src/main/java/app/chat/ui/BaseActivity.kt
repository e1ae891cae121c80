package app.chat.ui

import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.cache.ListenerRegistry
import app.support2.AppUtils
import uk.co.lanridor.R

/**
 * Abstract base activity with a custom toolbar title and subtitle.
 */
public abstract class BaseActivity : AppCompatActivity() {
    /**
     * The same instance is registered in onResume and unregistered in onPause, so it must stay a
     * single stored value.
     */
    @JvmField
    val receiverKey = com.squareup.picasso.m_2(7, this, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val logger = ListenerRegistry.defaultListener
        logger.tag("BaseActivity")
        logger.log(Log.INFO, null, "onCreate ${this.javaClass.simpleName}")
    }

    override fun onResume() {
        super.onResume()

        // Receives the local "action-log-out" broadcast only while this screen is resumed.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            receiverKey,
            IntentFilter("action-log-out")
        )

        val logger = ListenerRegistry.defaultListener
        logger.tag("BaseActivity")
        logger.log(Log.INFO, null, "onResume ${this.javaClass.simpleName}")
    }

    override fun onPause() {
        val logger = ListenerRegistry.defaultListener
        logger.tag("BaseActivity")
        logger.log(Log.INFO, null, "onPause ${this.javaClass.simpleName}")
        // Mirrors the registration in onResume, so a paused or backgrounded screen no longer gets
        // the log-out broadcast.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverKey)
        super.onPause()
    }

    override fun onStart() {
        val logger = ListenerRegistry.defaultListener
        logger.tag("BaseActivity")
        logger.log(Log.INFO, null, "onStart ${this.javaClass.simpleName}")
        super.onStart()
    }

    /**
     * Final, so subclasses cannot replace onStop and this logging always runs.
     */
    final override fun onStop() {
        val logger = ListenerRegistry.defaultListener
        logger.tag("BaseActivity")
        logger.log(Log.INFO, null, "onStop ${this.javaClass.simpleName}")
        super.onStop()
    }

    override fun onDestroy() {
        val logger = ListenerRegistry.defaultListener
        logger.tag("BaseActivity")
        logger.log(Log.INFO, null, "onDestroy ${this.javaClass.simpleName}")
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar home arrow behaves the same as the system back action and consumes
                // the event.
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Set the title text in the Toolbar
     * @param title Text to set as title for the screen.
     */
    fun setToolbarTitle(title: String?) {
        val tvTitle = findViewById<TextView>(R.id.custom_toolbar_title)
        tvTitle.text = title
        // Every screen using this gets the same fixed title colour, whatever the theme.
        tvTitle.setTextColor(resources.getColor(R.color.ixtalia_teal_A700))

        // Hide the default title so only the custom toolbar title shows
        setTitle("")
    }

    /**
     * Set the title text from resources in the Toolbar
     * @param titleResource Resource Id of Text to set as title for the screen.
     */

    fun setTitleResource(titleResource: Int) {
        // The id must refer to a string resource.
        this.setToolbarTitle(getString(titleResource))
    }

    /**
     * Applies a drawable with padding to the subtitle text in the Toolbar.
     */
    fun setSubtitleWithColor(padding: Int, leftDrawable: Int) {
        val tvSubtitle = findViewById<TextView>(R.id.custom_toolbar_subtitle)
        // Only sets the drawable and its padding; the subtitle text and visibility are left
        // unchanged.
        AppUtils.setStartDrawable(tvSubtitle, padding, leftDrawable)
    }

    /**
     * Set the subtitle text in the Toolbar
     * @param subtitle Text to set as subtitle for the screen.
     */
    fun setSubtitle(subtitle: String?) {
        val tvSubtitle = findViewById<TextView>(R.id.custom_toolbar_subtitle)

        // A null or empty subtitle hides the view with GONE, so it takes up no toolbar space.
        if (subtitle.isNullOrEmpty()) {
            tvSubtitle.visibility = View.GONE
        } else {
            tvSubtitle.visibility = View.VISIBLE
            tvSubtitle.setText(subtitle)
        }
    }

    /** setSupportActionBar, under the name the compiled screens call. */
    fun A(toolbar: androidx.appcompat.widget.Toolbar?) = setSupportActionBar(toolbar)

    /** The support action bar, under the name the compiled screens call (set by A/setSupportActionBar first). */
    fun z(): SupportActionBar = SupportActionBar(supportActionBar!!)

    /** The screens' calls on the support action bar: e0 shows the up arrow, h0 shows the bar. */
    class SupportActionBar(private val actionBar: androidx.appcompat.app.ActionBar) {
        fun e0(showHomeAsUp: Boolean) = actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp)

        fun h0() = actionBar.show()
    }
}
