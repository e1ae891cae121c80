/*
 * Models an error body returned by the backend API as a Lombok data object, so getters, setters,
 * equals, hashCode and toString are generated for the four fields. Callers classify a failure with
 * is, which must match both the status number and the enum code, and can read violations for
 * detail on each failed parameter.
 */
package uk.co.lanridor.data.source.backend;

import java.util.Map;

import lombok.Data;

/**
 * Error response from the API. Contains a unique status {@link #getName()},
 * {@link #getStatusCode()} and a more detailed {@link #getInternalCode()}. {@link #getViolations()}
 * will contain information about the failed params.
 */
@Data
public class ErrorResponse {

    private String name;
    /**
     * Plain int, so it reads as 0 when never set.
     */
    private int statusCode;
    /**
     * Null when no constant was assigned, in which case is matches only a null code argument.
     */
    private InternalCode internalCode;
    /**
     * Holds one String entry per failed parameter and may be null when unset, so check it before
     * iterating.
     */
    private Map<String, String> violations;

    /**
     *
     * @param statusCode to compare
     * @param code to compare
     * @return Returns true if this error matches given parameters
     */
    public boolean is(int statusCode, ErrorResponse.InternalCode code) {
        // Both parts must match, so is(401, EXPIRED_ACCESS_TOKEN) is true only for statusCode 401
        // with that exact constant, and false for 403 with the same code. Enum constants are
        // singletons, so == is an identity check.
        return this.statusCode == statusCode && internalCode == code;
    }

    public enum InternalCode {

        DATE_NEGATIVE_DURATION,
        EMAIL_CODE_MISMATCH,
        INVALID_AUTHORIZATION_FORMAT,
        INVALID_EMBED,
        INVALID_FCM_TOKEN,
        INVALID_FIELD_NAME,
        INVALID_FILTER_PARAMS,
        SEARCHING_REQUIRE_EMBEDDING,
        INVALID_SYNTAX,
        MISSING_BODY_PARAM,
        NO_ACTION,
        REQUEST_VALIDATION_FAILED,
        MORE_THAN_100_TASKS,
        EXPIRED_ACCESS_TOKEN,
        INVALID_ACCESS_TOKEN,
        INVALID_AUTHORIZATION_CODE,
        EXPIRED_AUTHORIZATION_TOKEN,
        INVALID_CREDENTIALS,
        TOO_MANY_ATTEMPTS_AUTHORIZATION_CODE,
        EXPIRED_REFRESH_TOKEN,
        CONVERSATION_ALREADY_ACCEPTED,
        CONVERSATION_ALREADY_RESOLVED,
        CONVERSATION_NOT_RESOLVED,
        CONVERSATION_REJECT_NOT_ALLOWED,
        CONVERSATION_ACCEPT_NOT_ALLOWED,
        NOT_PERMITTED,
        NOT_A_MEMBER,
        USER_BLOCKED,
        USER_NOT_IN_HOSPITAL,
        RATE_LIMIT_EXCEEDED,
        INVITATION_ALREADY_SENT,
        MIM_DOMAIN_NOT_ALLOWED,
        TEAM_IS_NOT_PUBLIC,
        DOCUMENT_NOT_FOUND,
        INVALID_ROUTE,
        NO_DOCUMENTS_FOUND,
        DUPLICATES,
        HOSPITAL_HAS_USERS,
        HOSPITAL_HAS_WARDS,
        WARD_HAS_PATIENTS,
        REFERENCE_DUPLICATES,
        API_VERSION_MISMATCH,
        INVALID_BODY_PARAMS,
        VALIDATION_FAILED,
        EMAIL_DOMAIN_NOT_ALLOWED,
        AWS_SES_INTEGRATION_ERROR,
        FCM_INTEGRATION_ERROR,
        GENERIC_DATABASE_ERROR,
        INTERNAL_SERVER_BUG,
        DUPLICATE_VALUE,
        INVALID_FORMAT,
        INVALID_PARAM,
        INVALID_SELECTOR,
        MISSING_FIELD,
        MISSING_PARAM,
        NOT_NATURAL_NUMBER,
        OUT_OF_RANGE,
        OUT_OF_SCHEMA,
        REFERENCED_OBJECT_NOT_FOUND,
        VALUE_TOO_BIG,
        VALUE_TOO_LONG,
        VALUE_TOO_SHORT,
        VALUE_TOO_SMALL
    }
}
