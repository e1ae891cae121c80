/*
 * Checked exception with no state, so callers can tell it apart only by its type.
 */
package uk.co.lanridor.common.error.exception;

public class UserNotAuthenticatedException
        extends Exception {

}
