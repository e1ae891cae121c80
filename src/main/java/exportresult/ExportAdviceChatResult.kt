package exportresult

/**
 * An advice chat export's outcome: ExportTelneRixDismissed or ExportTelneRixCancelled, or one of
 * ExportTelneRixUseCase.Result.
 */
typealias ExportAdviceChatResult = Any
