package uk.co.lanridor.screen.ixnevio.details.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

/** FragmentTransaction.replace and commit by their short names. */
fun FragmentTransaction.d(containerViewId: Int, fragment: Fragment, tag: String?): FragmentTransaction =
    replace(containerViewId, fragment, tag)

fun FragmentTransaction.g(): Int = commit()
