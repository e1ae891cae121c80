package userresult

/** An avatar upload that failed for want of a network. */
object NoNetworkResult : results.UploadAvatarResult
