/*
 * Forwards check changes from compound buttons to the view model of AuthorizationCodeActivity,
 * with kind picking the target. Kinds 0 to 2 store the flag in the first, second or third option
 * field and then call validate. Any other kind passes the flag to
 * stayUpToDateView.setIsStayUptoDate without validating.
 */
package app.authorizationcode

import android.widget.CompoundButton
import uk.co.lanridor.screen.authorizationcode.AuthorizationCodeActivity

class CheckedChangeListener(
    val activity: AuthorizationCodeActivity,
    val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        button: CompoundButton,
        isChecked: Boolean,
    ) {
        when (kind) {
            0 -> {
                with(activity.viewModel) {
                    firstOptionChecked = isChecked
                    // validate runs after the assignment, so it sees the new flag.
                    validate()
                }
            }
            1 -> {
                with(activity.viewModel) {
                    secondOptionChecked = isChecked
                    validate()
                }
            }
            2 -> {
                with(activity.viewModel) {
                    thirdOptionChecked = isChecked
                    validate()
                }
            }
            else -> {
                activity.viewModel.stayUpToDateView.setIsStayUptoDate(isChecked)
            }
        }
    }
}
