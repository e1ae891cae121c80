package kotlin.reflect.jvm.internal.impl.descriptors;

/**
 * Renamed name of a type parameter's descriptor: O its declared variance, builtIns the built-in
 * types it is declared among. (Java: Kotlin sources may not declare in a kotlin.* package.)
 */
public interface t0_2 {
    tt.c1_2 O();

    jt.BuiltIns builtIns();
}
