/*
 * Shows a centered dialog where the user types an integer rate, checks it against 0..maxRate on
 * confirm, and passes an accepted value to a Listener. Callers chain setRate, setMaxRate and
 * setListener before showPopup, because onCreate reads the rate field once to fill the input.
 */
package com.welvavex.xmagency.widget

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.welvavex.xmagency.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.blankj.utilcode.util.ToastUtils

class MemberRatePopup(context: Context) : CenterPopupView(context) {
    /**
     * Only seeds the input text; the confirmed value is parsed from the field instead.
     */
    private var rate = 0
    /**
     * Inclusive upper bound: with 60, input "60" is accepted and "61" shows the range toast.
     */
    private var maxRate = 60
    private var myListener: Listener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_member_rate
    }

    override fun onCreate() {
        super.onCreate()

        val editText = findViewById<EditText>(R.id.editText)

        // Each button is disabled for 400 ms after a click to ignore repeated taps
        findViewById<ImageView>(R.id.close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                v.isClickable = false
                dismiss()
                v.postDelayed({v.isClickable = true}, 400)
            }
        })

        findViewById<TextView>(R.id.button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                v.isClickable = false
                val editText = findViewById<EditText>(R.id.editText)
                val rate = editText.text.toString().toIntOrNull()
                // toIntOrNull gives null for empty or non-numeric text, so both land in the toast
                // branch and the popup stays open.
                if (rate == null || rate > maxRate || rate < 0) {
                    ToastUtils.showLong("请输入0-${maxRate}范围")
                }else {
                    // Dismisses before notifying, so the listener runs while the popup is already
                    // closing.
                    dismiss()
                    myListener?.onConfirm(rate)
                }
                v.postDelayed({v.isClickable = true}, 400)
            }
        })

        editText.setText(rate.toString())
    }

    fun setRate(rate: Int): MemberRatePopup {
        this.rate = rate
        return this
    }

    fun setMaxRate(maxRate: Int): MemberRatePopup {
        this.maxRate = maxRate
        return this
    }

    fun setListener(listener: Listener): MemberRatePopup {
        this.myListener = listener
        return this
    }

    fun showPopup(): BasePopupView {
        // Outside touches and back presses are ignored, so only the close button or a valid
        // confirm closes it.
        return XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(this)
            .show()
    }

    interface Listener {
        fun onConfirm(rate: Int)
    }
}
