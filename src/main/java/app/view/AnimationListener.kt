/*
 * Dispatches animator callbacks by the integer kind and reads target and extra as objects that
 * depend on the kind. Kind 0 forwards start, end and cancel to an AnimationCallback, while kinds 1
 * to 3 act only on end. Kind 4, which the secondary constructor sets, adds an animator to the
 * host's animators when it starts and, on end, removes it from the registry and from that list.
 */
package app.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.host.AnimatorHost
import bottomsheet.BottomSheetMenu
import app.registry.AnimatorRegistry
import app.support2.AppUtils

class AnimationListener(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : AnimatorListenerAdapter() {

    /**
     * Puts the registry in target and the host in extra, the slots the kind 4 branches read.
     */
    constructor(host: AnimatorHost?, registry: AnimatorRegistry?) : this(4, registry, host)

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> (target as AnimationCallback).onEnd()

            1 -> {
                val fadeState = target as FadeState
                fadeState.holder.setOpacity(1f)
                // Opacity is reset to 1 before finish runs.
                finish(extra as View, fadeState)
            }

            2 -> {
                val group = target as ViewGroup
                // Here extra is the Application, used only to read the platform's long animation
                // duration.
                val extra = extra as Application
                super.onAnimationEnd(animation)
                // Moves the group back to zero offset and full opacity, and clearing the listener
                // means this follow-up animation does not call back into this listener.
                group.animate()
                    .translationX(0f)
                    .translationY(0f)
                    .alpha(1f)
                    .setDuration(extra.resources.getInteger(android.R.integer.config_longAnimTime).toLong())
                    .setListener(null)
            }

            3 -> {
                val dialog = target as BottomSheetMenu
                val contentView = dialog.contentView
                // When contentView is null, only the layout is made transparent.
                if (contentView != null) {
                    AppUtils.hideView(contentView)
                }
                val view2 = extra as RelativeLayout
                view2.setAlpha(0f)
            }

            else -> {
                (target as AnimatorRegistry).remove(animation)
                (extra as AnimatorHost).animators.remove(animation)
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> (target as AnimationCallback).onCancel()
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> (target as AnimationCallback).onStart()
            // This pairs with the removal in onAnimationEnd, so the host's list holds each
            // animator from start to end, and a cancelled animator still reaches onAnimationEnd.
            4 -> (extra as AnimatorHost).animators.add(animation)
            else -> super.onAnimationStart(animation)
        }
    }
}
