/*
 * Declares a single yes-or-no check of a Visibility against an f_2 value.
 */
package descriptors.resolution;

import kotlin.reflect.jvm.internal.impl.descriptors.f_2;

import visibility.Visibility;

public interface VisibilityChecker
{
    boolean isVisible(f_2 from, Visibility declaration);
}
