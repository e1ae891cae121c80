/*
 * Converts a UI reassignment model into two lists of ids, one for teams and one for users. from
 * reads the model's team and user lists and maps each element to its id through a helper per list.
 * It then passes both lists to the constructor, and equality and hashing compare those lists by
 * content and order.
 */
package uk.co.lanridor.data.model.backend.cards;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import uk.co.lanridor.data.model.ui.ReassignCardModel;
import uk.co.lanridor.data.model.ui.TeamModel;
import uk.co.lanridor.data.model.ui.UserModel;

/**
 * Ids of the teams and users a card is reassigned to.
 */
public class ReassignCardEntity {

    /**
     * Package-private, so code in the same package can read or replace the lists directly without
     * the setters.
     */
    List<Long> teams;
    List<Long> users;

    /**
     * Keeps the given list references, so later changes to those lists show through this object.
     */
    public ReassignCardEntity(List<Long> teams, List<Long> users) {
        this.teams = teams;
        this.users = users;
    }

    /**
     * A null team or user list in the model becomes an empty list rather than null; the model
     * itself must not be null.
     */
    public static ReassignCardEntity from(ReassignCardModel reassignCardModel) {
        List<Long> teamIds = getTeamsIds(reassignCardModel.getTeams());
        List<Long> userIds = getUsersIds(reassignCardModel.getUsers());
        return new ReassignCardEntity(teamIds, userIds);
    }

    private static List<Long> getTeamsIds(List<TeamModel> teams) {
        if (teams == null) {
            // Collections.emptyList is immutable, so adding to this result throws
            // UnsupportedOperationException.
            return Collections.emptyList();
        }
        // Ids keep the teams' order, so teams with ids 4 and 9 give [4, 9]; a null team element
        // throws NullPointerException when getId is called.
        ArrayList<Long> teamIds = new ArrayList<>(teams.size());
        for (TeamModel t : teams) {
            teamIds.add(t.getId());
        }
        return teamIds;
    }

    private static List<Long> getUsersIds(List<UserModel> users) {
        if (users == null) {
            return Collections.emptyList();
        }
        ArrayList<Long> userIds = new ArrayList<>(users.size());
        for (UserModel u : users) {
            // Users are mapped by getIdentity rather than getId.
            userIds.add(u.getIdentity());
        }
        return userIds;
    }

    public boolean canEqual(Object other) {
        return other instanceof ReassignCardEntity;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ReassignCardEntity)) {
            return false;
        }
        final ReassignCardEntity other = (ReassignCardEntity) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!Objects.equals(this.getTeams(), other.getTeams())) {
            return false;
        }
        if (!Objects.equals(this.getUsers(), other.getUsers())) {
            return false;
        }
        return true;
    }

    public List<Long> getTeams() {
        return this.teams;
    }

    public List<Long> getUsers() {
        return this.users;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $teams = this.getTeams();
        // List.hashCode depends on element order, so [4, 9] and [9, 4] hash and compare
        // differently.
        result = result * PRIME + ($teams == null ? 43 : $teams.hashCode());
        final Object $users = this.getUsers();
        result = result * PRIME + ($users == null ? 43 : $users.hashCode());
        return result;
    }

    public void setTeams(List<Long> teams) {
        this.teams = teams;
    }

    public void setUsers(List<Long> users) {
        this.users = users;
    }

    @Override
    public String toString() {
        return "ReassignCardEntity(teams=" + this.getTeams() + ", users=" + this.getUsers() + ")";
    }
}
