// A member scope as app/camera/callbacks/LambdaSupplier's kind 2 names it (no caller builds that kind):
// its names and its look-ups by name.
package app.melvidor;

import java.util.Collection;
import java.util.Collections;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;

public class s_2 {
    public Names e;

    public Collection<?> f(kotlin.reflect.jvm.internal.impl.name.Name name, NoLookupLocation location) {
        return Collections.emptyList();
    }

    public Collection<?> c(kotlin.reflect.jvm.internal.impl.name.Name name, NoLookupLocation location) {
        return Collections.emptyList();
    }

    public static class Names {
        public Function0<?> M;
    }
}
