package androidx.appcompat.widget

/** A holder of two values, q and x. */
class c0_2(@JvmField var q: Any?, @JvmField var x: Any?)
