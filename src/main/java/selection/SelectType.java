package selection;

/**
 * What the user and team picker lists: every user, the team's members, or the users and teams a
 * patient can be assigned to. Passed to the picker as an intent extra, so it is serializable.
 */
public enum SelectType {
    ALL_USERS,
    TEAM_MEMBERS,
    USERS_AND_TEAMS_FOR_PATIENT
}
