// Stand-in for DKVideoPlayer's IRenderView: the view a VideoView puts its picture in.
package com.dueeeke.videoplayer.render;

import android.view.View;

public interface IRenderView {
    View getView();
}
