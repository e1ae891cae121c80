package muting

/** A preset of the mute-notifications dialog: how many hours to mute for (9999 means indefinitely). */
class MuteOption(@JvmField val hours: Float) {

    /** The hours handed to the mute listener when the preset is picked. */
    val duration: Float
        get() = hours
}
