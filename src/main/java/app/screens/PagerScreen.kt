package app.screens

import androidx.viewpager.widget.ViewPager

/** A screen whose tabs move a ViewPager. */
interface PagerScreen {
    val viewPager: ViewPager
}
