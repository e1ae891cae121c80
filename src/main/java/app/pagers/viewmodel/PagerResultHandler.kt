/*
 * Routes use-case results to the ViewModel picked by an integer type code, casting both the result
 * and the receiver to the types that branch expects. Branches 4 and 9 start a follow-up use case
 * with a new handler of type 3 or 10. A pager send and a user creation therefore each run as a
 * two-step chain, with the second step reporting the final state.
 */
package app.pagers.viewmodel

import app.livedata.setError
import app.livedata.setSuccess
import onboarding.OnboardingViewModel
import app.pagers.mapper.toConversationUIM
import app.pagers.mapper.toConversationUIMs
import app.pagers.mapper.toPagerUIM
import app.ui2.FilesLoadObserver
import com.ixtalia.pagers.domain.usecase.LoadMIMConversationsUnreadCountUseCase
import com.ixtalia.pagers.domain.usecase.LoadOnCallPagerConversationsUseCase
import com.ixtalia.pagers.domain.usecase.SendAPagerConversationUseCase
import com.ixtalia.pagers.domain.usecase.SendFirstPagerConversationToMimUseCase
import com.ixtalia.pagers.domain.usecase.UnassignPagerUseCase
import com.ixtalia.pagers.view.model.ui.PagerConversationsUIM
import com.ixtalia.user.domain.usecases.CreateUserUseCase
import com.ixtalia.user.domain.usecases.LoadCurrentUserUseCase
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.data.model.states.ViewState

/**
 * Result callback whose handling is chosen by [type] and applied to [receiver].
 */
class PagerResultHandler(
    private val type: Int,
    private val receiver: Any
): (Any?) -> Any? {
    /**
     * param1 and receiver must match the types the chosen branch casts to, or a ClassCastException
     * is thrown. State-updating branches return Unit. Any other type returns
     * the open intent.
     */
    override fun invoke(param1: Any?): Any? {
        when(type) {
            // Types 0 and 2 behave the same way: both pass the on-call conversations result to
            // onFetchPostsResult.
            0 -> {
                val r = param1 as LoadOnCallPagerConversationsUseCase.Result
                (receiver as OnCallPagersViewModel).onFetchPostsResult(r)
                return Unit
            }
            1 -> {
                val r = param1 as LoadMIMConversationsUnreadCountUseCase.Result
                val vm = receiver as OnCallPagersViewModel
                // Connection failures set the fixed key connection_error and unknown errors set a
                // null message, the same mapping used in types 3, 4 and 5.
                when (r) {
                    is LoadMIMConversationsUnreadCountUseCase.Result.Success -> {
                        // Unread counts are merged into the conversations already held in
                        // vm.pagerConversations, so that field must be filled before this result
                        // arrives. Pagers are mapped without counts, while the inbound and
                        // outbound lists are mapped with them.
                        val mimConversations = r.mimConversationsUnreadCountDMDM
                        val pagerConversations = vm.pagerConversations
                        val mapped = pagerConversations.onCallPager.map { it.toPagerUIM() }
                        val inbound = pagerConversations.onCallPagerInboundConversation.toConversationUIMs(mimConversations)
                        val outbound = pagerConversations.onCallPagerOutboundConversation.toConversationUIMs(mimConversations)
                        // A single success state carries all three lists together.
                        vm.uiState.setSuccess(PagerConversationsUIM(mapped, inbound, outbound))
                    }
                    is LoadMIMConversationsUnreadCountUseCase.Result.ConnectionError -> vm.uiState.setError("connection_error")
                    is LoadMIMConversationsUnreadCountUseCase.Result.ErrorUnknown -> vm.uiState.setError(null)
                }
                return Unit
            }
            2 -> {
                val r = param1 as LoadOnCallPagerConversationsUseCase.Result
                (receiver as OnCallPagersViewModel).onFetchPostsResult(r)
                return Unit
            }
            3 -> {
                // Type 3 completes the send chain begun by type 4. It reports
                // vm.pagerConversation, which type 4 assigned before starting this use case, with
                // an empty unread list.
                val r = param1 as SendFirstPagerConversationToMimUseCase.Result
                val vm = receiver as SendPagerConversationViewModel
                when (r) {
                    is SendFirstPagerConversationToMimUseCase.Result.Success -> vm.sendState.setSuccess(vm.pagerConversation.toConversationUIM(emptyList()))
                    is SendFirstPagerConversationToMimUseCase.Result.ConnectionError -> vm.sendState.setError("connection_error")
                    is SendFirstPagerConversationToMimUseCase.Result.ErrorUnknown -> vm.sendState.setError(null)
                }
                return Unit
            }
            4 -> {
                val r = param1 as SendAPagerConversationUseCase.Result
                val vm = receiver as SendPagerConversationViewModel
                when (r) {
                    is SendAPagerConversationUseCase.Result.Success -> {
                        val pagerConversation = r.pagerConversationDM
                        // This is stored before the follow-up runs, because type 3 reads it back
                        // from the ViewModel on success.
                        vm.pagerConversation = pagerConversation
                        val sendFirstUseCase = vm.sendFirstPagerConversationToMimUseCase
                        // Cancelling first drops any earlier first-message request still running,
                        // so only the newest send reports to sendState.
                        sendFirstUseCase.cancel()
                        // The MIM text joins senderName and the callback number with one space.
                        // sendAPagerConversation sets senderName to the typed message, so message
                        // "Ring me" with number 555 gives "Ring me 555".
                        val request = SendFirstPagerConversationToMimUseCase.Request(
                            pagerConversation.mimId,
                            "${vm.senderName} ${pagerConversation.callbackNumber}"
                        )
                        // A failure in this second step reports through type 3, while a failure in
                        // the first step reports directly below.
                        sendFirstUseCase.execute(request, PagerResultHandler(3, vm))
                    }
                    is SendAPagerConversationUseCase.Result.ConnectionError -> vm.sendState.setError("connection_error")
                    is SendAPagerConversationUseCase.Result.ErrorUnknown -> vm.sendState.setError(null)
                }
                return Unit
            }
            5 -> {
                val r = param1 as UnassignPagerUseCase.Result
                val vm = receiver as UnassignPagerViewModel
                when (r) {
                    is UnassignPagerUseCase.Result.Success -> vm.unassignState.setSuccess(r.pager)
                    is UnassignPagerUseCase.Result.ConnectionError -> vm.unassignState.setError("connection_error")
                    is UnassignPagerUseCase.Result.ErrorUnknown -> vm.unassignState.setError(null)
                }
                return Unit
            }
            9 -> {
                // Type 9 handles account creation and, on success, chains to type 10 to load the
                // newly created user.
                val rr = param1 as CreateUserUseCase.Result
                val vm = receiver as OnboardingViewModel
                when (rr) {
                    is CreateUserUseCase.Result.Success -> {
                        val created = rr.tokenResponse
                        // The new tokens are stored first. The onboarding leftovers (creation
                        // token, email and creation data) are then cleared before the next step
                        // starts.
                        vm.tracker.saveAccessToken(created.accessToken)
                        vm.tracker.saveTokenExpiryTime(created.tokenExpiryTime)
                        vm.tracker.saveRefreshToken(created.refreshToken)
                        vm.preferences.setUserCreationToken(null)
                        vm.preferences.setUserEmail(null)
                        vm.preferences.setUserCreationData(null)
                        // The suffix test is case-sensitive because ignoreCase is false, so an
                        // address whose domain differs only in case records no acceptance time.
                        if (vm.formState.email.endsWith("@mod.gov.uk", false)) {
                            vm.preferences.setSyopAgreementAcceptTime(System.currentTimeMillis())
                        }
                        vm.preferences.setAskedToUpdateProfile()
                        // The result goes to type 10, which writes the user email again from the
                        // loaded user after it was cleared above.
                        vm.interestsTask.execute(PagerResultHandler(10, vm))
                    }
                    is CreateUserUseCase.Result.ConnectionError -> vm.errorState.value = ViewState.Error("connection_error")
                    is CreateUserUseCase.Result.ErrorUnknown -> vm.handleError(rr.throwable)
                    is CreateUserUseCase.Result.Error400 -> {
                        val error = rr.throwable
                        // If the error body yields no internal code, searchQuery gets the
                        // four-letter text "null" from null.toString(). Otherwise it gets the
                        // code's string form.
                        val err = ErrorHelper.parseErrorResponse(error)
                        vm.searchQuery = err?.internalCode?.toString() ?: null.toString()
                        // A missing exception message gives an empty error text, and
                        // showLoadingState is then signalled with Unit.
                        vm.errorState.value = ViewState.Error(error.message ?: "")
                        vm.showLoadingState.value = Unit
                    }
                }
                return Unit
            }
            10 -> {
                val rr = param1 as LoadCurrentUserUseCase.Result
                val vm = receiver as OnboardingViewModel
                // Every failure except a connection error goes to handleError along with its
                // throwable.
                when (rr) {
                    is LoadCurrentUserUseCase.Result.Success -> {
                        val user = rr.user
                        vm.preferences.setUserBackendId(user.id)
                        vm.preferences.setHospitalId(user.hospitalId)
                        vm.preferences.setUserEmail(user.email)
                        vm.preferences.setNetworkId(user.networkId)
                        // Success is signalled only after all four preferences are written.
                        vm.errorState.value = ViewState.Success
                    }
                    is LoadCurrentUserUseCase.Result.ConnectionError -> vm.errorState.value = ViewState.Error("connection_error")
                    is LoadCurrentUserUseCase.Result.ErrorUnknown -> vm.handleError(rr.throwable)
                    is LoadCurrentUserUseCase.Result.ErrorTokenExpired -> vm.handleError(rr.throwable)
                    is LoadCurrentUserUseCase.Result.Error -> vm.handleError(rr.throwable)
                }
                return Unit
            }
            else -> {
                // Any type code not listed above lands here. param1 must be a String and receiver
                // a FilesLoadObserver, and this branch returns the created intent instead of Unit.
                return (receiver as FilesLoadObserver).createOpenIntent(param1 as String)
            }
        }
    }
}
