package j2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.t_2;

import composition.ComposableLambdas;

/** Short name the compiled Compose bodies use for Compose's composableLambda (hands on to composition.ComposableLambdas). */
public final class h_2 {
    private h_2() {
    }

    /**
     * The block as a composable lambda remembered under key. Compose invokes the lambda with its own
     * Composer; a compiled body (or.n_2) reads its composer as t_2, so it is handed one.
     */
    public static Object d(int key, Object block, t_2 composer) {
        Object body = block instanceof or.n_2 ? new CompiledBody((or.n_2) block) : block;
        return ComposableLambdas.composableLambda(key, body, composer);
    }

    /** A compiled body as Compose calls a composable lambda: (Composer, changed). */
    static final class CompiledBody implements kotlin.jvm.functions.Function2<Composer, Integer, Object> {
        private final or.n_2 body;

        CompiledBody(or.n_2 body) {
            this.body = body;
        }

        @Override
        public Object invoke(Composer composer, Integer changed) {
            return body.invoke(new t_2(composer), changed);
        }
    }
}
