/*
 * Renders the account deletion screen in Compose, with the action code picking one of two bodies:
 * action 0 wraps the screen in the app theme and gives it a DeleteAccountContent with action 1 as
 * its content, and action 1 builds the screen itself. That inner body resolves the explanatory
 * text and a list of link and bold spans. It remembers a button handler bound to the activity's
 * view model and a link handler that opens clicked links, then passes them all to
 * DeleteAccountScreen.
 */
package account.deletion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.room.n0_2
import kotlinx.collections.immutable.toImmutableList
import app.provider.AppTheme
import app.provider.DeleteAccountScreen
import uk.co.lanridor.R
import uk.co.lanridor.screen.account.DeleteAccountActivity
import uk.co.lanridor.screen.common.TextSpan

class DeleteAccountContent(
    @JvmField val activity: DeleteAccountActivity,
    @JvmField val action: Int
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        when (action) {
            0 -> {
                // When the low two bits of p2 are 0b10 the first argument is false, so the
                // composer may skip this body; for example p2 = 2 gives 2 and 3 = 2.
                if (p1.shouldExecute((p2 and 0b11) != 0b10, p2 and 0b1)) {
                    AppTheme(
                        false,
                        composableLambda(p1, -1086904151, true, DeleteAccountContent(activity, 1)),
                        p1,
                        48
                    )
                } else {
                    // Skipping leaves the output of the last composition in place.
                    p1.skipToGroupEnd()
                }
            }
            else -> {
                if (p1.shouldExecute((p2 and 0b11) != 0b10, p2 and 0b1)) {
                    val deleteAccountText = n0_2.H(R.string.delete_account_text, p1)

                    // Three link spans come first, each pairing a label with its link, followed by
                    // six bold spans; the list is made immutable before it is passed on.
                    val textSpans = listOf(
                        TextSpan.LinkSpan(
                            activity.getString(R.string.delete_account_medical_association_label),
                            activity.getString(R.string.delete_account_medical_association_link)
                        ),
                        TextSpan.LinkSpan(
                            activity.getString(R.string.delete_account_commissioner_office_label),
                            activity.getString(R.string.delete_account_commissioner_office_link)
                        ),
                        TextSpan.LinkSpan(
                            activity.getString(R.string.delete_account_department_of_health_label),
                            activity.getString(R.string.delete_account_department_of_health_link)
                        ),
                        TextSpan.BoldSpan(activity.getString(R.string.delete_account_bold_span_1)),
                        TextSpan.BoldSpan(activity.getString(R.string.delete_account_bold_span_2)),
                        TextSpan.BoldSpan(activity.getString(R.string.delete_account_bold_span_3)),
                        TextSpan.BoldSpan(activity.getString(R.string.delete_account_bold_span_4)),
                        TextSpan.BoldSpan(activity.getString(R.string.delete_account_bold_span_5)),
                        TextSpan.BoldSpan(activity.getString(R.string.delete_account_bold_span_6))
                    ).toImmutableList()

                    // Remembered click handlers, recreated when their receiver changes
                    val viewModel = activity.viewModel
                    val viewModelChanged = p1.changed(viewModel)
                    // Each rememberedValue call reads the next remembered slot, so the two
                    // remember steps must run in this order on every composition; Composer.Empty
                    // marks a slot not yet written, as on the first run.
                    var onButtonClick: Any? = p1.rememberedValue()
                    if (viewModelChanged || onButtonClick === Composer.Empty) {
                        onButtonClick = viewModel::onDeleteAccountButtonClicked
                        p1.updateRememberedValue(onButtonClick)
                    }
                    val activityChanged = p1.changed(activity)
                    var onLinkSpanClick: Any? = p1.rememberedValue()
                    if (activityChanged || onLinkSpanClick === Composer.Empty) {
                        // Action 1 makes the callback treat its argument as a link string and open
                        // it.
                        onLinkSpanClick = DeleteAccountCallback(activity, 1)
                        p1.updateRememberedValue(onLinkSpanClick)
                    }

                    DeleteAccountScreen(
                        deleteAccountText,
                        textSpans,
                        onButtonClick as () -> Unit,
                        onLinkSpanClick as (Any?) -> Unit,
                        null,
                        p1,
                        0
                    )
                } else {
                    p1.skipToGroupEnd()
                }
            }
        }
    }
}
