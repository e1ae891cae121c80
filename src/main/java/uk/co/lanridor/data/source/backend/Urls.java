/*
 * Collects request path templates, header names and path-parameter names as string constants, with
 * many endpoint paths built by joining a base path, fixed segments and the brace placeholders
 * defined at the bottom. Base paths start without a slash and every appended piece starts with
 * one, so concatenation yields single separators. The text inside each placeholder's braces must
 * match the name used when values are substituted. The API version segment, v4 or v5, differs
 * between constants.
 */
package uk.co.lanridor.data.source.backend;

/**
 * API endpoint paths, header names and path parameter names.
 */
public class Urls {

    /**
     * BASE URLS
     */
    public static final String AUTH = "api/v4/auth";
    /**
     * Resolves to api/v4/auth/validate, and the derived constants below follow the same
     * base-plus-segment pattern.
     */
    public static final String AUTH_VALIDATE = AUTH + "/validate";
    public static final String AUTH_REFRESH_TOKEN = AUTH + "/refresh_token";
    public static final String AUTH_SSO = AUTH + "/sso";

    public static final String LOGIN = "api/v4/login";
    public static final String LOGIN_FCM = LOGIN + "/fcm";
    public static final String LOGIN_CURRENT = LOGIN + "/current";

    public static final String CARDS_MULTIPLE_REASSIGN = "api/v4/cards-multiple-reassign";
    /**
     * Urls.CARD_ID_PATH is declared further down, and the qualified name makes that forward
     * reference legal. Because every piece is a compile-time constant, the value is inlined as
     * api/v4/cards-multiple-reassign/{cardId}/reassign. If a referenced path constant stopped
     * being a compile-time constant, it could read null during class initialisation.
     */
    public static final String CARDS_REASSIGN = CARDS_MULTIPLE_REASSIGN + Urls.CARD_ID_PATH
            + "/reassign";
    /**
     * Carries two placeholders, giving .../{cardId}/share/teams/{team_id}, so both cardId and
     * team_id values must be supplied.
     */
    public static final String CARDS_SHARE_TEAMS = CARDS_MULTIPLE_REASSIGN + Urls.CARD_ID_PATH + "/share"
            + "/teams" + Urls.TEAM_ID_PATH;
    public static final String CARDS_SHARE_USERS = CARDS_MULTIPLE_REASSIGN + Urls.CARD_ID_PATH + "/share"
            + "/users" + Urls.USER_ID_PATH;
    public static final String CARDS_SHARE_ADVICE_CHAT = CARDS_MULTIPLE_REASSIGN + Urls.CARD_ID_PATH
            + "/share" + "/advice-conversation" + Urls.ADVICE_ID_PATH;

    public static final String PATIENTS = "api/v4/patients";
    public static final String PATIENTS_MULTIPLE_REASSIGN = "api/v4/patients-multiple-reassign";

    public static final String UNDO = "api/v4/undo";

    public static final String USERS = "api/v4/users";
    public static final String USERS_STATUSES = USERS + "/statuses";
    public static final String USERS_ROLES = USERS + "/roles";

    public static final String TASKS = "api/v4/tasks";

    public static final String TEAMS = "api/v4/teams";
    /**
     * The id comes after /mim here (api/v4/teams/mim/{id}) but before the segment in
     * TEAMS_MUTE_NOTIFICATIONS (api/v4/teams/{id}/notifications).
     */
    public static final String TEAMS_MIM = TEAMS + "/mim" + Urls.ID_PATH;
    public static final String TEAMS_MUTE_NOTIFICATIONS = TEAMS + Urls.ID_PATH + "/notifications";
    public static final String TEAMS_SEARCH_FOR_PUBLIC_TEAMS = TEAMS + "/search-for-public-teams";
    public static final String TEAMS_NEW = "api/v5/teams";
    /**
     * Built on the v5 TEAMS_NEW base, giving api/v5/teams/{id}/members.
     */
    public static final String TEAMS_MEMBERS = TEAMS_NEW + Urls.ID_PATH + "/members";

    public static final String HOSPITALS = "api/v4/hospitals";
    /**
     * A fragment with a leading slash and no base, meant to be appended to another path.
     */
    public static final String HOSPITAL_WARDS = "/wards";

    public static final String ADVICE_TEAM = "/advice-conversations";
    /**
     * Joins the v4 teams base with the ADVICE_TEAM fragment to give
     * api/v4/teams/{id}/advice-conversations/{adviceId}/accept. RESOLVE and UNRESOLVE differ only
     * in the final segment.
     */
    public static final String ADVICE_TEAM_ACCEPT = TEAMS + Urls.ID_PATH + ADVICE_TEAM + Urls.ADVICE_ID_PATH +
            "/accept";
    public static final String ADVICE_TEAM_RESOLVE = TEAMS + Urls.ID_PATH + ADVICE_TEAM + Urls.ADVICE_ID_PATH +
            "/resolve";
    public static final String ADVICE_TEAM_UNRESOLVE = TEAMS + Urls.ID_PATH + ADVICE_TEAM + Urls.ADVICE_ID_PATH + "/unresolve";
    public static final String CHAT_ROOM = "api/v5/chat-room";
    public static final String ADVICES_AND_TEAMS = "api/v4/teams-with-advices-conversations";


    public static final String USERS_NEW = "api/v5/users";
    /**
     * Uses the v4 USERS base rather than USERS_NEW, giving api/v4/users/{id}/teams.
     */
    public static final String USERS_TEAMS = USERS + Urls.ID_PATH + "/teams";
    public static final String USERS_SETTINGS = USERS + Urls.ID_PATH + "/settings";

    public static final String SPECIALITIES = "api/v5/specialities";
    public static final String INTERESTS = "api/v5/interests";
    public static final String AFFILIATIONS = "api/v5/affiliations";

    public static final String IMAGES = "api/v4/images";
    public static final String IMAGES_CHAT = IMAGES + "/chat";
    /**
     * A fragment only, like HOSPITAL_WARDS.
     */
    public static final String IMAGES_INFO = "/metadata";
    public static final String IMAGES_EXPORT_TO_EMAIL_NO_ID = IMAGES + "/export-to-email";
    /**
     * Differs from IMAGES_EXPORT_TO_EMAIL_NO_ID only by the {id} placeholder between the base and
     * the final segment.
     */
    public static final String IMAGES_EXPORT_TO_EMAIL = IMAGES + Urls.ID_PATH + "/export-to-email";

    public static final String IMAGES_CHAT_EXPORT_TO_EMAIL = IMAGES_CHAT + Urls.ID_PATH +
            "/export-to-email";
    public static final String IMAGES_CHAT_SHARE_TEAMS =
            IMAGES_CHAT + Urls.ID_PATH + "/share" + "/teams" + Urls.TEAM_ID_PATH;
    public static final String IMAGES_CHAT_SHARE_ADVICE_CHAT =
            IMAGES_CHAT + Urls.ID_PATH + "/share" + "/advice-conversation" + Urls.ADVICE_ID_PATH;
    public static final String CARDS_ASSIGNEE_LIST = "api/v5/cards-multiple-reassign/assignee-list";
    public static final String IMAGES_CHAT_SHARE_USERS =
            IMAGES_CHAT + Urls.ID_PATH + "/share" + "/users" + Urls.USER_ID_PATH;
    public static final String CARDS_MULTIPLE_REASSIGN_NEW = "api/v5/cards-multiple-reassign";

    public static final String GALLERY_IMAGES = "api/v4/images/user";

    public static final String IMAGES_REPLACE = IMAGES + "/replace";

    /**
     * Header parameters
     */
    public static final String HEADER_AUTHORIZATION = "Authorization";
    public static final String HEADER_DEVICE_TYPE = "DeviceType";
    public static final String HEADER_SYSTEM_TYPE = "SystemType";
    public static final String HEADER_APP_VERSION = "AppVersion";
    public static final String HEADER_USER_AGENT = "User-Agent";
    /**
     * Format template with three %s slots filled in order, so String.format needs at least three
     * arguments, and too few throws MissingFormatArgumentException.
     */
    public static final String HEADER_USER_AGENT_VALUE = "Forward/%s (%s Android version %s)";
    public static final String HEADER_UNDO_TOKEN = "Undo-Token";

    /**
     * Path parameters
     */
    public static final String ID_PARAM = "id";
    public static final String CARD_ID_PARAM = "cardId";
    public static final String USER_ID_PARAM = "user_id";
    public static final String ADVICE_ID_PARAM = "adviceId";
    public static final String TEAM_ID_PARAM = "team_id";
    public static final String TOKEN_PARAM = "token";

    /**
     * Produces /{id}. Each *_PATH wraps its *_PARAM name in braces, so renaming a param changes
     * every path that embeds it.
     */
    public static final String ID_PATH = "/{" + ID_PARAM + "}";
    public static final String USER_ID_PATH = "/{" + USER_ID_PARAM + "}";
    public static final String CARD_ID_PATH = "/{" + CARD_ID_PARAM + "}";
    public static final String ADVICE_ID_PATH = "/{" + ADVICE_ID_PARAM + "}";
    public static final String TEAM_ID_PATH = "/{" + TEAM_ID_PARAM + "}";
    public static final String TOKEN_PATH = "/{" + TOKEN_PARAM + "}";
}
