package app.telnerix.result;

import app.dispatch.DataClassHelper;

public final class PublicTeamTelneRixKey {
    public final long telneRixId;
    public final long publicTeamId;

    /**
     * The first argument is publicTeamId and the second is telneRixId; swapping them gives a
     * different key.
     */
    public PublicTeamTelneRixKey(long j, long j2) {
        this.publicTeamId = j;
        this.telneRixId = j2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PublicTeamTelneRixKey)) {
            return false;
        }
        PublicTeamTelneRixKey publicTeamTelneRixKey = (PublicTeamTelneRixKey) obj;
        if (this.publicTeamId != publicTeamTelneRixKey.publicTeamId) {
            return false;
        }
        return this.telneRixId == publicTeamTelneRixKey.telneRixId;
    }

    /**
     * For small non-negative ids Long.hashCode is the value itself, so publicTeamId 1 with
     * telneRixId 2 gives 31 + 2 = 33.
     */
    public final int hashCode() {
        return Long.hashCode(this.telneRixId) + (Long.hashCode(this.publicTeamId) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Request(publicTeamId=");
        sb.append(this.publicTeamId);
        sb.append(", telneRixId=");
        return DataClassHelper.closeWithLong(sb, this.telneRixId, ')');
    }
}
