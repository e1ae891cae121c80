package app.validation;

import androidx.core.util.Preconditions;

/** AndroidX Preconditions under the name the camera code uses. */
public final class Validation {
    private Validation() {
    }

    public static void require(boolean expression) {
        Preconditions.checkArgument(expression);
    }
}
