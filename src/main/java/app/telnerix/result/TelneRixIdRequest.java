/*
 * Value key wrapping one TelneRix id: equals and hashCode depend only on that id, so two requests
 * for the same id match in hashed collections.
 */
package app.telnerix.result;

import app.dispatch.DataClassHelper;

public final class TelneRixIdRequest {
    public final long telneRixId;

    public TelneRixIdRequest(long j) {
        this.telneRixId = j;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TelneRixIdRequest)) {
            return false;
        }
        return this.telneRixId == ((TelneRixIdRequest) obj).telneRixId;
    }

    public final int hashCode() {
        // Long.hashCode XORs the high and low 32-bit halves, so id 5 hashes to 5.
        return Long.hashCode(this.telneRixId);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Request(id=");
        return DataClassHelper.closeWithLong(sb, this.telneRixId, ')');
    }
}
