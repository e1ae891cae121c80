/*
 * Keeps one f1_2 delegate in step with a set of layout parameters and the current layout
 * direction. The first u0 call attaches the active effect node and creates the delegate. Later,
 * updateDelegate, X and E push changed values into the delegate through J0. useSecondary chooses
 * whether secondaryNode or primaryNode is the active effect. attachedHandle remembers the node
 * last passed to C0, so it can be handed to D0 before a different node is attached.
 */
package app.core2

import m3.n1_2
import m3.h_2
import app.suspendtask.f1_2
import app.suspendtask.g1_2
import app.suspendtask.p0_2

class LayoutDelegateNode : m3.j(), h_2, n1_2 {
    var layoutSpec: g1_2? = null
    var orientation: p0_2? = null
    var isSticky = false
    var constraints: r1.j? = null
    var scope: s1.i_2? = null
    var useSecondary = false
    var primaryNode: NodeEffect? = null
    var delegateNode: f1_2? = null
    var attachedHandle: m3.i_2? = null
    /**
     * Compared in X against the value read through m3.k.h for NodeEffectLocals.localFactory; a
     * change clears secondaryNode and forces a reattach.
     */
    var currentKey: NodeEffectFactory? = null
    var isLtr: Boolean = false
    var secondaryNode: NodeEffect? = null

    /**
     * Acts only when the computed direction differs from isLtr, then replays updateDelegate with
     * the node's own current fields, so only the direction really changes.
     */
    override fun E() {
        val layoutDirection = isLeftToRight()
        if (isLtr != layoutDirection) {
            isLtr = layoutDirection
            updateDelegate(primaryNode, constraints, orientation, layoutSpec, scope, useSecondary, isSticky)
        }
    }

    override fun r0() = false

    override fun u0() {
        // Computed before the delegate exists so the first f1_2 is built with the right direction;
        // the null check keeps repeated u0 calls from creating a second delegate.
        isLtr = isLeftToRight()
        ensureAttached()
        if (delegateNode == null) {
            val f1 = f1_2(if (useSecondary) secondaryNode else primaryNode, constraints, orientation, layoutSpec, scope, isSticky, isLtr)
            C0(f1)
            delegateNode = f1
        }
    }

    override fun v0() {
        val attachedDelegate = attachedHandle
        if (attachedDelegate != null) {
            D0(attachedDelegate)
        }
    }

    override fun X() {
        val newKey = m3.k.h(this, NodeEffectLocals.localFactory) as NodeEffectFactory?
        if (newKey != currentKey) {
            currentKey = newKey
            secondaryNode = null
            val attachedDelegate = attachedHandle
            if (attachedDelegate != null) {
                D0(attachedDelegate)
            }
            attachedHandle = null
            ensureAttached()
            delegateNode?.J0(if (useSecondary) secondaryNode else primaryNode, constraints, orientation, layoutSpec, scope, isSticky, isLtr)
        }
    }

    fun ensureAttached() {
        val attachedDelegate = attachedHandle
        // With no handle, the active node is attached and recorded; with a handle whose c.V1 is
        // false, that same handle is passed to C0 again.
        if (attachedDelegate == null) {
            if (useSecondary) m3.k.s(this, m2.r_2(5, this))
            // Attach the active effect's node unless it is already attached
            (if (useSecondary) secondaryNode else primaryNode)?.also {
                if (!it.node.c.V1) {
                    C0(it.node)
                    attachedHandle = it.node
                }
            }
        } else if (!(attachedDelegate as o2.o_2).c.V1) {
            C0(attachedDelegate)
        }
    }

    /**
     * Vertical orientation always counts as left-to-right: Rtl with Horizontal gives false, Rtl
     * with Vertical gives true. While V1 is false the direction defaults to Ltr.
     */
    fun isLeftToRight() = (if (V1) m3.k.w(this).P2 else f4.l_2.Ltr) != f4.l_2.Rtl || orientation == p0_2.Vertical

    fun updateDelegate(primaryNode: NodeEffect?, constraints: r1.j?, orientation: p0_2?, layoutSpec: g1_2?, scope: s1.i_2?, useSecondary: Boolean, isSticky: Boolean) {
        this.layoutSpec = layoutSpec
        this.orientation = orientation
        // Captured before the field is overwritten, so the comparison sees the old value.
        val contactPrimary = this.useSecondary != useSecondary
        if (this.useSecondary != useSecondary) this.useSecondary = useSecondary
        val updateAttach = this.primaryNode != primaryNode
        if (updateAttach) this.primaryNode = primaryNode
        // Reattach only when the active node may have changed: useSecondary toggled, or
        // primaryNode changed while primary is active. For example, a new primaryNode with
        // useSecondary true keeps the attached secondary.
        if (contactPrimary || updateAttach && !useSecondary) {
            val f2 = attachedHandle
            if (f2 != null) D0(f2)
            attachedHandle = null
            ensureAttached()
        }
        this.isSticky = isSticky
        this.constraints = constraints
        this.scope = scope
        // Recomputed after orientation is assigned, because the result depends on it.
        this.isLtr = isLeftToRight()
        delegateNode?.J0(if (this.useSecondary) secondaryNode else this.primaryNode, constraints, orientation, layoutSpec, scope, isSticky, this.isLtr)
    }
}
