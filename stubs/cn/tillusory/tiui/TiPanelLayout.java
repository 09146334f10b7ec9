/**
 * Stand-in for the Tillusory beauty SDK's UI module (TiPanelLayout; not served on any public
 * registry): the overlay that hosts the beauty panel. It fills the screen above the preview,
 * keeps the manager it is bound to and, having no panel controls of its own, lets every touch
 * through to the screen below.
 */
package cn.tillusory.tiui;

import android.content.Context;
import android.widget.FrameLayout;

import cn.tillusory.sdk.TiSDKManager;

public class TiPanelLayout extends FrameLayout {

    private TiSDKManager mManager;

    public TiPanelLayout(Context context) {
        super(context);
    }

    /** Binds the panel to the manager and returns this view, ready to be added. */
    public TiPanelLayout init(TiSDKManager manager) {
        mManager = manager;
        return this;
    }
}
