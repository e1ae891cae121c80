/*
 * Handles several edit-team screen events through one Function1, with kind fixed at construction
 * to pick the branch, and runs each branch with the activity as receiver. Kind 0 starts a
 * share-link request: it marks shareLinkState as Loading, then either reuses held ShareLinkData or
 * fetches a team token from the API on a background scheduler. Kind 1 reacts to the token load
 * state. Its Loading and Error cases update the progress bar and the save action. Its Success case
 * builds an invitetoteam deep link and asks the link client for a short link, handing the results
 * to ActivityLambda or EditTeamLinkCallback. Kind 2 shows the finished link in a ShareLinkSheet,
 * and other kinds toggle the share button.
 */
package app.editteam

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.camera.core.impl.m_2
import adapters.FunctionAdapter
import app.chat.ShareLinkSheet
import app.support2.AppUtils
import callbacks.ViewModelCallback
import functions.FunctionWrapper
import lambdas.ActivityLambda
import linkcallbacks.LinkResultCallback
import linking.LinkContent
import linkprops.LinkOptions
import linksdk.CreateUrlRequest
import linksdk.LinkClient
import linksdk.LinkError
import linksdk.LinkLogger
import mainthread.MainScheduler
import mappings.TokenMappings
import observers.CallbackObserver
import reactive.TransformedSingle
import schedulers.AppSchedulers
import teams.TeamTokenFunctions
import tokens.TeamTokenCallbacks
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import org.json.JSONObject
import uk.co.lanridor.R
import uk.co.lanridor.data.model.states.DataViewState
import uk.co.lanridor.screen.editchat.team.model.ShareLinkData
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity
import com.ixtalia.domain.common.TeamTokenDM

/**
 * The type expected in p1 depends on kind, and the casts inside each branch throw
 * ClassCastException if a different type arrives.
 */
class EditTeamActionHandler (
    val activity: EditTeamActivity,
    val kind: Int
) : Function1<Any?, Unit> {
    /**
     * Inside activity.run, unqualified names such as hideProgressBar, teamId and viewModel resolve
     * to the activity, and return@run ends the whole invocation.
     */
    override fun invoke(p1: Any?): Unit = activity.run {
        when (kind){
            2 -> {
                p1 as ShareLinkData

                // Restores the save action once the link is ready; invalidateOptionsMenu makes the
                // menu redraw using the new isSaveVisible value.
                hideProgressBar()
                isSaveVisible = true
                invalidateOptionsMenu()

                val expirationDate = p1.expirationDate
                val formatter =
                    expirationDate.format(DateTimeFormatter.ofPattern(activity.getString(R.string.invite_to_team_date_format)))
                // Builds a zero-padded hour and minute followed by the timezone text, e.g. hour 9,
                // minute 5 and timezone "GMT" give "09:05 GMT".
                val expirationTime = String.format(
                    "%02d:%02d %s",
                    expirationDate.hour,
                    expirationDate.minute,
                    p1.timezone
                )

                val title = activity.getString(R.string.edit_team_share_link)
                val body = activity.getString(R.string.invite_to_team_link_body, formatter, expirationTime)
                val link = p1.link
                // The message takes team name, time, then date, while body takes date then time,
                // so each argument order must match the placeholders of its own string resource.
                val message = activity.getString(R.string.invite_to_team_link_message, activity.loadResult.teamModel.name, expirationTime, formatter)

                // The sheet receives its four strings through arguments under these keys and is
                // shown on the activity's fragment manager with tag "q".
                ShareLinkSheet().apply {
                    val args = Bundle()
                    args.putString("title", title)
                    args.putString("body", body)
                    args.putString("link", link)
                    args.putString("message", message)

                    arguments = args

                    show(this@EditTeamActionHandler.activity.supportFragmentManager, "q")
                }
            }
            1 -> {
                // pendingData also carries a successful member removal or team info update: the
                // edit is saved, so the screen closes.
                if (p1 !is DataViewState<*>) {
                    hideProgressBar()
                    setResult(android.app.Activity.RESULT_OK)
                    finish()
                    return@run
                }
                p1 as DataViewState<*>

                // On Error the message is shown and the save action comes back so the user can
                // retry.
                if (p1 is DataViewState.Error){
                    val message = p1.message

                    hideProgressBar()
                    showErrorMessage(message)

                    isSaveVisible = true
                    invalidateOptionsMenu()
                } else if (p1 == DataViewState.Loading){
                    AppUtils.showView(dataBinding.toggleBinding.progressBar)

                    isSaveVisible = false
                    invalidateOptionsMenu()

                } else if (p1 is DataViewState.Success<*>){
                    val data = p1.data
                    // Success must carry a TeamTokenDM; its token and the activity's teamId become
                    // the deep-link path segments.
                    data as TeamTokenDM

                    val generator = linkGenerator.value
                    val pathSegments = listOf(data.token, teamId.toString())
                    val content = LinkContent()
                    content.title = "Team Invitation"
                    generator.branchUniversalObject = content
                    // With no scheme set, token "abc" and teamId 42 give "//invitetoteam/abc/42",
                    // which is stored under the "deeplink" control parameter.
                    val builder = Uri.Builder().authority("invitetoteam")
                    for (segment in pathSegments) {
                        builder.appendPath(segment)
                    }
                    val options = LinkOptions()
                    options.controlParameters.put("deeplink", builder.toString())
                    generator.linkProperties = options

                    // The token's expirationDate is epoch milliseconds read as a UTC
                    // LocalDateTime, e.g. 86400000 gives midnight one day after the epoch.
                    val expiration = LocalDateTime.ofInstant(Instant.ofEpochMilli(data.expirationDate), ZoneOffset.UTC)
                    // linkGenerator.value is read again here, and the content and options just set
                    // on it are read back from this second reference.
                    val sharer = linkGenerator.value
                    // Both result handlers are given to LinkResultCallback together with the
                    // sharer; the success one also receives the computed expiration.
                    val onLinkReady = ActivityLambda(4, this, expiration)
                    val onLinkFailed = EditTeamLinkCallback(this, 1)
                    val linkContent = sharer.branchUniversalObject
                    val linkOptions = sharer.linkProperties
                    val callback = LinkResultCallback(sharer, onLinkReady, onLinkFailed)
                    // When m_2.T(this).O returns true for "bnc_tracking_state", the request
                    // carries no callback and false, and its return value goes straight to
                    // onLinkCreate; otherwise the request carries callback and true.
                    if (m_2.T(this).O("bnc_tracking_state")) {
                        val linkBuilder = linkContent.createLinkBuilder(this, linkOptions)
                        val client = linkBuilder.client as LinkClient?
                        callback.onLinkCreate(
                            client?.generateShortLink(
                                CreateUrlRequest(
                                    linkBuilder.context as Context?, linkBuilder.alias as String?, linkBuilder.type,
                                    linkBuilder.tags as ArrayList<String>?, linkBuilder.channel as String?,
                                    linkBuilder.feature as String?, linkBuilder.stage as String?,
                                    linkBuilder.campaign as String?, linkBuilder.params as JSONObject?, null, false
                                )
                            ),
                            null
                        )
                    } else {
                        val linkBuilder = linkContent.createLinkBuilder(this, linkOptions)
                        val client = linkBuilder.client as LinkClient?
                        if (client != null) {
                            client.generateShortLink(
                                CreateUrlRequest(
                                    linkBuilder.context as Context?, linkBuilder.alias as String?, linkBuilder.type,
                                    linkBuilder.tags as ArrayList<String>?, linkBuilder.channel as String?,
                                    linkBuilder.feature as String?, linkBuilder.stage as String?,
                                    linkBuilder.campaign as String?, linkBuilder.params as JSONObject?, callback, true
                                )
                            )
                        } else {
                            callback.onLinkCreate(null, LinkError("session has not been initialized", -101))
                            LinkLogger.warn("Warning: User session has not been initialized")
                        }
                    }
                }
            }
            // Kind 0 sets shareLinkState to Loading before anything else, whichever path follows.
            0 -> {
                val model = viewModel
                val id = teamId
                model.shareLinkState.k(DataViewState.Loading)
                val shareLinkData = model.shareLinkData
                val data = shareLinkData.d() as ShareLinkData?
                if (data != null) {
                    shareLinkData.k(data)
                } else {
                    val useCase = model.teamTokenUseCase
                    val resultCallback = ViewModelCallback(21, model)
                    // The id is stored on the use case first because the API call below reads
                    // useCase.teamId.
                    useCase.teamId = id
                    val repository = useCase.repository
                    // The API single passes through three TransformedSingle stages in order:
                    // TeamTokenFunctions via FunctionAdapter, TokenMappings via FunctionWrapper,
                    // then TeamTokenCallbacks with the use case. The last stage uses mode 2 and
                    // the first two use mode 1.
                    val request = repository.api.getTeamToken(useCase.teamId)
                    val tokenFunctions = TeamTokenFunctions(0)
                    val tokenAdapter = FunctionAdapter(17, tokenFunctions)
                    val mapped = TransformedSingle(request, tokenAdapter, 1)
                    val tokenMappings = TokenMappings(10)
                    val mappingWrapper = FunctionWrapper(29, tokenMappings)
                    val remapped = TransformedSingle(mapped, mappingWrapper, 1)
                    val tokenHandler = TeamTokenCallbacks(0, useCase)
                    // The work subscribes on the use case's background scheduler and is observed
                    // on the main scheduler, so resultHandler runs on the main thread.
                    val single = TransformedSingle(remapped, tokenHandler, 2)
                        .subscribeOn((useCase.schedulers as AppSchedulers).backgroundScheduler())
                        .observeOn(MainScheduler.get())
                    val resultHandler = TeamTokenCallbacks(1, resultCallback)
                    val observer = CallbackObserver(resultHandler)
                    single.subscribe(observer)
                    val compositeDisposable = useCase.compositeDisposable
                    // Adding the observer to the use case's composite disposable lets that
                    // container end the subscription when it is disposed.
                    compositeDisposable.add(observer)
                }
            }
            else -> {
                // Other kinds take a nullable Boolean; when teamId is -1 the button is left
                // untouched, and otherwise a null value throws at the !!.
                val visible = p1 as Boolean?
                if (teamId != -1L) {
                    AppUtils.setVisibilityFlag(dataBinding.shareTeamLinkButton, visible!!)
                }
            }
        }
    }
}
