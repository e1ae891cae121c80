/*
 * Declares a context that looks up, combines, removes and folds elements by key.
 */
package coroutines;

import function.Continuation;

public interface CoroutineContext {

    Element get(Key key);

    CoroutineContext plus(CoroutineContext context);

    CoroutineContext minusKey(Key key);

    Object fold (Object initial, Continuation operation);
}
