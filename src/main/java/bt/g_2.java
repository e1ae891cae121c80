// A declaration name as app/camera/callbacks/LambdaSupplier's kinds 1 and 2 name it (no caller builds those kinds).
package bt;

public class g_2 {
    public final String name;

    public g_2(String name) {
        this.name = name;
    }

    public String c() {
        return name;
    }
}
