/*
 * Function type that also reports how many parameters it takes through getArity.
 */
package kotlin.jvm.internal;

import app.function.AnyFunction;

public interface h_2 extends AnyFunction {
    int getArity();
}
