package androidx.camera.core.impl;

/**
 * A feature component of the given kind with its provider slots (the app's own holder under this
 * name).
 */
public class m_2 {
    public final int kind;
    public Object q;
    public Object d;
    public Object x;
    public Object y;
    public Object A;

    public m_2(int kind, boolean unused) {
        this.kind = kind;
    }
}
