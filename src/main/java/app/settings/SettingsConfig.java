/*
 * Immutable value of six boolean availability flags. It is compared and hashed by all six and
 * printed field by field in declaration order.
 */
package app.settings;

import app.dispatch.DataClassHelper;

public final /* data */ class SettingsConfig {
    public final boolean isBiometryEnabled;
    public final boolean isChangePinEnabled;
    public final boolean isShareAvailable;
    public final boolean isLicensesSectionAvailable;
    public final boolean isSignOutAvailable;
    public final boolean isDeleteAccountAvailable;

    /**
     * Arguments map one-to-one onto the fields in declaration order. With six positional booleans
     * it is easy to swap two, so keep calls aligned with this order.
     */
    public SettingsConfig(boolean isBiometryEnabled, boolean isChangePinEnabled, boolean isShareAvailable, boolean isLicensesSectionAvailable, boolean isSignOutAvailable, boolean isDeleteAccountAvailable) {
        this.isBiometryEnabled = isBiometryEnabled;
        this.isChangePinEnabled = isChangePinEnabled;
        this.isShareAvailable = isShareAvailable;
        this.isLicensesSectionAvailable = isLicensesSectionAvailable;
        this.isSignOutAvailable = isSignOutAvailable;
        this.isDeleteAccountAvailable = isDeleteAccountAvailable;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SettingsConfig)) {
                return false;
            }
            SettingsConfig other = (SettingsConfig) obj;
            // Any single differing flag makes the instances unequal. The same reference returns
            // true without comparing any flag.
            if (this.isBiometryEnabled != other.isBiometryEnabled || this.isChangePinEnabled != other.isChangePinEnabled || this.isShareAvailable != other.isShareAvailable || this.isLicensesSectionAvailable != other.isLicensesSectionAvailable || this.isSignOutAvailable != other.isSignOutAvailable || this.isDeleteAccountAvailable != other.isDeleteAccountAvailable) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Seeds the hash with isBiometryEnabled's hash times 31, which is 1231 times 31, or 38161,
        // when true. It then folds the next four flags in order through combineHash with 31 and
        // adds isDeleteAccountAvailable's hash last. Reordering these calls changes every hash,
        // but equal instances still hash alike because all six fields feed in.
        return Boolean.hashCode(this.isDeleteAccountAvailable) + DataClassHelper.combineHash(DataClassHelper.combineHash(DataClassHelper.combineHash(DataClassHelper.combineHash(Boolean.hashCode(this.isBiometryEnabled) * 31, this.isChangePinEnabled, 31), this.isShareAvailable, 31), this.isLicensesSectionAvailable, 31), this.isSignOutAvailable, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("SettingsConfig(isBiometryEnabled=");
        sb.append(this.isBiometryEnabled);
        sb.append(", isChangePinEnabled=");
        sb.append(this.isChangePinEnabled);
        sb.append(", isShareAvailable=");
        sb.append(this.isShareAvailable);
        sb.append(", isLicensesSectionAvailable=");
        sb.append(this.isLicensesSectionAvailable);
        sb.append(", isSignOutAvailable=");
        sb.append(this.isSignOutAvailable);
        sb.append(", isDeleteAccountAvailable=");
        return DataClassHelper.finishToString(sb, this.isDeleteAccountAvailable, ')');
    }
}
