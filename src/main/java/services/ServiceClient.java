package services;

import java.util.Collections;
import java.util.Set;

/** A client of a remote service: its scopes and where connection failures go. */
public class ServiceClient {
    public ConnectionFailedListener failedListener;
    public Set<String> scopes = Collections.emptySet();
    public Object requestedAccount;
    public Set<String> requestedScopes;

    public Set<String> getScopes() {
        return this.scopes;
    }

    public void requestService(Object account, Set<String> scopes) {
        this.requestedAccount = account;
        this.requestedScopes = scopes;
    }
}
