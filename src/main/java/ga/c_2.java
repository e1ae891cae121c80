// The element type of the array app/camera/callbacks/LambdaSupplier's default kind makes (no caller builds
// that kind).
package ga;

public class c_2 {
}
