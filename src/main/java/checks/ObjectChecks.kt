package checks

/** RxJava's null checks under the name PostponedMimDisconnectService uses (objects.ObjectChecks). */
typealias ObjectChecks = objects.ObjectChecks
