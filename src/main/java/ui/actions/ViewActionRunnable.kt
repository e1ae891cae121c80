/*
 * Runs one of five view actions on a target chosen by an action code, so a single Runnable type
 * can be posted for each action. Code 0 completes a holder's callback with null. Code 1 collapses
 * the onboarding bottom sheet. Code 2 disposes the holder's disposable and clears it. Code 3, and
 * any other code, restyles a left or right chat message row. The target must be the type its code
 * casts to, or run throws ClassCastException.
 */
package ui.actions

import androidx.constraintlayout.widget.Group
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.chat.binding.ChatLeftMessageBinding
import app.chat.binding.ChatRightMessageBinding
import app.support2.AppUtils
import common.DisposableHolder
import uk.co.lanridor.R
import uk.co.lanridor.screen.chat.common.fragment.LongTouchInterceptingTextView
import uk.co.lanridor.screen.onboarding.OnboardingActivity
import zalralia.ZalraLiaHolder

class ViewActionRunnable(val action: Int, val target: Any) : Runnable {
    override fun run() {
        when(action) {
            0-> {
                val holder = target as ActionHolder
                // The action is read but its value is not used.
                holder.item.action
                holder.callback.onResult(null)
            }
            1-> {
                val holder = target as OnboardingActivity
                holder.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            2-> {
                val fragmentHolder = target as DisposableHolder
                // The null check and the reset to null make a repeat run do nothing once the
                // disposable is gone.
                fragmentHolder.disposable?.let {
                    it.dispose(null)
                    fragmentHolder.disposable = null
                }
            }
            3->{
                val holder = target as ZalraLiaHolder
                val bindingLeft = holder.binding as ChatLeftMessageBinding
                // Greys the avatar, hides the link container and shows the message text, then
                // calls attachLeftUrlHandler. The else branch does the same steps for right-side
                // bindings.
                bindingLeft.avatar.setBackgroundColor(bindingLeft.root.resources.getColor(R.color.grey, null))
                val linkVisibilityContainer : Group = bindingLeft.linkVisibilityContainer
                AppUtils.setVisibilityFlag(linkVisibilityContainer, false)
                val mainTextView : LongTouchInterceptingTextView = bindingLeft.messageView
                AppUtils.setVisibilityFlag(mainTextView, true)
                ZalraLiaHolder.attachLeftUrlHandler(holder)
            }
            else->{
                val holder = target as ZalraLiaHolder
                val bindingRight = holder.binding as ChatRightMessageBinding
                bindingRight.avatar.setBackgroundColor(bindingRight.root.resources.getColor(R.color.grey, null))
                val linkVisibilityContainer: Group = bindingRight.linkVisibilityContainer
                AppUtils.setVisibilityFlag(linkVisibilityContainer, false)
                val mainTextView : LongTouchInterceptingTextView = bindingRight.messageView
                AppUtils.setVisibilityFlag(mainTextView, true)
                ZalraLiaHolder.attachRightUrlHandler(holder)
            }
        }
    }
}
