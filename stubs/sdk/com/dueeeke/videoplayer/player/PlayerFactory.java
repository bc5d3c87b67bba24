// Stand-in for DKVideoPlayer's PlayerFactory: names the player type a VideoViewConfig uses.
package com.dueeeke.videoplayer.player;

public abstract class PlayerFactory<P extends AbstractPlayer> {
}
