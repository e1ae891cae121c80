/*
 * Holds the list of users returned by a users request, with hand-written value equality, hashing
 * and text output that all depend only on that list.
 */
package uk.co.lanridor.data.source.backend.users;

import java.util.List;
import java.util.Objects;

import uk.co.lanridor.data.model.backend.users.UserEntity;

public class GetUsersResponse {
    private List<UserEntity> results;

    public GetUsersResponse(List<UserEntity> list) {
        this.results = list;
    }

    /**
     * Lets equals require both sides to accept each other, so a subclass that narrows canEqual is
     * never equal to a plain instance.
     */
    public boolean canEqual(Object obj) {
        return obj instanceof GetUsersResponse;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetUsersResponse)) {
            return false;
        }
        GetUsersResponse getUsersResponse = (GetUsersResponse) obj;
        if (!getUsersResponse.canEqual(this)) {
            return false;
        }
        // Two responses whose lists are both null count as equal here.
        return Objects.equals(getResults(), getUsersResponse.getResults());
    }

    public List<UserEntity> getResults() {
        return this.results;
    }

    @Override
    public int hashCode() {
        List<UserEntity> results = getResults();
        // With a null list the hash is 59 + 43 = 102; otherwise it is 59 plus the list's own hash.
        return 59 + (results == null ? 43 : results.hashCode());
    }

    public void setResults(List<UserEntity> list) {
        this.results = list;
    }

    @Override
    public String toString() {
        return "GetUsersResponse(results=" + getResults() + ")";
    }
}
