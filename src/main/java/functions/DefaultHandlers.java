package functions;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/** The default stream callbacks. */
public final class DefaultHandlers {
    private DefaultHandlers() {
    }

    /** An error nobody handles goes to RxJava's global error handler. */
    public static final Consumer<Throwable> ON_ERROR = RxJavaPlugins::onError;
}
