package session

import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player

/** The player that PlaybackService's media session controls; every call goes to [player]. */
class PlayerWrapper(player: Player) : ForwardingPlayer(player)
