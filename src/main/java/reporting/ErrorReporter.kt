package reporting

/** The error log the onboarding observers report to, under the name they call it by. */
typealias ErrorReporter = logging.Logger2Error
