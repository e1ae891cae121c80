/*
 * Routes many single-method callback interfaces through one class: the integer code fixed at
 * construction picks a branch inside each method, and that branch decides what type the target is
 * cast to. onRefresh, get, then and test ignore the code and always cast the target to one fixed
 * type. There is no shared mutable state; each call reads only the two constructor values and its
 * argument. If the code and the target do not match, the `as` cast throws ClassCastException. An
 * unlisted code never fails silently either, because every `else` branch casts to a fixed type.
 */
package app.dispatch8

import app.async.PendingResult
import app.async.ResultContinuation
import app.camera.PendingFuture
import app.camera.SurfaceOutputHandle
import common.ComponentHolder
import app.core2.SwitchedLambda
import app.dialog.ConfirmCallback
import app.di2.KoinModuleLambda
import app.dispatch7.ErrorMapper
import editprofile.ProfileResultHandler
import app.events.SupplierExtension
import app.forms.FormFieldHolder
import app.forum.edit.TeamMembersObserver
import app.forum.mode.EditMode
import app.futures.FilesLoadObserver
import app.futures.FutureResolver
import app.pager.ui.PagersFragment
import app.pagers.viewmodel.PagerResultHandler
import app.paging.PageLoader
import app.player.CommonToolbarBinding
import app.ads.MediaMetadata
import app.player.PlayerListener
import app.refresh.RefreshCallback
import app.registry.ComponentRegistry
import app.results.NetworkErrorResult
import app.rx.MainSchedulers
import app.search2.SwitchFunction1
import com.ixtalia.user.domain.usecases.CreateUserUseCase
import functional.Consumer
import functional.Function2
import org.jivesoftware.smack.c2s.ModularXmppClientToServerConnection
import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.util.EqualsUtil
import org.jivesoftware.smack.util.Predicate
import org.jivesoftware.smack.util.Supplier
import org.jivesoftware.smackx.jingle.JingleSession
import org.jivesoftware.smackx.softwareinfo.form.SoftwareInfoForm
import org.jivesoftware.smackx.stanza_content_encryption.element.JidAffixElement
import org.jivesoftware.smackx.stanza_content_encryption.element.RandomPaddingAffixElement
import org.jivesoftware.smackx.stanza_content_encryption.element.TimestampAffixElement
import org.jivesoftware.smackx.usertune.element.UserTuneElement
import org.jivesoftware.smackx.xdata.FormField
import retrofit2.HttpException
import uk.co.lanridor.data.pagers.repository.PagersRepositoryImpl
import uk.co.lanridor.data.source.paging.AffiliationPagingSource
import uk.co.lanridor.screen.editchat.forum.view.EditForumActivity
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity
import uk.co.lanridor.usecase.tasks.UpdateTaskUseCase

/**
 * Shared callback implementation; [switching_field] selects which behaviour runs against [target].
 */
class DispatchingCallback(
    @JvmField val switching_field: Int,
    @JvmField val target: Any?,
) : Function2<Any?, Any?>,
    ConfirmCallback,
    ResultContinuation<Any?, Any?>,
    RefreshCallback,
    Supplier<Any?>,
    EqualsUtil.EqualsComperator<Any?>,
    Predicate<Any?>,
    FutureResolver<Any?>,
    Consumer<Any?>,
    SupplierExtension<Any?> {

    /**
     * Always casts the target to PagersFragment, whatever the code, and delegates the refresh to
     * its view model.
     */
    override fun onRefresh() {
        (target as PagersFragment).viewModel.refresh()
    }

    /**
     * Codes 16, 21 and 22 each pick their own handler type. Every other code ends in the
     * KoinModuleLambda branch, so a callback built for another interface fails here with a
     * ClassCastException instead of doing nothing.
     */
    override fun accept(o: Any?) {
        when (switching_field) {
            16 -> (target as SwitchedLambda).invoke(o)
            21 -> (target as PagerResultHandler).invoke(o)
            22 -> (target as ProfileResultHandler).invoke(o)
            else -> (target as KoinModuleLambda).invoke(o)
        }
    }

    /**
     * Returns the mapped value for the argument. Any code not listed below, for example 1 or 30,
     * is treated as a page-loader request through AffiliationPagingSource.applyLoader.
     */
    override fun apply(o: Any?): Any? = when (switching_field) {
        // Codes 0 and 17 both cast the target to ErrorMapper, but each passes it to a different
        // static helper.
        0 -> PagersRepositoryImpl.applyMapper(target as ErrorMapper, o)
        4 -> {
            (target as SwitchFunction1).invoke(o)
            // The handler's own result is discarded, so code 4 always yields Unit.
            Unit
        }
        17 -> UpdateTaskUseCase.applyMapper(target as ErrorMapper, o)
        19 -> (target as KoinModuleLambda).invoke(o)
        20 -> {
            // Code 20 needs a Throwable argument; any other value throws at this cast.
            val error = o as Throwable
            // The network check runs before the HTTP check, so an error that matches both is
            // reported as NetworkErrorResult.
            if (ComponentRegistry.isNetworkError(error)) {
                NetworkErrorResult
            } else if (error is HttpException) {
                // For example, an HttpException carrying 400 gives Error400, while 404, 500 or a
                // null code each give ErrorUnknown.
                val code = ComponentRegistry.httpCode(error)
                if (code == null || code != 400) {
                    CreateUserUseCase.Result.ErrorUnknown(error)
                } else {
                    CreateUserUseCase.Result.Error400(error)
                }
            } else {
                // Any Throwable that is neither a network error nor an HttpException is wrapped as
                // an unknown error.
                CreateUserUseCase.Result.ErrorUnknown(error)
            }
        }
        // Codes 19, 23, 24 and 25 behave the same way: each passes the argument straight to the
        // KoinModuleLambda target.
        23 -> (target as KoinModuleLambda).invoke(o)
        24 -> (target as KoinModuleLambda).invoke(o)
        25 -> (target as KoinModuleLambda).invoke(o)
        else -> AffiliationPagingSource.applyLoader(target as PageLoader, o)
    }

    /**
     * Adds pairs of fields to the builder and leaves the equality decision to it. The target is
     * always the left side and the argument the right side, and the argument must have the same
     * type. Unlisted codes compare the two sides as FormField.Value.
     */
    override fun compare(builder: EqualsUtil.Builder, o: Any?) {
        when (switching_field) {
            6 -> {
                val session = target as JingleSession
                val session2 = o as JingleSession
                // Code 6 appends initiator, responder and d, in that order; every append returns
                // the builder so the calls chain.
                builder.append(session.initiator, session2.initiator)
                    .append(session.responder, session2.responder)
                    .append(session.d, session2.d)
            }
            8 -> {
                val softwareInfoForm = target as SoftwareInfoForm
                val that = o as SoftwareInfoForm
                // Code 8 compares only the wrapped data form, field by field: type, title,
                // reported data, items, fields and extension elements.
                builder.append(softwareInfoForm.dataForm.type, that.dataForm.type)
                    .append(softwareInfoForm.dataForm.title, that.dataForm.title)
                    .append(softwareInfoForm.dataForm.reportedData, that.dataForm.reportedData)
                    .append(softwareInfoForm.dataForm.items, that.dataForm.items)
                    .append(softwareInfoForm.dataForm.fields, that.dataForm.fields)
                    .append(softwareInfoForm.dataForm.extensionElements, that.dataForm.extensionElements)
            }
            9 -> {
                val jidAffixElement = target as JidAffixElement
                val jidAffixElement2 = o as JidAffixElement
                // Code 9 compares the jid and the element name.
                builder.append(jidAffixElement.jid, jidAffixElement2.jid)
                    .append(jidAffixElement.elementName, jidAffixElement2.elementName)
            }
            10 -> {
                val randomPaddingAffixElement = target as RandomPaddingAffixElement
                val randomPaddingAffixElement2 = o as RandomPaddingAffixElement
                // Code 10 compares the padding alone.
                builder.append(randomPaddingAffixElement.padding, randomPaddingAffixElement2.padding)
            }
            11 -> {
                val timestampAffixElement = target as TimestampAffixElement
                val timestampAffixElement2 = o as TimestampAffixElement
                builder.append(timestampAffixElement.timestamp, timestampAffixElement2.timestamp)
            }
            12 -> {
                val userTuneElement = target as UserTuneElement
                val userTuneElement2 = o as UserTuneElement
                // Code 12 compares all seven listed fields; a change to any one of them makes the
                // elements unequal.
                builder.append(userTuneElement.c, userTuneElement2.c)
                    .append(userTuneElement.d, userTuneElement2.d)
                    .append(userTuneElement.q, userTuneElement2.q)
                    .append(userTuneElement.x, userTuneElement2.x)
                    .append(userTuneElement.y, userTuneElement2.y)
                    .append(userTuneElement.A, userTuneElement2.A)
                    .append(userTuneElement.H, userTuneElement2.H)
            }
            else -> {
                val value = target as FormField.Value
                val value2 = o as FormField.Value
                // The fallback compares only c on both values.
                builder.append(value.c, value2.c)
            }
        }
    }

    /**
     * Code 1 treats the target as EditForumActivity and acts by its mode. Every other code treats
     * it as EditTeamActivity.
     */
    override fun onConfirm() {
        when (switching_field) {
            1 -> {
                val editForumActivity = target as EditForumActivity
                when (editForumActivity.mode) {
                    EditMode.READ_ONLY -> {
                        val viewModel = editForumActivity.viewModel
                        val forumId = editForumActivity.forumId
                        val disposables = viewModel.disposables
                        // Loads the team on the view model's io scheduler and delivers it on the
                        // main thread. Adding the observer to the view model's disposables keeps
                        // it with that model's other subscriptions.
                        val teamSingle = viewModel.loadTeamWithTeamMembersUseCase.run(forumId)
                        val scheduledSingle = teamSingle.subscribeOn(viewModel.schedulers.io())
                            .observeOn(MainSchedulers.mainThread())
                        val observer = TeamMembersObserver(viewModel)
                        scheduledSingle.subscribe(observer)
                        disposables.add(observer)
                    }
                    EditMode.WRITE -> {
                        val viewModel = editForumActivity.viewModel
                        val forumId = editForumActivity.forumId
                        val disposables = viewModel.disposables
                        val teamSingle = viewModel.loadTeamWithTeamMembersUseCase.run(forumId)
                        val scheduledSingle = teamSingle.subscribeOn(viewModel.schedulers.io())
                            .observeOn(MainSchedulers.mainThread())
                        val observer = TeamMembersObserver(viewModel)
                        scheduledSingle.subscribe(observer)
                        disposables.add(observer)
                        // Only WRITE mode also sets canSave and invalidates the options menu, so
                        // the menu is rebuilt to reflect the new flag.
                        editForumActivity.canSave = true
                        editForumActivity.invalidateOptionsMenu()
                    }
                    // CREATE mode loads nothing and goes straight to team creation.
                    EditMode.CREATE -> editForumActivity.createTeam()
                }
            }
            else -> {
                val editTeamActivity = target as EditTeamActivity
                // A teamId of -1 means there is no team yet, so one is created. An existing team
                // with members removed is updated; otherwise the team is simply reloaded by its
                // id.
                if (editTeamActivity.teamId == -1L) {
                    editTeamActivity.createTeam()
                } else if (editTeamActivity.hasMembersRemoved) {
                    editTeamActivity.updateTeam()
                } else {
                    editTeamActivity.viewModel.loadTeam(editTeamActivity.teamId)
                }
            }
        }
    }

    /**
     * Stores the completer on the target and returns a fixed descriptive string. Code 14 also adds
     * the future's hash code to that string.
     */
    override fun attach(completer: FilesLoadObserver<Any?>): Any? = when (switching_field) {
        14 -> {
            val wrappedFuture = target as PendingFuture
            wrappedFuture.completer = completer
            "SettableFuture hashCode: " + wrappedFuture.hashCode()
        }
        else -> {
            (target as SurfaceOutputHandle).closeCompleter = completer
            "SurfaceOutputImpl close future complete"
        }
    }

    /**
     * Ignores the code and delegates to the connection class's static l with the target.
     */
    override fun get(): Any? =
        ModularXmppClientToServerConnection.l(target as ModularXmppClientToServerConnection)

    /**
     * Here the argument is the listener and the target is the payload. Code 28 reports metadata;
     * every other code reports a toolbar binding.
     */
    override fun invoke(o: Any?) {
        when (switching_field) {
            28 -> {
                val metadata = target as MediaMetadata
                (o as PlayerListener).onMetadataChanged(metadata)
            }
            else -> {
                val binding = target as CommonToolbarBinding
                (o as PlayerListener).onBindingChanged(binding)
            }
        }
    }

    /**
     * Uses neither the code nor the incoming result; always builds the pending result from the
     * FormFieldHolder target.
     */
    override fun then(result: Any?): PendingResult<Any?> =
        ComponentHolder.resultOf(target as FormFieldHolder)

    /**
     * The argument must be a Message; the target filter decides the outcome.
     */
    override fun test(o: Any?): Boolean = (target as StanzaFilter).accept(o as Message)
}
