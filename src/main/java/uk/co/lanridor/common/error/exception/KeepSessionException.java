/*
 * Checked exception that carries the backend ErrorResponse in its final errorResponse field. It
 * sets no message of its own.
 */
package uk.co.lanridor.common.error.exception;

import uk.co.lanridor.data.source.backend.ErrorResponse;

public class KeepSessionException
        extends Exception {

    public final ErrorResponse errorResponse;

    public KeepSessionException(ErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
    }

}
