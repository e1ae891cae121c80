/*
 * Declaration container that can also return the Java Class it stands for through b().
 */
package kotlin.jvm.internal;

import app.support2.DeclarationContainer;

public interface d_2 extends DeclarationContainer {
    Class b();
}
