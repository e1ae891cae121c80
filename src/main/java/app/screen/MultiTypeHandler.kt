/*
 * Routes many unrelated callback interfaces through one class: every override casts the stored
 * target to the type that method needs, so a mismatched pairing throws ClassCastException only
 * when that callback fires. The id selects a branch only in accept, apply_2 and e0, and the other
 * overrides ignore it. The two immutable fields are the only state, and no call order is needed.
 */
package app.screen

import android.content.Intent
import actions.ActionListener
import app.chat.ui.AppNavigation
import app.collections.CollectionUtils
import app.ui.base.ItemClickListener
import com.ixtalia.domain.common.BaseModel
import com.ixtalia.domain.common.TeamTokenDM
import com.ixtalia.files.domain.model.SingleUseUrlDM
import com.ixtalia.ui.model.common.DeviceGalleryImageUIM
import host.ScreenHost
import java.util.concurrent.ScheduledFuture
import kotlinx.coroutines.Deferred
import sources.TaskSource
import tasks.TaskEmitterListener
import uk.co.lanridor.data.model.ui.ixnevio.ArchivedAdviceConversationModel
import uk.co.lanridor.screen.ixnevio.details.activity.ArchivedAdviceDetailsActivity
import uk.co.lanridor.screen.gallery.ImportPhotoContract
import uk.co.lanridor.screen.onboarding.ProfilePictureFragment

/**
 * Shared callback implementation; [id] selects which behaviour applies to the wrapped [target].
 */
class MultiTypeHandler(
    @JvmField val id: Int,
    @JvmField val target: Any?
) : ItemClickListener, eq.c_2<Any?>, eq.d_2<Any, Any?>, ce.c_2, f.b_2<Any?>, i4.i_2, zp.w_2, zz.v_2, ActionListener {

    /**
     * Appends W() only for nodes of the three yz types, tested in order; any other node adds
     * nothing, and depth plays no part.
     */
    override fun B(node: yz.t_2, depth: Int) {
        val builder = target as StringBuilder
        if (node is yz.e_2) {
            builder.append(node.W())
            return
        }
        if (node is yz.d_2) {
            builder.append(node.W())
            return
        }
        if (node is yz.c_2) {
            builder.append(node.W())
        }
    }

    /**
     * target must be a ChatIxneVioFragment and the model an ArchivedAdviceConversationModel,
     * or the casts throw ClassCastException.
     */
    override fun onItemClick(advicePeopleListModel: BaseModel) {
        val fragment = target as ChatIxneVioFragment
        val archivedAdviceConversationModel: ArchivedAdviceConversationModel =
            advicePeopleListModel as ArchivedAdviceConversationModel
        val context = fragment.context
        val title = archivedAdviceConversationModel.title
        val telneRixId = archivedAdviceConversationModel.telneRixId
        val publicTeamId = archivedAdviceConversationModel.publicTeamId
        val mimConversationId = archivedAdviceConversationModel.mimConversationId
        // Builds an explicit intent for ArchivedAdviceDetailsActivity that carries the four model
        // fields as extras under fixed string keys.
        val intent = Intent(
            context, ArchivedAdviceDetailsActivity::class.java
        )
        intent.putExtra("EXTRA_TITLE", title)
        intent.putExtra("EXTRA_ADVICE_CHAT_ID", telneRixId)
        intent.putExtra(
            "EXTRA_PUBLIC_TEAM_ID", publicTeamId
        )
        intent.putExtra(
            "EXTRA_ADVICE_MIM_CONVERSATION_ID",
            mimConversationId
        )
        AppNavigation.startActivity(
            fragment.context,
            intent
        )
    }

    override fun accept(value: Any?) {
        // Whatever the id, every branch invokes target as a one-argument function with value, so
        // an unlisted id such as 9 behaves like 1.
        when (id) {
            1 -> {
                (target as (Any?) -> Unit).invoke(value)
            }

            2 -> {
                (target as (Any?) -> Unit).invoke(value)
            }

            3 -> {
                (target as (Any?) -> Unit).invoke(value)
            }

            6 -> {
                (target as (Any?) -> Unit).invoke(value)
            }

            else -> {
                (target as (Any?) -> Unit).invoke(value)
            }
        }
    }

    /**
     * Because of type erasure, the cast checks only that target is a one-argument function, so a
     * function returning another type is not caught here; any id besides 4, 5, 13 and 16 expects
     * TeamTokenDM.
     */
    override fun apply_2(value: Any): Any? {
        when (id) {
            4 -> {
                return (target as (Any) -> Map<*, *>).invoke(value)
            }

            5 -> {
                return (target as (Any) -> zp.x_2<*>).invoke(value)
            }

            13 -> {
                return (target as (Any) -> SingleUseUrlDM).invoke(value)
            }

            16 -> {
                return (target as (Any) -> zp.x_2<*>).invoke(value)
            }

            else -> {
                return (target as (Any) -> TeamTokenDM).invoke(value)
            }
        }
    }

    override fun b(value: Any?) {
        val fragment = target as ProfilePictureFragment
        val result = value as ImportPhotoContract.Result
        // Only the first image is used; when firstOrNull yields null the view model is left
        // unchanged, and the pair is read as file name, then file path.
        val pair = CollectionUtils.firstOrNull(result.images) as Pair<*, *>?
        if (pair != null) {
            val fileName = pair.component1() as String
            val filePath = pair.second as String
            val viewModel = fragment.viewModel
            viewModel.selectedGalleryImage = DeviceGalleryImageUIM(fileName, filePath)
            viewModel.profileImage.k(viewModel.imageMapper.invoke(filePath))
        }
    }

    override fun onAction() {
        (target as ScreenHost).delegate().execute()
    }

    override fun e0(task: ce.n_2) {
        // The task argument is ignored; the default branch cancels with mayInterruptIfRunning
        // false, so a run in progress finishes but a pending one is dropped.
        when (id) {
            7 -> {
                xh.w_2.b(target as Intent)
            }

            8 -> {
                (target as xh.z_2).b.d(null)
            }

            else -> {
                (target as ScheduledFuture<*>).cancel(
                    false
                )
            }
        }
    }

    override fun f(completer: i4.h_2): Any? {
        val deferred = target as Deferred<*>
        // The handler runs once the deferred completes normally, fails or is cancelled, and
        // receives both the completer and the deferred.
        deferred.invokeOnCompletion(androidx.compose.animation.q_2(21, completer, deferred))
        return "Deferred.asListenableFuture"
    }

    override fun g(emitter: oq.a_2) {
        val source = target as TaskSource
        val task = source.client.request()
        // Three listeners are attached to the requested task: one built with the source via b, and
        // two tagged 2 and 3 that run on executor ce.h_2.a.
        task.b(TaskEmitterListener(emitter, source))
        val listener = TaskEmitterListener(emitter, 2)
        val executor = ce.h_2.a
        task.a(executor, listener)
        task.d(executor, TaskEmitterListener(emitter, 3))
    }
}
