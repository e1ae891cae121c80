package requests;

import java.util.concurrent.Executor;

/** A queue of requests and the executor their responses are handled on. */
public class RequestQueue {
    public final Executor executor;

    public RequestQueue(Executor executor) {
        this.executor = executor;
    }
}
