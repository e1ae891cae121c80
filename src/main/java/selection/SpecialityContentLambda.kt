package selection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import onboarding.OnboardingViewModel
import speciality.SpecialityState

/** The content of the speciality selector: the specialities of state for the view model to select from. */
class SpecialityContentLambda(
    val state: Any?,
    val viewModel: Any?,
    val doAfterSelect: Function0<Unit>,
    val kind: Int
) : (Composer, Int) -> Unit {

    private val content: @Composable () -> Unit = {
        Column {
            (state as SpecialityState).specialities.forEach { speciality ->
                Text(speciality.specialityFormatted, Modifier.clickable {
                    (viewModel as OnboardingViewModel).specialitiesStatus.value = speciality
                    doAfterSelect()
                })
            }
        }
    }

    /** Composes the content as the composable lambda it is handed on in. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}
