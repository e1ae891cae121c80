/*
 * Contract for any object that supplies an AnyFunction on request via a().
 */
package kotlin.jvm.internal;

import app.function.AnyFunction;

public interface g_2 {
    AnyFunction a();
}
