package results

/** What an avatar upload reports: the use case's result, or userresult.NoNetworkResult. */
interface UploadAvatarResult
