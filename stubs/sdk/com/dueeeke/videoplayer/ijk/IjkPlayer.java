// Stand-in for DKVideoPlayer's ijk player: a type only, there is no native player here.
package com.dueeeke.videoplayer.ijk;

import com.dueeeke.videoplayer.player.AbstractPlayer;

public class IjkPlayer extends AbstractPlayer {
}
