/*
 * Draws a single list row for the given position, choosing the item type and layout from variant:
 * 0 shows a RoleModel's description, 1 shows a SpecialityModel as a styled group followed by the
 * plain speciality name, and any other value shows a Conversation row picked by its subtype. Each
 * variant builds a click action that captures onItemClick together with the item, emits one layout
 * node holding the row content, and finishes by drawing a divider underneath.
 */
package app.roles.ui

import app.dispatch.s_2
import app.melvidor.SwitchingLambda
import androidx.compose.foundation.layout.a1_2
import androidx.compose.foundation.layout.f1_2
import androidx.compose.foundation.layout.s0_2
import androidx.compose.material.q_2
import androidx.compose.material.w0_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.t_2
import androidx.compose.ui.text.d0_2
import chat.Conversation
import com.ixtalia.domain.common.ForumConversation
import com.ixtalia.domain.common.TeamConversation
import com.ixtalia.domain.common.PrivateConversation
import conversationrow.ConversationRows
import common.d_2
import m3.f_2
import or.k
import or.p_2
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.RoleModel
import uk.co.lanridor.data.model.ui.SpecialityModel

/**
 * items is an untyped list whose element type is set by variant, so an element of the wrong type
 * fails with ClassCastException at the cast inside k.
 */
class ListItemContent(
    @JvmField val items: List<*>,
    @JvmField val onItemClick: k,
    @JvmField val variant: Int
) : p_2 {

    override fun k(
        scopeArg: Any?,
        positionArg: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any? {

        // texts is used only in the change check below and is never read while drawing the row.
        val texts = scopeArg as v1.c_2
        val position = (positionArg as Number).toInt()
        val composer = composerArg as t_2
        val changed = (changedArg as Number).toInt()

        // Track which arguments changed so the item can skip recomposition
        var updatedChanged = changed

        // When bits 0x6 of changed are clear, they are filled from composer.f(texts): 4 if it
        // returns true, otherwise 2; bits 0x30 are filled the same way from composer.d(position),
        // giving 32 or 16.
        if (changed and 0x6 == 0) {
            updatedChanged = updatedChanged or (if (composer.f(texts)) 4 else 2)
        }

        if (updatedChanged and 0x30 == 0) {
            updatedChanged = updatedChanged or if (composer.d(position)) 32 else 16
        }

        // Worked example: changed = 0, f returns false and d returns false gives 2|16 = 0x12, and
        // 0x12 and 0x93 = 0x12, which differs from 0x92, so the row is drawn; only a value whose
        // 0x93 bits are exactly 0x92 reaches the else branch.
        if (composer.N(updatedChanged and 1, updatedChanged and 0x93 != 0x92)) {

            // Every variant other than 0 and 1 falls to the conversation branch, so an unexpected
            // variant still casts items to Conversation.
            when (variant) {

                0 -> {

                    // A position outside items throws IndexOutOfBoundsException before anything is
                    // emitted.
                    val role = items[position] as RoleModel

                    // Each branch passes a different constant to V (905639295, 541594659,
                    // -1421086136), so the three row kinds never share a number.
                    composer.V(905639295)

                    val fillWidth = f1_2.a
                    val onClick = onItemClick
                    // The cached value from K() is reused unless onClick or the role reports a
                    // change, or the slot still holds m_2.a; in those cases a new SwitchingLambda
                    // is built and stored with f0.
                    val inputsChanged = composer.f(onClick) or composer.h(role)
                    var clickAction = composer.K()
                    if (inputsChanged || clickAction === m_2.a) {
                        // The first argument differs per variant (10 here, 14 for specialities, 8
                        // for conversations), while the item and onItemClick are captured the same
                        // way.
                        clickAction = SwitchingLambda(10, onClick, role, false)
                        composer.f0(clickAction)
                    }

                    val clickableModifier = androidx.compose.foundation.a_2.c(fillWidth, clickAction as or.a_2)
                    val measurePolicy = androidx.compose.foundation.layout.m_2.d(o2.b_2.x, false)
                    val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val materialized = d_2.Q(composer, clickableModifier)
                    val nodeFactory = f_2.b

                    // Emit the layout node for the row
                    composer.Y()
                    // The S flag chooses between k(nodeFactory) and i0(); the rest of the node
                    // setup below runs the same on both paths.
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.i0()
                    }

                    androidx.compose.runtime.b_2.r(composer, measurePolicy, f_2.f)
                    androidx.compose.runtime.b_2.r(composer, localMap, f_2.e)

                    val setKeyHash = f_2.g

                    // s_2.A runs only when S is set or K() returns something other than the
                    // current compositeKeyHash, so an unchanged hash is not written again.
                    if (composer.S || composer.K() != compositeKeyHash) {
                        s_2.A(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }

                    androidx.compose.runtime.b_2.r(composer, materialized, f_2.d)

                    val textModifier = s0_2.h(o2.m_2.a, 16f)
                    val description = role.description
                    // The description is drawn at 14 with the high-emphasis text colour, and the
                    // other arguments to w0_2.b keep their fixed values.
                    val fontSize = rf.m_2.F(14)

                    w0_2.b(
                        description, textModifier, a.a_2.t(R.color.ixtalia_text_high_emphasis, composer), fontSize,
                        null, 0L, 0L, 0, false, 0, 0, null, composer, 3120, 131056
                    )

                    composer.p(true)

                    q_2.b(
                        fillWidth, a.a_2.t(R.color.ixtalia_divider, composer),
                        0.0f, 0.0f, composer, 6, 12
                    )

                    composer.p(false)

                }

                1 -> {

                    // Variant 1 repeats the click and node setup of variant 0, changing only the
                    // captured item, the V key and the SwitchingLambda code.
                    val speciality = items[position] as SpecialityModel

                    composer.V(541594659)

                    val fillWidth = f1_2.a
                    val onClick = onItemClick
                    val inputsChanged = composer.f(onClick) or composer.h(speciality)
                    var clickAction = composer.K()
                    if (inputsChanged || clickAction === m_2.a) {
                        clickAction = SwitchingLambda(14, onClick, speciality, false)
                        composer.f0(clickAction)
                    }

                    val clickableModifier = androidx.compose.foundation.a_2.c(fillWidth, clickAction as or.a_2)
                    val measurePolicy = androidx.compose.foundation.layout.m_2.d(o2.b_2.x, false)
                    val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val materialized = d_2.Q(composer, clickableModifier)
                    val nodeFactory = f_2.b

                    // Emit the layout node for the row
                    composer.Y()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.i0()
                    }

                    androidx.compose.runtime.b_2.r(composer, measurePolicy, f_2.f)
                    androidx.compose.runtime.b_2.r(composer, localMap, f_2.e)

                    val setKeyHash = f_2.g

                    if (composer.S || composer.K() != compositeKeyHash) {
                        s_2.A(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }

                    androidx.compose.runtime.b_2.r(composer, materialized, f_2.d)

                    val horizontalPadding = 16f
                    // horizontalPadding is passed in two positions, with 24f between them and 1 as
                    // the final argument.
                    val textModifier = s0_2.k(o2.m_2.a, 0.0f, horizontalPadding, 24f, horizontalPadding, 1)

                    // Group is styled, followed by the plain speciality name
                    val builder = androidx.compose.ui.text.e_2()
                    val styleIndex = builder.f(
                        d0_2(
                            0L, 0L, y3.m_2.H, null, null, null, null, 0L, null, null, null, 0L, null,
                            null, 65531
                        )
                    )
                    // Because builder.e(styleIndex) sits in finally, it runs even if an append
                    // throws, and the speciality name is only appended after it.
                    try {
                        builder.d(speciality.group)
                        builder.d(": ")
                    } finally {
                        builder.e(styleIndex)
                    }
                    // Example: group "Cardiology" and speciality "Echo" give "Cardiology: Echo",
                    // where the first 12 characters fall inside the styled part.
                    builder.d(speciality.speciality)
                    val text = builder.g()
                    val fontSize = rf.m_2.F(14)

                    w0_2.c(
                        text, textModifier, a.a_2.t(R.color.ixtalia_text_high_emphasis, composer), fontSize,
                        0L, null, 0L, 0, false, 0, 0, null, null, null, composer, 3072, 262128
                    )

                    composer.p(true)

                    q_2.b(
                        fillWidth, a.a_2.t(R.color.ixtalia_divider, composer),
                        0.0f, 0.0f, composer, 6, 12
                    )

                    composer.p(false)

                }

                else -> {

                    val conv = items[position] as Conversation

                    composer.V(-1421086136)

                    val fillWidth = f1_2.a
                    val onClick = onItemClick
                    val inputsChanged = composer.f(onClick) or composer.h(conv)
                    var clickAction = composer.K()
                    if (inputsChanged || clickAction === m_2.a) {
                        clickAction = SwitchingLambda(8, onClick, conv, false)
                        composer.f0(clickAction)
                    }

                    // Unlike the other two variants, the clickable modifier is passed through
                    // s0_2.i with 16f and 12f before the node is built.
                    val c = s0_2.i(
                        androidx.compose.foundation.a_2.c(fillWidth, clickAction as or.a_2),
                        16f, 12f
                    )

                    val rowAlign = o2.b_2.X

                    val arrangementSpacingV0 = androidx.compose.foundation.layout.j.a

                    // The measure policy here comes from a1_2.a with the row alignment and
                    // arrangement, not from layout.m_2.d as in variants 0 and 1.
                    val measurePolicyA1 = a1_2.a(arrangementSpacingV0, rowAlign, composer, 0x30)

                    val hash0 = java.lang.Long.hashCode(composer.T)

                    val p1 = composer.l()

                    val c1 = d_2.Q(composer, c)

                    val d0 = f_2.b

                    // Emit the layout node for the row
                    composer.Y()

                    if (composer.S) {
                        composer.k(d0)
                    } else {
                        composer.i0()
                    }

                    androidx.compose.runtime.b_2.r(composer, measurePolicyA1, f_2.f)
                    androidx.compose.runtime.b_2.r(composer, p1, f_2.e)

                    val composerInt = f_2.g

                    if (composer.S || composer.K() != hash0) {
                        s_2.A(hash0, composer, hash0, composerInt)
                    }

                    androidx.compose.runtime.b_2.r(composer, c1, f_2.d)

                    // Forum and team conversations share groupConversationRow and differ only in
                    // the drawable, while private conversations pass isUserAvailable to
                    // privateConversationRow.
                    when (conv) {
                        is ForumConversation -> {

                            composer.V(1842780560)

                            ConversationRows.groupConversationRow(
                                R.drawable.ic_forum_icon_black,
                                conv.title,
                                null,
                                composer,
                                0
                            )

                            composer.p(false)
                        }

                        is TeamConversation -> {

                            composer.V(1842788489)

                            ConversationRows.groupConversationRow(
                                R.drawable.ic_team_24dp,
                                conv.title,
                                null,
                                composer,
                                0
                            )

                            composer.p(false)

                        }

                        is PrivateConversation -> {
                            composer.V(1842795734)

                            ConversationRows.privateConversationRow(
                                conv.isUserAvailable,
                                conv.title,
                                null,
                                composer,
                                0
                            )

                            composer.p(false)

                        }

                        else -> {
                            // Any Conversation that is not a forum, team or private type calls
                            // p(false) and then throws NoWhenBranchMatchedException, so no divider
                            // is drawn for it.
                            composer.V(1842777865)
                            composer.p(false)
                            throw NoWhenBranchMatchedException()
                        }
                    }

                    // Conversation rows use ixtalia_gray_200 for the divider, while the other
                    // variants use ixtalia_divider.
                    composer.p(true)

                    q_2.b(
                        fillWidth, a.a_2.t(R.color.ixtalia_gray_200, composer),
                        0.0f, 0.0f, composer, 6, 12
                    )

                    composer.p(false)
                }

            }

        } else {
            // This is reached only when N returns false, and in that case no row content is
            // emitted for this position.
            composer.Q()
        }

        return ar.p_2.a
    }

}
