/*
 * Wraps a Java Class as a declaration container. Equality and hashing depend on the wrapped class
 * alone, and toString appends a note that Kotlin reflection is not available.
 */
package kotlin.jvm.internal;

public final class p_2 implements d_2 {
    public final Class c;

    /**
     * The String argument is not stored.
     */
    public p_2(Class cls, String str) {
        l_2.e(cls, "jClass");
        this.c = cls;
    }

    @Override // kotlin.jvm.internal.d_2
    public final Class b() {
        return this.c;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return (obj instanceof p_2) && l_2.a(this.c, ((p_2) obj).c);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.c.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.c.toString() + " (Kotlin reflection is not available)";
    }
}
