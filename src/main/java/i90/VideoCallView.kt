package i90

/** The video call screen, as its phone number rows see it (they report their delete clicks to it). */
interface VideoCallView
