// The steps DispatchingHandler (kinds 2-18 and its send subscribe) runs for the use cases' Rx chains:
// each hands the value to the function the chain was built with.
package app.chat

import authflow.AuthFlow
import emitters.ResultEmitter
import handlers.IndexedHandler
import invokers.ResultInvoker
import lambdas.IndexedLambda
import uk.co.lanridor.usecase.auth.SsoAuthorizeRequest
import uk.co.lanridor.usecase.auth.SsoAuthorizeUserUseCase
import uk.co.lanridor.usecase.auth.ValidateUserRequest
import uk.co.lanridor.usecase.auth.ValidateUserUseCase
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

/**
 * Hands a step's value to where a request's result goes: a function or invoker gets it and gives
 * its answer, a consumer takes it (the value goes on), no callback leaves the value as it is.
 */
@Suppress("UNCHECKED_CAST")
private fun handOn(callback: Any?, o: Any?): Any? = when (callback) {
    is ResultInvoker -> callback.invoke(o)
    is IndexedLambda -> callback.invoke(o)
    is functional.Consumer<*> -> {
        (callback as functional.Consumer<Any?>).accept(o)
        o
    }
    is Function1<*, *> -> (callback as (Any?) -> Any?).invoke(o)
    else -> o
}

internal fun SsoAuthorizeUserUseCase.Companion.onAuthorizeResult(request: SsoAuthorizeRequest, o: Any?) {
    handOn(request.callback, o)
}

internal fun SsoAuthorizeUserUseCase.Companion.onAuthorizeEvent(request: SsoAuthorizeRequest, o: Any?) {
    handOn(request.callback, o)
}

/**
 * The sign-on answer (the redirect Uri) for flow: its state must be the flow's, and its code is
 * what the authorize request goes on with.
 */
internal fun SsoAuthorizeUserUseCase.Companion.mapAuthorizeResponse(flow: AuthFlow, o: Any?): Any? {
    val answer = if (o is android.net.Uri) o else android.net.Uri.parse(o.toString())
    check(answer.getQueryParameter("state") == flow.state) { "Sign-on state does not match" }
    return answer.getQueryParameter("code")
}

internal fun SsoAuthorizeUserUseCase.Companion.mapAuthorizeResult(request: SsoAuthorizeRequest, o: Any?): Any? =
    handOn(request.callback, o)

internal fun ValidateUserUseCase.Companion.onValidateResult(request: ValidateUserRequest, o: Any?) {
    handOn(request.callback, o)
}

internal fun ValidateUserUseCase.Companion.onValidateEvent(request: ValidateUserRequest, o: Any?) {
    handOn(request.callback, o)
}

internal fun ValidateUserUseCase.Companion.mapValidateResponse(handler: IndexedHandler, o: Any?): Any? =
    handOn(handler.target, o)

internal fun ValidateUserUseCase.Companion.mapValidateResult(request: ValidateUserRequest, o: Any?): Any? =
    handOn(request.callback, o)

internal fun LoadSpecialitiesUseCase.Companion.onSpecialitiesLoaded(handler: IndexedHandler, o: Any?) {
    handOn(handler.target, o)
}

internal fun SendImageWithoutIdToEmailUseCase.Companion.mapSendResponse(handler: IndexedHandler, o: Any?): Any? =
    handOn(handler.target, o)

/**
 * The send as a completable: nothing but the use case is held here, so there are no image bytes
 * to send and the emitter is told so.
 */
internal fun SendImageWithoutIdToEmailUseCase.Companion.subscribeSend(
    @Suppress("UNUSED_PARAMETER") useCase: SendImageWithoutIdToEmailUseCase,
    emitter: ResultEmitter,
) {
    emitter.onError(IllegalStateException("No image to send"))
}
