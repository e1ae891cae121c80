package com.ixtalia.search.view

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.cards2.CardsListTest.Companion.find
import app.cards2.CardsListTest.Companion.waitFor
import app.util4.AppHelpers.Companion.startSearchActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import uk.co.lanridor.R
import uk.co.lanridor.SignedInApp

/** The search screen, signed in, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    companion object {
        lateinit var backend: StubBackend

        @JvmStatic @BeforeClass
        fun start() {
            backend = StubBackend.start(0)
            System.setProperty("lanridor.api.url", backend.baseUrl())
        }

        @JvmStatic @AfterClass
        fun stop() = backend.stop()
    }

    @Test
    fun mainSearchFindsAPerson() {
        val other = SignedInApp.signUp(backend, "zed${System.nanoTime()}@example.org", "Zebedee")
        val user = SignedInApp.signUp(backend, "ann${System.nanoTime()}@example.org", "Ann")
        val app = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        host.startSearchActivity(launchedFromMainSearch = true)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().visible().get()
        activity.viewBinding.editText.setText("Zebedee")
        activity.viewBinding.tabLayout.getTabAt(1)!!.select()
        Thread.sleep(1500); shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(2000); shadowOf(android.os.Looper.getMainLooper()).idle()
        System.err.println("DBG tab=" + activity.currentTab + " frags=" + activity.supportFragmentManager.fragments + " q=" + activity.viewModel.pagerState.value)
        for (f in activity.supportFragmentManager.fragments) System.err.println("DBG " + f + " view=" + f.view + " state=" + f.lifecycle.currentState)
        waitFor("a result") {
            find(activity.window.decorView, RecyclerView::class.java) { (it.adapter?.itemCount ?: 0) > 0 } != null
        }
    }
}
