/*
 * Factory for a NetworkState marked FAILED that carries the given error text.
 */
package app.state;

import com.ixtalia.search.domain.common.NetworkState;

public final class NetworkStates {
    public static NetworkState failure(String error) {
        return new NetworkState(RequestState.FAILED, error);
    }
}
