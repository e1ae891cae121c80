/*
 * Holds one access level from a two-value enum, defaulting to READ, with equality, hashing and a
 * text form based on that level.
 */
package uk.co.lanridor.data.model.backend.cards;

import java.util.Objects;

public class ResourceAccessEntity {

    /**
     * Every new instance starts at READ, since the class has only the implicit no-argument
     * constructor; the setter may still store null.
     */
    Access access_type = Access.READ;

    public boolean canEqual(Object other) {
        return other instanceof ResourceAccessEntity;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ResourceAccessEntity)) {
            return false;
        }
        final ResourceAccessEntity other = (ResourceAccessEntity) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!Objects.equals(this.getAccess_type(), other.getAccess_type())) {
            return false;
        }
        return true;
    }

    public Access getAccess_type() {
        return this.access_type;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $access_type = this.getAccess_type();
        // Enum hashCode is identity-based, so this value is stable within one run but can differ
        // between runs.
        result = result * PRIME + ($access_type == null ? 43 : $access_type.hashCode());
        return result;
    }

    public void setAccess_type(Access access_type) {
        this.access_type = access_type;
    }

    @Override
    public String toString() {
        return "ResourceAccessEntity(access_type=" + this.getAccess_type() + ")";
    }

    public enum Access {

        READ, UNKNOWN
    }
}
