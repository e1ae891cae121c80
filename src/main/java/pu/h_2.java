// The element type of the array app/camera/callbacks/LambdaSupplier's default kind sizes (no caller builds
// that kind).
package pu;

public class h_2 {
}
