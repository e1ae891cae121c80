/*
 * Immutable value that bundles two flags and a separator string used for display-name formatting.
 * It is compared, hashed and printed by those three fields.
 */
package app.settings;

import ixnevio.AdviceUtils;
import app.dispatch.DataClassHelper;

public final /* data */ class DisplayNameSettings {
    public final boolean showLastNameFirst;
    public final String separator;
    public final boolean includeSpeciality;

    /**
     * Takes separator first, unlike the field order and the toString order, so positional calls
     * must follow this signature.
     */
    public DisplayNameSettings(String separator, boolean showLastNameFirst, boolean includeSpeciality) {
        this.showLastNameFirst = showLastNameFirst;
        this.separator = separator;
        this.includeSpeciality = includeSpeciality;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Identical references skip the field checks. Otherwise every field must match, and
        // separator is compared with equals, so it must be non-null here.
        if (this != obj) {
            if (!(obj instanceof DisplayNameSettings)) {
                return false;
            }
            DisplayNameSettings other = (DisplayNameSettings) obj;
            if (this.showLastNameFirst != other.showLastNameFirst || !this.separator.equals(other.separator) || this.includeSpeciality != other.includeSpeciality) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Mixes the same three fields that equals compares. It starts from showLastNameFirst's
        // hash times 31 and adds includeSpeciality's hash last.
        return Boolean.hashCode(this.includeSpeciality) + AdviceUtils.hashString(Boolean.hashCode(this.showLastNameFirst) * 31, 31, this.separator);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("DisplayNameSettings(showLastNameFirst=");
        sb.append(this.showLastNameFirst);
        sb.append(", separator=");
        sb.append(this.separator);
        sb.append(", includeSpeciality=");
        return DataClassHelper.finishToString(sb, this.includeSpeciality, ')');
    }
}
