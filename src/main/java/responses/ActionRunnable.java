package responses;

import io.reactivex.functions.Action;

/** A Runnable that serves where an Rx Action is taken. */
public interface ActionRunnable extends Runnable, Action {
}
