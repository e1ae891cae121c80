/*
 * Acts as a one-argument callback whose body is picked by kind. Kind 0 casts the argument to
 * ComposeSubcomposition and sets its SemanticsKeys.label entry. Every other kind casts it to m_2
 * and calls its a, b and c methods, with the stored argument string and j constants, in a fixed
 * order for that kind.
 */
package app.semantics

import kotlin.jvm.internal.Lambda
import ts.m_2
import ts.j
import kt.c_2

/**
 * The argument string is the same for every call. Kind is fixed at construction and must suit the
 * object passed in later, since each branch casts without checking and a mismatch throws
 * ClassCastException.
 */
class ActionLambda(private val argument: String, private val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val m = p1 as ComposeSubcomposition
                m.set(SemanticsKeys.label, hv.l_2.Z(argument))
            }
            1 -> { val m = p1 as m_2; m.a(argument, j.b, j.b) }
            2 -> { val m = p1 as m_2; m.a(argument, j.b) }
            3 -> {
                val m = p1 as m_2
                m.a(argument, j.b)
                m.a(argument, j.b)
            }
            4 -> {
                val m = p1 as m_2
                m.a(argument, j.b)
                m.b(argument, j.b)
            }
            5 -> {
                val m = p1 as m_2
                m.a(argument, j.b)
                m.a(argument, j.b)
                m.b(argument, j.b)
            }
            6 -> { val m = p1 as m_2; m.b(argument, j.b) }
            7 -> {
                val m = p1 as m_2
                m.a(argument, j.b, j.b)
                m.c(c_2.BOOLEAN)
            }
            // Kinds 8 and 9 make the same call, as do kinds 12 and 13.
            8 -> { val m = p1 as m_2; m.b(argument, j.b, j.b) }
            9 -> { val m = p1 as m_2; m.b(argument, j.b, j.b) }
            10 -> { val m = p1 as m_2; m.a(argument, j.b, j.b) }
            11 -> { val m = p1 as m_2; m.a(argument, j.b, j.b, j.b) }
            12 -> {
                val m = p1 as m_2
                m.a(argument, j.b)
                m.a(argument, j.b)
                m.b(argument, j.a)
            }
            13 -> {
                val m = p1 as m_2
                m.a(argument, j.b)
                m.a(argument, j.b)
                m.b(argument, j.a)
            }
            14 -> {
                val m = p1 as m_2
                m.a(argument, j.b)
                m.a(argument, j.b)
                m.a(argument, j.b)
                m.c(c_2.BOOLEAN)
            }
            15 -> { val m = p1 as m_2; m.a(argument, j.b, j.b, j.b, j.b) }
            16 -> { val m = p1 as m_2; m.b(argument, j.b, j.c) }
            17 -> { val m = p1 as m_2; m.b(argument, j.c) }
            18 -> { val m = p1 as m_2; m.a(argument, j.b, j.c) }
            19 -> { val m = p1 as m_2; m.b(argument, j.a) }
            20 -> { val m = p1 as m_2; m.a(argument, j.b); m.c(c_2.BOOLEAN) }
            else -> {
                // Any kind not listed, whether negative or above 20, falls through to these two a
                // calls followed by c.
                val m = p1 as m_2
                m.a(argument, j.b)
                m.a(argument, j.b)
                m.c(c_2.BOOLEAN)
            }
        }
    }
}
