package app.search2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Parcelable
import androidx.compose.ui.text.w_2
import analytics.AnalyticsTracker
import app.editteam.EditTeamViewModel
import app.collections.m_2
import app.collections.q_2
import chat.advice.ChatAdvicePresenter
import chat.viewholder.LeftMessageViewHolder
import chat.viewholder.RightMessageViewHolder
import filemessage.FileMessageLeftViewHolder
import filemessage.FileMessageRightViewHolder
import chat.imagemessage.LeftImageMessageViewHolder
import chat.imagemessage.RightImageMessageViewHolder
import chatlisteners.PatientCardClickListener
import com.ixtalia.files.domain.usecase.UploadFileUseCase
import com.ixtalia.search.domain.common.NetworkState
import com.ixtalia.search.view.SearchActivity
import com.ixtalia.team.domain.usecase.LoadTeamTokenUseCase
import di.coreModules
import di.featureModules
import k3.f0_2
import kotlin.jvm.internal.x_2
import l1.b0_2
import lambdas.t_2
import lambdas.u_2
import app.dispatch7.d1_2
import app.dispatch7.e1_2
import app.core2.s_2
import app.core2.u0_2
import pagecallbacks.PageCallback
import pageparams.PageParams
import pagesource.KeyedPageSource
import app.suspendtask.f1_2
import app.suspendtask.m1_2
import resources.ResourceProviderImpl
import app.delegate.IndexedDelegate
import saver.SaveResult
import saver.SaveSucceeded
import searchui.SearchViewModel
import menu.listeners.SelectionPresenter
import specialities.SpecialitiesViewModel
import teamtoken.TeamTokenNoNetwork
import teamtoken.TeamTokenResult
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.data.model.states.DataViewState
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment
import uk.co.lanridor.usecase.users.LoadSpecialitiesUseCase
import java.io.File
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

// Single callback class whose behaviour is selected by [arity].
class SwitchFunction1(
    val arity: Int,
    val target: Any?
) : (Any?) -> Any? {
    /**
     * The last argument selects the branch; SearchPageSource passes 0 for its error callback.
     */
    constructor(source: KeyedPageSource, params: PageParams, useCase: PageCallback, i: Int) : this(i, source)

    /**
     * Each branch casts target and input to its own types, so a mismatched arity throws
     * ClassCastException.
     */
    override fun invoke(input: Any?): Any? {
        when (arity) {
            0 -> {
                val source = target as SearchPageSource
                // The input must be a non-null String message; null throws on the cast.
                val errorMessage = input as String
                val state = NetworkState.error(errorMessage)
                source.stateLiveData.i(state)
                return Unit
            }

            1 -> {
                val source = target as PeopleSearchSource
                val errorMessage = input as String
                val state = NetworkState.error(errorMessage)
                source.stateLiveData.i(state)
                return Unit
            }

            2 -> {
                val source = target as GroupSearchSource
                val errorMessage = input as String
                val state = NetworkState.error(errorMessage)
                source.stateLiveData.i(state)
                return Unit
            }

            3 -> {
                val source = target as TeamSearchSource
                val errorMessage = input as String
                val state = NetworkState.error(errorMessage)
                source.stateLiveData.i(state)
                return Unit
            }

            4 -> {
                val source = target as FileSearchSource
                val errorMessage = input as String
                val state = NetworkState.error(errorMessage)
                source.stateLiveData.i(state)
                return Unit
            }

            5 -> {
                val source = target as ChatSearchSource
                val errorMessage = input as String
                val state = NetworkState.error(errorMessage)
                source.stateLiveData.i(state)
                return Unit
            }

            6 -> {
                val source = target as MessageSearchSource
                val errorMessage = input as String
                val state = NetworkState.error(errorMessage)
                source.stateLiveData.i(state)
                return Unit
            }

            7 -> {
                val presenter = target as SelectionPresenter
                val set = input as Set<*>?
                val items = HashSet<Any?>()
                // Null input throws here. Duplicate converted items collapse in the set, and an
                // empty set gives an empty result.
                for (parcelable in set!! as Iterable<Parcelable>) {
                    items.add(presenter.fromParcelable(parcelable))
                }
                return items
            }

            8 -> {
                val canBeSaved = (target as l2.e_2).q
                // With no q, every input is accepted.
                return if (canBeSaved != null) canBeSaved.a(input) else true
            }

            9 -> {
                val fragment = target as ChatBaseFragment
                val file = input as File
                fragment.fileOpener.openFile(file, file.absolutePath)
                return null
            }

            10 -> {
                val observer = target as u_2
                // Creating and registering the values container happens under the lock, so
                // concurrent calls cannot each create one.
                synchronized(observer.h) {
                    val scopeMap = (observer.j as t_2?)!!
                    val scope = scopeMap.b!!
                    val token = scopeMap.d
                    var values = scopeMap.c
                    // The container is created once per scope and registered through f.m before
                    // the first input is recorded.
                    if (values == null) {
                        values = b0_2()
                        scopeMap.c = values
                        scopeMap.f.m(scope, values)
                    }
                    scopeMap.c(input, token, scope, values)
                }
                return Unit
            }

            11 -> {
                val callback = target as f90.b_2
                val converter = n1.e_2.j
                val state = input as n1.i_2
                callback.invoke(state.e.value, (converter.q as (Any?) -> Any?).invoke(state.f))
                return Unit
            }

            12 -> {
                val owner = target as d1_2
                return e1_2(0, owner)
            }

            13 -> {
                val viewModel = target as SpecialitiesViewModel
                val result = input as LoadSpecialitiesUseCase.Result
                // Loading is cleared before branching, so it ends on both success and error.
                viewModel.loadingState.k(false)
                if (result is LoadSpecialitiesUseCase.Result.Success) {
                    viewModel.showSpecialities(result.specialities)
                } else {
                    // Any result other than Success or Error throws.
                    if (result !is LoadSpecialitiesUseCase.Result.Error) {
                        throw NoWhenBranchMatchedException()
                    }
                    viewModel.showError(result.throwable)
                }
                return Unit
            }

            14 -> {
                val holder = target as LeftMessageViewHolder
                val listener = holder.patientCardListener as PatientCardClickListener?
                if (listener != null) {
                    val chatPatientCardWrapper = (holder.item as MessageModel).chatPatientCardWrapper
                    listener.onPatientCardClick(chatPatientCardWrapper)
                }
                return Unit
            }

            15 -> {
                val holder = target as RightMessageViewHolder
                val listener = holder.patientCardListener
                if (listener != null) {
                    val chatPatientCardWrapper = (holder.item as MessageModel).chatPatientCardWrapper
                    listener.onPatientCardClick(chatPatientCardWrapper)
                }
                return Unit
            }

            16 -> {
                val presenter = target as ChatAdvicePresenter
                val result = input as SaveResult
                val useCase = presenter.saveUploadFileUseCase
                // Progress is hidden on both outcomes. Anything but SaveSucceeded starts the
                // pending upload instead.
                presenter.view.hideProgress()
                if (result == SaveSucceeded) {
                    presenter.completeSave()
                    (presenter.analytics as AnalyticsTracker).trackEvent("chat", 0, 0, 1)
                    presenter.view.onSaveFinished()
                } else {
                    presenter.view.onUploadStarted()
                    useCase.setRequest(presenter.pendingUpload.request as UploadFileUseCase.Request)
                    useCase.execute(w_2(21))
                }
                return null
            }

            17 -> {
                val searchActivity = target as SearchActivity
                val searchQuery = input as CharSequence
                (searchActivity.viewModelLazy.value as SearchViewModel).searchQuery.i(searchQuery.toString())
                return Unit
            }

            18 -> {
                val node = target as s_2
                // L2 is invoked only while K2 is set.
                if (node.K2) {
                    node.L2.invoke()
                }
                return Unit
            }

            19 -> {
                val scrollState = target as u0_2
                val delta = input as Float
                val value = scrollState.c
                val requested = value.g() + delta + scrollState.y
                val clamped = rf.n_2.j(requested, 0.0f, scrollState.x.g().toFloat())
                val withinBounds = requested == clamped
                val consumed = clamped - value.g()
                val rounded = Math.round(consumed)
                value.h(value.g() + rounded)
                scrollState.y = consumed - rounded
                // Returning less than delta tells the caller the edge was hit and the rest was not
                // consumed.
                return if (withinBounds) delta else consumed
            }

            20 -> {
                val node = target as q1.b_2
                val event = input as r2.c_2
                val clipData = event.a.clipData
                val itemCount = clipData.itemCount
                var index = 0
                var activity: Activity? = null
                // Null and non-content URIs are skipped; the loop stops at the first content URI
                // whether or not permission is requested.
                while (index < itemCount) {
                    val uri = clipData.getItemAt(index).uri
                    if (uri == null || uri.scheme != "content") {
                        index++
                        continue
                    }
                    if (node.c.V1) {
                        var context: Context? = m3.k.y(node).context
                        // Walks the ContextWrapper chain to the hosting Activity. If none is
                        // found, no permission request is made.
                        while (context is ContextWrapper) {
                            if (context is Activity) {
                                activity = context
                                break
                            }
                            context = context.baseContext
                        }
                        activity?.requestDragAndDropPermissions(event.a)
                    }
                    break
                }
                return Unit
            }

            21 -> {
                val viewModel = target as EditTeamViewModel
                val resourceProvider = viewModel.resourceProvider
                val teamCreationState = viewModel.teamCreationState
                val result = input as TeamTokenResult
                // No-network and unknown errors map to different messages; any other result
                // throws.
                if (result == TeamTokenNoNetwork) {
                    teamCreationState.k(DataViewState.Error((resourceProvider as ResourceProviderImpl).getString(R.string.error_no_network_connection_error)))
                } else if (result is LoadTeamTokenUseCase.Result.ErrorUnknown) {
                    teamCreationState.k(DataViewState.Error((resourceProvider as ResourceProviderImpl).getString(R.string.invite_to_team_link_fetch_failed)))
                } else {
                    if (result !is LoadTeamTokenUseCase.Result.Success) {
                        throw NoWhenBranchMatchedException()
                    }
                    teamCreationState.k(DataViewState.Success(result.teamTokenData))
                }
                return Unit
            }

            22 -> {
                val node = target as f1_2
                val coordinates = input as f0_2
                val delegate = node.X2
                delegate.J2 = coordinates
                if (delegate.L2) {
                    val rect = delegate.D0()
                    // F0 runs only for a non-null rect that fails E0 against M2.
                    if (rect != null && !delegate.E0(rect, delegate.M2)) {
                        delegate.K2 = true
                        delegate.F0()
                    }
                }
                // L2 is cleared even when no rect is found, so the check runs only once after L2
                // is set.
                delegate.L2 = false
                return Unit
            }

            23 -> {
                val node = target as m1_2
                val offset = input as s2.b_2
                val packed = node.c(node.k_2, offset.a, node.j)
                return s2.b_2(packed)
            }

            24 -> {
                val app = target as LanriDor
                val koinApplication = input as p00.b_2
                val unit = Unit
                val koin = koinApplication.a
                val level = u00.a_2.INFO
                if (koin.d.S0(level)) {
                    koin.d.X0(level, "[init] declare Android Context")
                }
                val declareContext = a3.c_2(16, app)
                val module = v00.a_2()
                declareContext.invoke(module)
                koin.b(hv.l_2.Z(module), true, false)
                koin.d = l00.b_2(level, 0)
                val properties = Properties()
                // The Context is resolved from the registry, so the context module must already be
                // declared above.
                val context = (koin.a.b as z00.a_2).a(null, x_2.a.b(Context::class.java), null) as Context
                try {
                    val assets = context.assets
                    val names = assets?.list("")
                    val hasPropertiesFile = if (assets != null && names != null) {
                        m_2.m0(names, "koin.properties")
                    } else {
                        false
                    }
                    // A missing properties file is logged at info level, not treated as an error.
                    if (!hasPropertiesFile) {
                        if (koin.d.S0(level)) {
                            koin.d.X0(level, "[Android-Properties] no assets/koin.properties file to load")
                        }
                    } else {
                        // A failed load closes the stream and rethrows here, so property errors
                        // are only logged and startup continues.
                        try {
                            val stream = context.assets.open("koin.properties")
                            try {
                                properties.load(stream)
                            } catch (loadError: Throwable) {
                                hv.l_2.H(stream, loadError)
                                throw loadError
                            }
                            hv.l_2.H(stream, null)
                            vr.f0_2.M(koin.c, properties)
                            if (koin.d.S0(level)) {
                                koin.d.X0(level, "[Android-Properties] loaded $unit properties from assets/koin.properties")
                            }
                        } catch (bindingError: Exception) {
                            koin.d.X0(u00.a_2.ERROR, "[Android-Properties] error for binding properties : $bindingError")
                        }
                    }
                } catch (loadingError: Exception) {
                    koin.d.X0(u00.a_2.ERROR, "[Android-Properties] error while loading properties from assets/koin.properties : $loadingError")
                }
                // Core modules come before feature modules in the loaded list.
                val modules = q_2.V0(coreModules as Collection<*>, featureModules as Iterable<*>)
                val allowOverride = koinApplication.b
                val infoLevel = u00.a_2.INFO
                // Definitions are timed only when info logging is on. 2,500,000 ns between the
                // readings logs as 2.5 ms.
                if (koin.d.S0(infoLevel)) {
                    val start = System.nanoTime()
                    koin.b(modules, allowOverride, false)
                    val end = System.nanoTime()
                    val elapsedMs = (Pair(unit, (end - start) / 1E06).second as Number).toDouble()
                    val size = (koin.b.q as ConcurrentHashMap<*, *>).size
                    koin.d.M0(infoLevel, "Started $size definitions in $elapsedMs ms")
                } else {
                    koin.b(modules, allowOverride, false)
                }
                return unit
            }

            25 -> {
                val holder = target as FileMessageLeftViewHolder
                // Taps are ignored while the file is still preparing. The left holder passes
                // false, the right passes true.
                if ((holder.item as MessageModel).messageStatus != MessageModel.MessageStatus.PREPARING) {
                    holder.fileClickListener.openFile(
                        (holder.item as MessageModel).chatFileWrapper.file.id, false,
                        (holder.item as MessageModel).chatFileWrapper.file.filename,
                        (holder.item as MessageModel).chatFileWrapper.file.type
                    )
                }
                return Unit
            }

            26 -> {
                val holder = target as FileMessageRightViewHolder
                if ((holder.item as MessageModel).messageStatus != MessageModel.MessageStatus.PREPARING) {
                    holder.fileClickListener.openFile(
                        (holder.item as MessageModel).chatFileWrapper.file.id, true,
                        (holder.item as MessageModel).chatFileWrapper.file.filename,
                        (holder.item as MessageModel).chatFileWrapper.file.type
                    )
                }
                return Unit
            }

            27 -> {
                val delegate = target as IndexedDelegate
                val throwable = input as Throwable
                // Retry after a 2 s delay up to five times, then emit the error.
                return if (++delegate.index < 5L) {
                    // The counter is pre-incremented, so starting from 0 the first four failures
                    // get a delay and the fifth emits the error.
                    zp.e_2.k(2000L, TimeUnit.MILLISECONDS)
                } else {
                    gq.e_2.b(throwable, "throwable is null")
                    jq.m_2(1, gq.d_2(0, throwable))
                }
            }

            28 -> {
                val holder = target as LeftImageMessageViewHolder
                val listener = holder.imageClickListener
                // The left image skips only PREPARING, while the right one also skips FAILED.
                if (listener != null && (holder.item as MessageModel).messageStatus != MessageModel.MessageStatus.PREPARING) {
                    val imageUrl = (holder.item as MessageModel).imageUrl
                    listener.onImageClick(imageUrl)
                }
                return Unit
            }

            else -> {
                // Every arity not listed above, including negative ones, lands here.
                val holder = target as RightImageMessageViewHolder
                val listener = holder.imageClickListener
                if (listener != null && (holder.item as MessageModel).messageStatus != MessageModel.MessageStatus.FAILED
                    && (holder.item as MessageModel).messageStatus != MessageModel.MessageStatus.PREPARING) {
                    val imageUrl = (holder.item as MessageModel).imageUrl
                    listener.onImageClick(imageUrl)
                }
                return Unit
            }
        }
    }
}
