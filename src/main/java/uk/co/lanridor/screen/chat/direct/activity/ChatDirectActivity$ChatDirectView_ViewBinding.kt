/*
 * Binds a ChatDirectView's root, toolbar and progress fields to views found under source, and
 * wires clicks on the title container to onTitleClick. unbind clears those fields and the click
 * listener and nulls target, so it may run only once per binding.
 */
package uk.co.lanridor.screen.chat.direct.activity

import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener

import butterknife.internal.Utils as ViewBinding

import uk.co.lanridor.R

class `ChatDirectActivity$ChatDirectView_ViewBinding`(var target: ChatDirectActivity.ChatDirectView?,
                                 source: View) : Unbinder {
  var titleContainer: View? = null

  init
  {
    // The root field is the window's content view; each lookup throws if its view is absent, and
    // each cast throws on a wrong view type.
    target!!.rootView = ViewBinding.findRequiredView(source,
                   android.R.id.content,
                   "field 'rootView'")
    target!!.toolbar = ViewBinding.castView(ViewBinding.findRequiredView(
                    source,
                    R.id.toolbar,
                    "field 'toolbar'"),
                    R.id.toolbar,
                    "field 'toolbar'",
                    Toolbar::class.java) as Toolbar
    target!!.progress = ViewBinding.castView(ViewBinding.findRequiredView(
                        source,
                        R.id.progressBar,
                        "field 'progress'"),
                        R.id.progressBar,
                        "field 'progress'",
                        FrameLayout::class.java) as FrameLayout
    this.titleContainer = ViewBinding.findRequiredView(
                        source,
                        R.id.custom_toolbar_title_container,
                        "method 'onTitleClick'")
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    this.titleContainer!!.setOnClickListener(
            object : DebouncingOnClickListener() {
              override fun doClick(source: View) {
                target!!.onTitleClick()
              }
            })
  }

  override fun unbind() {
    // A second call finds target already null and throws.
    val target = target ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null

    target.rootView = null
    target.toolbar = null
    target.progress = null

    // Removing the listener stops a later click from reaching the cleared target.
    this.titleContainer!!.setOnClickListener(null)
    this.titleContainer = null
  }
}
