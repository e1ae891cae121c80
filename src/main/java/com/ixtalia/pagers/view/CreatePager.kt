/*
 * Screen for creating a pager from a name and a description. onCreate binds the layout and the
 * toolbar and posts a PagerRunnable in mode 1 to run after the system long-animation time. It then
 * subscribes to the view model: each pagerState value is shown as a blocking dialog, and a
 * createdPager value runs a PagerRunnable in mode 0 at once. Tapping the create view hands both
 * text fields to createPager, and from then on the view model's LiveData drive what the screen
 * does.
 */
package com.ixtalia.pagers.view

import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import binding.BindingUtils
import app.pager.PagerEditBinding
import app.viewmodel.ViewModelFactory
import common.ComponentHolder
import app.pager.ui.PagerRunnable
import app.provider.BaseActivity
import app.provider.DialogBuilder
import uk.co.lanridor.R
import app.pagers.viewmodel.CreatePagerViewModel

class CreatePager : BaseActivity() {

    lateinit var viewBinding: PagerEditBinding
    // The factory is built with the activity; the view model itself on first use.
    val viewModel : CreatePagerViewModel by run {
        val factory = ViewModelFactory(ComponentHolder.component.q)
        lazy { ViewModelProvider(this, factory).get(CreatePagerViewModel::class.java) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = BindingUtils.setContentView(this, R.layout.create_pager)
        setToolbar(viewBinding.toolbar)
        titleBar()?.showHomeAsUp(true)
        titleBar()?.setTitleText(getString(R.string.create_pager_title))
        viewBinding.toolbar.navigationIcon?.setColorFilter(getColor(R.color.ixtalia_teal_A700), PorterDuff.Mode.SRC_ATOP)

        // Handler() uses the looper of the calling thread, here the main thread, and the delay is
        // config_longAnimTime read as milliseconds.
        Handler().postDelayed(PagerRunnable(this, 1), resources.getInteger(android.R.integer.config_longAnimTime).toLong())

        with(viewModel) {
            pagerState.observe(this@CreatePager) { showDialog(it) }
            // a created pager closes the screen
            createdPager.observe(this@CreatePager) { PagerRunnable(this@CreatePager, 0).run() }
        }
        // The create button (bound as pagerNameTV): the pager is created, then the screen closes.
        viewBinding.pagerNameTV.setOnClickListener {
            // Both fields are read at tap time; a blank field is passed on as an empty string, and
            // any checking is left to the view model.
            viewModel.createPager(viewBinding.pagerName.text.toString(), viewBinding.pagerDescription.text.toString())
        }
    }

    /**
     * Up finishes the activity without creating anything.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun showDialog(error: String) {
        // With setCancelable(false), the back key and taps outside do not close the dialog; only
        // OK dismisses it.
        with(DialogBuilder(this, R.style.RedesignedDialogTheme)) {
            setMessage(error)
            setCancelable(false)
            setPositiveButton(getString( R.string.dialog_ok), { dialog, _ -> dialog.dismiss() })

            val dialog = create()
            dialog.show()
        }
    }

    companion object {
        /** The result code the screen's dialogs close with when nothing else is chosen. */
        const val DEFAULT_CODE = 0
    }
}
