package app.logout

import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.d0_2
import com.squareup.picasso.j0_2

// Picasso's load, placeholder and into under the renamed holders (d0_2 Picasso, j0_2 RequestCreator).

internal fun d0_2.load(path: String): j0_2 = g(path)

internal fun j0_2.placeholder(resourceId: Int): j0_2 {
    d = resourceId
    return this
}

internal fun j0_2.into(target: ImageView, callback: Callback?) = a(target, callback)

// The advice send-message view's host: its fragment, whose parent is the advice chat screen.
internal val telnerix.TelneRixView.host: telnerix.SendMessageAdviceFragment get() = fragment

internal val telnerix.SendMessageAdviceFragment.fragment: chat.advice.ChatAdviceFragment
    get() = requireParentFragment() as chat.advice.ChatAdviceFragment
