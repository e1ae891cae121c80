// Renamed name: a bound reference to a no-argument method of the edit-profile presenter, picked by
// kind: 4 onExpandAffiliationsClicked, 5 onExpandInterestsClicked.
package androidx.compose.ui.focus

import editprofile.EditUserProfilePresenter

class e_2(
    arity: Int,
    private val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        val presenter = receiver as EditUserProfilePresenter
        when (kind) {
            4 -> presenter.onExpandAffiliationsClicked()
            5 -> presenter.onExpandInterestsClicked()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
