/*
 * Bundles two string resource ids and the version text for display.
 */
package app.settings2

import androidx.annotation.StringRes

data class SettingsUiModel(
    @StringRes
    val chatSortResId: Int,
    @StringRes
    val imageQualityResId: Int,
    val version: String,
)
