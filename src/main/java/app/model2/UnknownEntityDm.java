/*
 * DomainEntity whose identity is its id alone: equals, hashCode and toString use only that field.
 * toString produces UnknownEntityDM(id=...) through DataClassHelper.appendField.
 */
package app.model2;

import app.dispatch.DataClassHelper;

public final class UnknownEntityDm extends DomainEntity {
    /**
     * Public and mutable while equals and hashCode depend on it, so it must not change while the
     * object sits in a hash-based set or map.
     */
    public long id;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Also rejects null and any other DomainEntity subclass, even one with the same id.
        if (!(obj instanceof UnknownEntityDm)) {
            return false;
        }
        UnknownEntityDm unknownEntityDm = (UnknownEntityDm) obj;
        return this.id == unknownEntityDm.id;
    }

    @Override
    public final long getId() {
        return this.id;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.id);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("UnknownEntityDM(id=");
        return DataClassHelper.appendField(sb, this.id, ')');
    }
}
