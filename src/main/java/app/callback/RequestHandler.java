/*
 * Extends the store callback with a single method that handles a store request, given a factory
 * and a suspend frame.
 */
package app.callback;

import app.coroutine.SuspendFrame;
import torravan.FactoryLambda;
import app.store.StoreCallback;
import app.store.StoreRequest;

public interface RequestHandler extends StoreCallback {

    Object handle(StoreRequest request, FactoryLambda factory, SuspendFrame frame);
}
