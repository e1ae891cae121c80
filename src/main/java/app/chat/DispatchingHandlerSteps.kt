// The map steps DispatchingHandler (kinds 10, 13, 15, 16, 18) runs for the use cases' Rx chains:
// each hands the value to the function the chain was built with.
package app.chat

import invokers.ResultInvoker
import lambdas.IndexedLambda
import uk.co.lanridor.usecase.cards.UpdateCardUseCase
import uk.co.lanridor.usecase.images.SendImageWithoutIdToEmailUseCase
import uk.co.lanridor.usecase.teams.UpdateTeamUserPreferencesUseCase
import uk.co.lanridor.usecase.users.LoadInterestsUseCase
import uk.co.lanridor.usecase.users.LoadSpecialitiesUseCase

internal fun UpdateCardUseCase.Companion.mapUpdatedCard(mapper: ResultInvoker, o: Any?): Any? = mapper.invoke(o)

internal fun UpdateTeamUserPreferencesUseCase.Companion.mapPreferences(mapper: ResultInvoker, o: Any?): Any? = mapper.invoke(o)

internal fun LoadInterestsUseCase.Companion.mapInterests(mapper: ResultInvoker, o: Any?): Any? = mapper.invoke(o)

internal fun LoadSpecialitiesUseCase.Companion.mapSpecialities(mapper: ResultInvoker, o: Any?): Any? = mapper.invoke(o)

internal fun SendImageWithoutIdToEmailUseCase.Companion.mapSendResult(mapper: IndexedLambda, o: Any?): Any? = mapper.invoke(o)
