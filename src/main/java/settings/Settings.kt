package settings

import app.delegate.IndexedDelegate
import flags.FeatureFlags

/** Crash-report settings: when they expire, session limits, features and on-demand upload rates. */
class Settings(
    val expiresAtMillis: Long,
    val sessionConfig: IndexedDelegate,
    val featureFlags: FeatureFlags,
    val onDemandUploadRatePerMinute: Double,
    val onDemandBackoffBase: Double,
    val onDemandBackoffStepDuration: Int,
)
