// Stand-in for DKVideoPlayer's AbstractPlayer: the type a PlayerFactory makes; it decodes nothing.
package com.dueeeke.videoplayer.player;

/**
 * Base type of the players; the stand-in's VideoView keeps the play state itself.
 */
public abstract class AbstractPlayer {
}
