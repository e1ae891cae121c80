package results

/** What a user update reports: the use case's result, or userresult.ConnectionErrorResult. */
interface UpdateUserResult
