/*
 * Abstract function base that records a receiver c, a class d, two strings q and x, an arity A and
 * an int H. Equality and hashing cover all of them, and toString delegates to x_2.a.g.
 */
package kotlin.jvm.internal;

import ixnevio.AdviceUtils;

import java.io.Serializable;

public abstract class a_2 implements h_2, Serializable {
    public final int A;
    public final int H;
    public final boolean y;
    public final Object c;
    public final String q;
    public final Class d;
    public final String x;

    public a_2(int i, int i2, Class cls, Object obj, String str, String str2) {
        this.c = obj;
        this.d = cls;
        this.q = str;
        this.x = str2;
        this.y = false;
        this.A = i;
        // Stores i2 shifted right by one, so 5 becomes 2 and 1 becomes 0.
        this.H = i2 >> 1;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof a_2)) {
            return false;
        }
        a_2 other = (a_2) obj;
        // Calls equals on c, d, q and x, and hashCode calls hashCode on them too, so all four must
        // be non-null. y is always false here.
        return this.y == other.y && this.A == other.A && this.H == other.H && this.c.equals(other.c) && this.d.equals(other.d) && this.q.equals(other.q) && this.x.equals(other.x);
    }

    @Override // kotlin.jvm.internal.h_2
    public final int getArity() {
        return this.A;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return ((AdviceUtils.hashString(AdviceUtils.hashString((this.d.hashCode() + (this.c.hashCode() * 31)) * 31, 31, this.q), 31, this.x) + (this.y ? 1231 : 1237)) * 31 + this.A) * 31 + this.H;
    }

    @Override // java.lang.Object
    public final String toString() {
        return x_2.a.g(this);
    }
}
