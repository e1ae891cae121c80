package j2;

import androidx.compose.runtime.t_2;

import composition.ComposableLambdas;

/** Short name the compiled Compose bodies use for Compose's composableLambda (hands on to composition.ComposableLambdas). */
public final class h_2 {
    private h_2() {
    }

    /** The block as a composable lambda remembered under key. */
    public static Object d(int key, Object block, t_2 composer) {
        return ComposableLambdas.composableLambda(key, block, composer);
    }
}
