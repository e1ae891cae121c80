package specialities

import androidx.lifecycle.ViewModel
import uk.co.lanridor.usecase.users.LoadSpecialitiesUseCase

/** The specialities list's view model, over the use case that loads them. */
class SpecialitiesViewModel(val loadSpecialitiesUseCase: LoadSpecialitiesUseCase) : ViewModel()
