/*
 * Enables the create-union button once the invite count reaches the threshold and the stored user
 * has no union, then wires its click to open UnionInfoActivity.
 */
package com.welvavex.xmagency.ui.union.detail

import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.welvavex.xmagency.R
import com.welvavex.xmagency.util.SPUtil

class InviteNumObserver(private var activity: CreateActivity) : Observer<Int> {

    /**
     * For example, a count of 2 leaves the button dimmed, and a missing user makes the isUnion
     * check false.
     */
    override fun onChanged(value: Int?) {
        // The button is enabled only after enough invites and when the user has no union yet
        if (value!! >= 3 && SPUtil.getUser()?.isUnion == 0) {
            val button = activity.findViewById<LinearLayout>(R.id.button)
            button.isEnabled = true
            button.isClickable = true
            button.setAlpha(1f);
            val button1 = activity.findViewById<LinearLayout>(R.id.button)
            // Each tap blocks clicks for 400 ms, so a quick double tap opens only one screen.
            button1.setOnClickListener {
                button1.isClickable = false
                UnionInfoActivity.start(activity.mContext, 0)
                button1.postDelayed({
                    button1.isClickable = true
                }, 400)
            }
        }

    }
}
