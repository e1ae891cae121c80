/*
 * Immutable value of five boolean flags for profile features. It is compared and hashed by all
 * five and printed in declaration order.
 */
package app.settings;

import app.dispatch.DataClassHelper;

public final /* data */ class UserProfileConfig {
    public final boolean isEditProfileEnabled;
    public final boolean affiliationsAvailable;
    public final boolean interestsAvailable;
    public final boolean isBiographyAvailable;
    public final boolean isDataMappingAvailable;

    /**
     * Parameters follow field declaration order exactly. Swapping two positional booleans compiles
     * silently, so callers must keep this order.
     */
    public UserProfileConfig(boolean isEditProfileEnabled, boolean affiliationsAvailable, boolean interestsAvailable, boolean isBiographyAvailable, boolean isDataMappingAvailable) {
        this.isEditProfileEnabled = isEditProfileEnabled;
        this.affiliationsAvailable = affiliationsAvailable;
        this.interestsAvailable = interestsAvailable;
        this.isBiographyAvailable = isBiographyAvailable;
        this.isDataMappingAvailable = isDataMappingAvailable;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof UserProfileConfig)) {
                return false;
            }
            UserProfileConfig other = (UserProfileConfig) obj;
            // Every one of the five flags must match. The same reference short-circuits to true.
            if (this.isEditProfileEnabled != other.isEditProfileEnabled || this.affiliationsAvailable != other.affiliationsAvailable || this.interestsAvailable != other.interestsAvailable || this.isBiographyAvailable != other.isBiographyAvailable || this.isDataMappingAvailable != other.isDataMappingAvailable) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Seeds the hash with isEditProfileEnabled's hash times 31; for false that is 1237 times
        // 31, or 38347. It then folds affiliationsAvailable, interestsAvailable and
        // isBiographyAvailable through combineHash with 31, and adds isDataMappingAvailable's hash
        // last.
        return Boolean.hashCode(this.isDataMappingAvailable) + DataClassHelper.combineHash(DataClassHelper.combineHash(DataClassHelper.combineHash(Boolean.hashCode(this.isEditProfileEnabled) * 31, this.affiliationsAvailable, 31), this.interestsAvailable, 31), this.isBiographyAvailable, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("UserProfileConfig(isEditProfileEnabled=");
        sb.append(this.isEditProfileEnabled);
        sb.append(", affiliationsAvailable=");
        sb.append(this.affiliationsAvailable);
        sb.append(", interestsAvailable=");
        sb.append(this.interestsAvailable);
        sb.append(", isBiographyAvailable=");
        sb.append(this.isBiographyAvailable);
        sb.append(", isDataMappingAvailable=");
        return DataClassHelper.finishToString(sb, this.isDataMappingAvailable, ')');
    }
}
