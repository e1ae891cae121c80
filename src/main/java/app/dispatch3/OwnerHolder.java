/*
 * A mutable box that carries a single s1_2 reference and has no behavior of its own.
 */
package app.dispatch3;

import androidx.lifecycle.s1_2;

public final class OwnerHolder {
    public s1_2 owner;
}
