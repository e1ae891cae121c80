package app.core2

import android.content.ComponentName
import android.content.Intent
import android.graphics.Typeface
import androidx.compose.ui.text.font.TypefaceRequest
import com.ixtalia.advice.chat.domain.usecase.StartTelneRixUseCase.Result.Success as AdviceSuccess
import com.ixtalia.images.domain.usecase.PostImageUseCase.Result.ErrorUnknown
import com.ixtalia.images.domain.usecase.PostImageUseCase.Result.Success
import com.ixtalia.api.common.model.card.CardModel
import java.time.LocalDateTime
import java.util.Comparator
import kotlin.NoWhenBranchMatchedException
import app.suspendtask.k1_2
import app.suspendtask.m1_2
import app.suspendtask.y1_2
import uk.co.lanridor.data.model.ui.SpecialityModel
import uk.co.lanridor.data.model.ui.chat.advice.AdviceCreationModel
import uk.co.lanridor.data.pagers.local.PagerDao_Impl
import uk.co.lanridor.screen.editchat.team.model.ShareLinkData
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity
import uk.co.lanridor.screen.imageviewer.ImageViewerAction
import uk.co.lanridor.usecase.auth.ValidateUserUseCase
import uk.co.lanridor.usecase.common.PrepareGroupedConversationsListUseCase
import uk.co.lanridor.usecase.images.SendImageWithoutIdToEmailUseCase
import uk.co.lanridor.usecase.users.LoadSpecialitiesUseCase

/**
 * One function object that dispatches on `switchId`; each branch casts receiver, capture and
 * argument to its own types, so a wrong pairing throws ClassCastException. Any id above 21 falls
 * into the final branch.
 */
class SwitchedLambda(
    val switchId: Int,
    val receiver: Any?,
    val capture: Any?
) : or.k {

    /**
     * Always selects branch 6, with the navigator as receiver and the options as capture.
     */
    constructor(navigator: q8.k0_2, options: q8.a0_2, extras: s8.h_2?) : this(6, navigator, options)

    override fun invoke(arg: Any?): Any? {
        return when (switchId) {
            0 -> { receiver as s1.i_2; capture as s1.h_2; arg as Throwable?; receiver.b(capture); Unit }
            1 -> { receiver as p60.l_2; capture as eq.a_2; arg as AdviceCreationModel?; receiver.z = false; receiver.q.let { it.d(); it.h(); capture.run() }; Unit }
            2 -> { receiver as q40.o_2; capture as r40.n_2; arg as am.a0_2; jq.f_2(4, d7.f0_2(arg, receiver, capture.b.a, 1)).j((receiver.m as zg.d_2).o()).g(); Unit }
            3 -> {
                receiver as q40.o_2; capture as r40.m_2; arg as rk.h_2
                val e = capture.b
                if (arg is AdviceSuccess) receiver.k.a(r40.j(arg.a().c, true, e.d, "text/plain", e.c, to.a_2.ADVICE), true, e.a).f(iq.d_2(gq.e_2.d))
                Unit
            }
            4 -> {
                receiver as EditTeamActivity; capture as LocalDateTime?; arg as String
                val viewModel = receiver.I()
                // A null capture throws NullPointerException here, before the event is logged or
                // the data posted.
                val data = ShareLinkData(arg, capture!!)
                viewModel.j.i("invite_to_team_link_generated")
                viewModel.z.k(data)
                Unit
            }
            5 -> {
                receiver as q8.v_2; capture as q8.y_2; arg as q8.b0_2
                val controller = capture.b
                val b = arg.a
                // Both fields are reset first, so they stay zero whatever the walk below finds.
                b.b = 0; b.c = 0

                if (receiver is q8.w_2) {
                    // Pop up to the graph's start unless an ancestor is the current destination's parent
                    val ancestors = eu.l_2.Q(q8.l_2(2), receiver).iterator()
                    // The walk stops early when an ancestor equals the current destination's `q`;
                    // only when it runs out are `d` and `e` set from the graph.
                    while (true) {
                        if (!ancestors.hasNext()) {
                            val graph: q8.w_2 = controller.g()
                            arg.d = (eu.l_2.S(eu.l_2.Q(q8.l_2(3), graph)) as q8.v_2).d.a
                            arg.e = true
                            break
                        }
                        val check = ancestors.next() as q8.v_2?
                        val current = controller.f()
                        if (check == current?.q) break
                    }
                }
                Unit
            }
            6 -> {
                receiver as q8.k0_2; capture as q8.a0_2; arg as q8.i_2
                val style = arg.L
                val fontFamily = arg.d
                // A null font family, or a null result from `receiver.c`, gives null; when the
                // typeface equals the family, the argument is returned unchanged.
                if (fontFamily == null) null
                else receiver.c(fontFamily, style.e(), capture)?.let { typeface ->
                    if (typeface.equals(fontFamily)) arg
                    else receiver.b().b(typeface, typeface.c(style.e()))
                }
            }
            7 -> { receiver as lh.l_2; capture as r1.f_2; arg as Throwable?; (receiver.d as d2.e_2).k(capture); Unit }
            8 -> { receiver as k1_2; capture as m1_2; arg as r1.m_2; receiver.a(if (capture.d == r1.p0_2.Horizontal) s2.b_2.a(arg.a, 1) else s2.b_2.a(arg.a, 2), 1); Unit }
            9 -> { receiver as y1_2; capture as or.k; arg as Long
                // Read and reset together, so each accumulated value is passed to the callback
                // only once; the argument is ignored.
                val n = receiver.e
                receiver.e = 0f
                capture.invoke(n)
                Unit
            }
            // The component must be set before the start call, since that is the intent being
            // launched.
            10 -> { receiver as Intent; capture as u60.q_2; arg as ComponentName
                receiver.component = arg
                capture.startActivity(receiver)
                Unit
            }
            11 -> { receiver as PagerDao_Impl; capture as sl.a_2; PagerDao_Impl.insertOrReplaceConfigInTransaction(receiver, capture, arg as m9.a_2) }
            12 -> PagerDao_Impl.queryPagerConversation(receiver as String, capture as PagerDao_Impl, arg as m9.a_2)
            13 -> ValidateUserUseCase.validateWithAuth(receiver as ValidateUserUseCase, capture as String, arg as String)
            14 -> PrepareGroupedConversationsListUseCase.buildGroupedConversations(receiver as PrepareGroupedConversationsListUseCase, capture as Comparator<Any?>, arg as PrepareGroupedConversationsListUseCase.InternalResult)
            15 -> SendImageWithoutIdToEmailUseCase.uploadImage(receiver as SendImageWithoutIdToEmailUseCase, capture as ByteArray, arg as String)
            16 -> LoadSpecialitiesUseCase.handleExecuteResult(receiver as LoadSpecialitiesUseCase, capture as or.k, arg as LoadSpecialitiesUseCase.Result)
            17 -> { receiver as w1.h0_2; arg as androidx.compose.runtime.j0_2?; receiver.q.i(capture); androidx.compose.foundation.text.e0_2(7, receiver, capture) }
            18 -> w1.h0_2(receiver as l2.f_2, arg as Map<*, *>, capture as l2.e_2)
            19 -> { receiver as w70.y_2; capture as CardModel; arg as em.b_2
                val p = receiver.q; val s = receiver.s
                p.i((p.d() as w70.u_2?)?.let { w70.u_2.a(it, false, null, null, 254) })
                when (arg) {
                    is Success -> { val ci: String = capture.title; s.k(ImageViewerAction.PatientImageExported(ci)) }
                    is ErrorUnknown -> s.i(ImageViewerAction.Error(arg.a().message))
                    else -> {
                        // Apart from Success and ErrorUnknown, only `em.a_2.a` is accepted; any
                        // other result throws.
                        if (arg != em.a_2.a) throw NoWhenBranchMatchedException()
                        s.i(ImageViewerAction.Error(null))
                    }
                }
                Unit
            }
            20 -> {
                receiver as y3.g_2; capture as TypefaceRequest; arg as or.k?
                val typefaceBase = capture.b()
                // Only a null base or a `y3.b_2` base is handled; any other base ends in "Could
                // not load font".
                val loaded = if (typefaceBase == null || typefaceBase is y3.b_2) {
                    val weight = capture.d(); val style = capture.c()
                    // Style 0 at weight `x` reuses Typeface.DEFAULT; otherwise a typeface is
                    // created with that weight, italic only when style is 1. The three-argument
                    // create needs API 28.
                    var typeface = if (style == 0 && weight == y3.m_2.x) Typeface.DEFAULT
                    else Typeface.create(Typeface.DEFAULT, weight.c, style == 1)
                    y3.q_2(typeface)
                } else null
                loaded ?: throw IllegalStateException("Could not load font")
            }
            21 -> {
                receiver as us.g_2; capture as TypefaceRequest; arg as y3.q_2
                // The read and write happen under one lock; the entry is stored when `arg.d` is
                // true and removed otherwise.
                synchronized(receiver.d as l20.d_2) { if (arg.d) (receiver.q as l1.s_2).put(capture, arg) else (receiver.q as l1.s_2).remove(capture) }
                Unit
            }
            else -> {
                receiver as y70.x_2; capture as or.a_2; val longValue = arg as Long
                val collectedSpecialities = receiver.C
                // `first` throws NoSuchElementException when no speciality has this id, and then
                // the callback is not run.
                collectedSpecialities.k(receiver.o0.first { speciality -> (speciality as SpecialityModel).id == longValue })
                capture.invoke()
                Unit
            }
        }
    }
}
