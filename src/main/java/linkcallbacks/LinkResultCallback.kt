package linkcallbacks

import io.branch.referral.Branch
import io.branch.referral.BranchError
import linking.LinkGenerator

/** Hands a made short link to onLinkReady, or its error to onLinkFailed. */
class LinkResultCallback(
    val generator: LinkGenerator,
    val onLinkReady: (String) -> Unit,
    val onLinkFailed: (BranchError) -> Unit
) : Branch.BranchLinkCreateListener {

    override fun onLinkCreate(url: String?, error: BranchError?) {
        if (error == null && url != null) {
            onLinkReady(url)
        } else {
            onLinkFailed(error ?: BranchError("Trouble creating a URL.", -1))
        }
    }
}
