// Renamed name of a type parameter's descriptor: O its declared variance, builtIns the built-in
// types it is declared among.
package kotlin.reflect.jvm.internal.impl.descriptors

interface t0_2 {
    fun O(): tt.c1_2

    fun builtIns(): jt.BuiltIns
}
