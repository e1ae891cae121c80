package playback;

import androidx.media3.common.Player;

/** A player's listener (media3's Player.Listener). */
public interface PlaybackListener extends Player.Listener {
}
