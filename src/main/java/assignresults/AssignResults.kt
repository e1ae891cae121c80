package assignresults

import com.ixtalia.search.domain.usecases.AssignPagerUseCase

/** The assign-pager use case's results under the names PagerDispatcher gives them. */
typealias AssignPagerResult = AssignPagerUseCase.Result
typealias AssignPagerNetworkError = AssignPagerUseCase.Result.ConnectionError
