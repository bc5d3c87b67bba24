// Stand-in for DKVideoPlayer's IControlComponent: a view told of the player's state.
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {

    /**
     * The view the controller shows for a non-private component; null for none.
     */
    View getView();

    /**
     * One of the VideoView.STATE_* values.
     */
    void onPlayStateChanged(int playState);
}
