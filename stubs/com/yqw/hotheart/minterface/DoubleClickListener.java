/**
 * Stand-in for HotHeart (com.yqw.hotheart, not served on Maven Central): double-tap callback.
 */
package com.yqw.hotheart.minterface;

import android.view.View;

public interface DoubleClickListener {
    void onDoubleClick(View view);
}
