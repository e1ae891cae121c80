// A type parameter as app/camera/callbacks/LambdaSupplier's kind 1 names it (no caller builds that kind).
package fs;

import java.util.List;

public interface j {
    List<?> getUpperBounds();
}
