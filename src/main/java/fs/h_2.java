// A type parameter's scope as app/camera/callbacks/LambdaSupplier's kind 1 names it (no caller builds that kind).
package fs;

public class h_2 {
    public Object d;
    public Object q;
}
