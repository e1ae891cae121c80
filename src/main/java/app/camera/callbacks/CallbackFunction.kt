/*
 * Adapts many unrelated one-argument callbacks to a single function type: invoke picks a body by
 * caseIndex, casts target and the argument p1 to the types that body expects, and acts on them.
 * The bodies cover taking a photo, turning an SMS status string into a result, formatting
 * collection and map elements, logging chat sync errors, driving profile and meeting screens,
 * deciding on a background disconnect, and posting search failures. Cases 10, 11, 16, 17 and 21
 * return their own value, and every other case falls through to return Unit. A caseIndex with no
 * branch of its own lands in the final else and is treated as a players search failure.
 */
package app.camera.callbacks

import androidx.camera.core.ImageCapture
import androidx.core.view.isVisible
import androidx.lifecycle.o0_2
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.room.m0_2
import app.base.host.ReceiverHostBase
import app.binding.NameFieldBinding
import app.connection.StartedActivitiesListener
import app.core.TaggedHolder
import app.mim.MimConnection
import app.navigation.NavigatorBase
import app.profile.UpdateProfileCallback
import app.search2.SearchMatchesSource
import app.search2.SearchPlayersSource
import app.search2.SearchTeamsSource
import app.sms.SendSmsSuccess
import app.sync.LoadState
import app.ui3.StringResources
import com.ixtalia.search.domain.common.NetworkState
import com.ixtalia.user.domain.usecases.UpdateUserUseCase
import com.ixtalia.videocall.domain.usecase.CreateMeetingUseCase
import com.ixtalia.videocall.domain.usecase.SendSmsUseCase
import uk.co.lanridor.R
import uk.co.lanridor.data.model.states.ViewState
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationId
import uk.co.lanridor.zaldemex.model.MimMessage
import uk.co.lanridor.screen.camera.activity.TakePhotoFragment
import uk.co.lanridor.screen.splash.SplashActivity
import uk.co.lanridor.screen.updateprofile.ui.UpdateProfileThankYouFragment
import uk.co.lanridor.screen.updateprofile.ui.UpdateProfileWelcomeFragment

// Each caseIndex selects a separate callback body working on [target].
class CallbackFunction(
    private val caseIndex: Int,
    private val target: Any,
) : (Any?) -> Any? {

    /**
     * Casts target again on every access, so it only works when target is a TakePhotoFragment; any
     * other target throws ClassCastException here.
     */
    private val fragment
        inline get() = target as TakePhotoFragment

    /**
     * Keeps only host and caseIndex, and stores host as the target.
     */
    constructor(
        host: ReceiverHostBase,
        ignoredFirst: androidx.paging.PageKeyedDataSource.LoadParams<Any>,
        ignoredSecond: u8.y_2,
        caseIndex: Int,
    ) : this(caseIndex, host)

    /**
     * Each branch casts p1 and target without checks, so a value of another type gives a
     * ClassCastException rather than a no-op.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {

            0 -> {

                with(fragment) {
                    // Shows the progress bar before the capture starts; TakePhotoRunnable's
                    // non-zero case is where it is hidden again and photoFile is passed on.
                    progressBar.isVisible = true
                    cameraController.takePicture(
                        ImageCapture.OutputFileOptions.Builder(photoFile).build(),
                        executorLazy.value,
                        PictureListener(2, this)
                    )
                }
            }

            1 -> {

                val emitter = target as oq.a_2
                // p1 must be the token String, and it is passed on unchanged.
                val token = p1 as String
                val logger = q20.a_2.a
                logger.d("b")
                logger.b(3, null, "fetchToken: success. Emitting token")

                emitter.a(token)
            }

            8 -> {

                val liveData = target as o0_2<Any?>

                liveData.k(p1)
            }

            10 -> {

                val database = target as m0_2
                val config = p1 as androidx.room.DatabaseConfiguration

                // Returns the open helper built from the configuration in p1, instead of Unit.
                return database.createOpenHelper(config)
            }

            11 -> {
                val number = p1 as String

                // Only the part before the first colon decides the result: "0:queued" gives
                // SendSmsSuccess, while "2:fail" or an empty string (split gives [""]) gives
                // ApiError carrying the whole original string.
                val callStatuses = number.split(":")

                return if (callStatuses[0] == "0") SendSmsSuccess else SendSmsUseCase.Result.ApiError(
                    number
                )
            }

            12 -> {

                val conversationId = target as ConversationId
                val error = p1 as Throwable

                // The message embeds the conversation id through its toString, and the Throwable
                // from p1 is logged with it.
                val message = "error syncing new messages for conversation $conversationId"
                val logger = q20.a_2.a
                logger.d("MimClient")
                logger.b(6, error, message)
            }

            13 -> {

                val message = target as MimMessage
                val error = p1 as Throwable

                // The text names the message id and both endpoints, so a failed marker can be
                // traced to one message.
                val text = "error sending chat marker for message ${message.id}, ${message.from}/${message.to}"
                val logger = q20.a_2.a
                logger.d("MimClient")
                logger.b(6, error, text)
            }

            15 -> {

                val activity = target as SplashActivity
                val navigator = p1 as NavigatorBase?

                navigator?.let { activity.navigator = it }

                activity.view.getPresenter().compositeHolder.onSuccess(Unit)
            }

            16 -> {

                // The identity check prints a placeholder when the collection contains itself, so
                // joining its elements cannot recurse forever; a null element prints as "null".
                return if (p1 === target) "(this Collection)" else p1.toString()
            }

            17 -> {

                val entry = p1 as kotlin.collections.Map.Entry<*, *>

                val key = entry.key
                // Builds key=value, so entry ("a", 1) gives "a=1"; either side that is the map
                // itself is written as "(this Map)" to avoid recursion.
                val builder = StringBuilder().append(if (key === target) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                return builder.append(if (value === target) "(this Map)" else value.toString())
                    .toString()
            }

            18 -> {

                val thankYouFragment = target as UpdateProfileThankYouFragment
                val viewModel = thankYouFragment.viewModel as onboarding.OnboardingViewModel
                // Loading is set first, then the request is built from profileUpdate and assigned
                // before execute runs, and UpdateProfileCallback receives the view model.
                viewModel.viewState.k(ViewState.Loading)
                val updateUser = viewModel.updateUserUseCase
                updateUser.request = UpdateUserUseCase.Request(viewModel.profileUpdate)
                updateUser.execute(UpdateProfileCallback(viewModel, 2))
            }

            19 -> {

                val welcomeFragment = target as UpdateProfileWelcomeFragment
                val binding = welcomeFragment.dataBinding

                // Passes binding.button as a shared element under the transition name
                // "confirmButton", with no arguments or nav options.
                welcomeFragment.findNavController().navigate(
                    R.id.action_welcome_to_first_name,
                    null,
                    null,
                    FragmentNavigatorExtras(binding.button to "confirmButton")
                )
            }

            21 -> {

                val holder = target as TaggedHolder
                val logger = q20.a_2.a

                // Zero started activities means the app is still in the background, so it
                // disconnects and returns the chained disconnect result; any other count skips the
                // disconnect and returns a value built from Unit.
                return if ((holder.first as StartedActivitiesListener).startedActivitiesCount == 0) {
                    logger.d("PostponedMimDisconnectController")
                    logger.b(3, null, "App is still in background. Disconnecting from MIM...")
                    val disconnect = (holder.second as MimConnection).disconnect()
                    val toSingle = jq.n_2(disconnect, null, Unit)
                    val observable = (if ((toSingle as Any) is hq.b_2) (toSingle as hq.b_2).a() else jq.m_2(6, toSingle))
                        .h(1L, gq.e_2.f)
                    io.reactivex.internal.operators.flowable.FlowableSingleSingle(observable, null)
                } else {
                    logger.d("PostponedMimDisconnectController")
                    logger.b(3, null, "App went back to foreground. Skipping disconnect from MIM")
                    zp.t_2.c(Unit)
                }
            }

            25 -> {

                val binding = target as NameFieldBinding
                // p1 goes through the binding's mapper before being passed to k.
                binding.k(binding.mapper.apply(p1))
            }

            26 -> {

                val loadState = target as LoadState
                val result = p1

                // Loading is cleared before either outcome; any result that is not Success,
                // including null, shows the video link error string.
                loadState.loading.k(false)

                if (result is CreateMeetingUseCase.Result.Success) {
                    with(loadState) {
                        meetingLink.k(result.createRoomResponse.url)
                    }
                } else {
                    with(loadState) {
                        error.k((resources as StringResources).getString(R.string.video_link_error))
                    }
                }
            }

            27 -> {

                val source = target as SearchMatchesSource
                val errorMessage = p1 as String

                // Cases 27, 28 and the else branch share this shape and differ only in the source
                // type; p1 must be the failure message String.
                source.loadingStateLiveData.i(NetworkState.failure(errorMessage))
            }

            28 -> {

                val source = target as SearchTeamsSource
                val errorMessage = p1 as String

                source.loadingStateLiveData.i(NetworkState.failure(errorMessage))
            }

            else -> {

                // Reached by every caseIndex without its own branch, so any such index needs a
                // SearchPlayersSource as target.
                val source = target as SearchPlayersSource
                val errorMessage = p1 as String

                source.loadingStateLiveData.i(NetworkState.failure(errorMessage))
            }
        }
        // Reached by all cases that do not return early, so their callers get Unit.
        return Unit
    }
}
