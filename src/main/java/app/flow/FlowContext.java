/*
 * Contract for running a two-argument body with a given completion continuation and for exposing a
 * Flow.
 */
package app.flow;

import continuations.ContinuationImpl;
import flows.Flow;
import functions.Function2;

public interface FlowContext {
	Object process(Function2 body, ContinuationImpl completion);

	Flow context();
}
