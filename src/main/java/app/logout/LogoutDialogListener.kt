package app.logout

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import app.conversation.RetryCallback
import uk.co.lanridor.screen.splash.SplashActivity

/**
 * The positive button of the error and logout dialogs. Kind 9: the error dialog; its action, when
 * there is one, is retried. Kind 10: the forced logout dialog; the app starts over at the splash
 * screen. Kind 12: the settings' sign-out confirmation; the user is signed out. Other kinds close
 * the dialog. Kind 6: the pagers screen's unassign confirmation; the user gives up the pager they
 * hold (the screen's query).
 */
class LogoutDialogListener(val kind: Int, val target: Any?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            6 -> {
                dialog.dismiss()
                val pagers = target as app.pager.ui.PagersFragment
                (pagers.uiStateViewModelLazy.value as app.pagers.viewmodel.UnassignPagerViewModel).unassignPager(pagers.query)
            }
            9 -> {
                dialog.dismiss()
                (target as RetryCallback?)?.onRetryClicked()
            }
            10 -> {
                dialog.dismiss()
                val context = target as Context
                val intent = Intent(context, SplashActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
            }
            12 -> {
                dialog.dismiss()
                (target as uk.co.lanridor.screen.settings.fragment.SettingsFragmentState).logout()
            }
            else -> dialog.dismiss()
        }
    }
}
