package fj

/** Renamed name of androidx.biometric's BiometricManager (what ox.d_2 wraps). */
typealias a_2 = androidx.biometric.BiometricManager
