package d7

/** The versions compared and which was chosen: -1 local, 1 remote, 0 none. */
class ComparisonResult {
    @JvmField var localVersion = 0
    @JvmField var remoteVersion = 0
    @JvmField var selection = 0
}
