/**
 * Stand-in for PageMenuLayout's holder factory (com.stx.xhb.pagemenulibrary, JitPack only, not served on
 * Maven Central): the cell layout and the holder made from an inflated cell.
 */
package com.stx.xhb.pagemenulibrary.holder;

import android.view.View;

public interface PageMenuViewHolderCreator {

    int getLayoutId();

    AbstractHolder createHolder(View itemView);
}
