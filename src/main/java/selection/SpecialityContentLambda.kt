package selection

/** The content of the speciality selector: the specialities of state for the view model to select from. */
class SpecialityContentLambda(
    val state: Any?,
    val viewModel: Any?,
    val doAfterSelect: Function0<Unit>,
    val kind: Int
)
