/*
 * Contract exposing an enabled flag, a Status, a threshold and a Continuation-taking evaluate.
 */
package coroutine;

import coroutines.Continuation;
import status.Status;

public interface MetricsSource {
    Boolean isEnabled();

    Status getStatus();

    Object evaluate(Continuation continuation);

    Double getThreshold();
}
