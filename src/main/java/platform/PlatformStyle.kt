package platform

/** How the app's screens are driven on a device: by touch, or by D-pad on a television (leanback). */
sealed class PlatformStyle

class TouchPlatformStyle private constructor() : PlatformStyle() {
    companion object {
        val instance = TouchPlatformStyle()
    }
}

class TelevisionPlatformStyle private constructor() : PlatformStyle() {
    companion object {
        val instance = TelevisionPlatformStyle()
    }
}
