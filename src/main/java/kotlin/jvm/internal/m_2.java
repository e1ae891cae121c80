/*
 * Empty marker interface that only extends ReflectMarker and adds no members of its own.
 */
package kotlin.jvm.internal;

import app.support2.ReflectMarker;

public interface m_2 extends ReflectMarker {
}
