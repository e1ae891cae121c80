package diagnostics

/** Another name of logging.Logger (DiagnosticLog.log(tag, message) writes one debug line). */
typealias DiagnosticLog = logging.Logger
