package futures;

import com.google.common.util.concurrent.FutureCallback;

/** Told of a future's value or failure (Guava's FutureCallback). */
public interface ResultCallback extends FutureCallback<Object> {
}
