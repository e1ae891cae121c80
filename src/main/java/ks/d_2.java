// A look-up location as app/camera/callbacks/LambdaSupplier's kind 2 names it (no caller builds that kind).
package ks;

public enum d_2 {
    FOR_NON_TRACKED_SCOPE
}
