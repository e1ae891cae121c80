package fileviewer

import androidx.media3.exoplayer.ExoPlayer
import com.ixtalia.share.view.VideoViewActivity

/** The video viewer's player, shown in the screen's player view; playbackPosition is where it paused. */
class VideoPlayerHolder(activity: VideoViewActivity) {

    val player: ExoPlayer = ExoPlayer.Builder(activity).build()

    var playbackPosition: Long = 0L

    init {
        activity.viewBinding.playerView.player = player
    }
}
