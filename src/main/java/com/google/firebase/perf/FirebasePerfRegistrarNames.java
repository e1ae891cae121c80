package com.google.firebase.perf;

/** The renamed name of FirebasePerfRegistrar's component factory: a gives the performance instance. */
public final class FirebasePerfRegistrarNames {
    private FirebasePerfRegistrarNames() {
    }

    public static FirebasePerformance a(Object container) {
        return FirebasePerformance.getInstance();
    }
}
