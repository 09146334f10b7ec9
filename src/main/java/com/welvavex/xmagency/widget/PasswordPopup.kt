/*
 * Shows a centered dialog with an amount and a separated code input, forwarding typing, completion
 * and a forgot-password tap to one Listener. Both setMoney and setListener must be called before
 * showPopup, because onCreate and the callbacks read these lateinit fields and throw if either is
 * unset.
 */
package com.welvavex.xmagency.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kenny.separatededittext.SeparatedEditText
import com.welvavex.xmagency.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

class PasswordPopup(context: Context) : CenterPopupView(context) {
    /**
     * Has no default, so any callback firing before setListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: Listener
    private lateinit var moneyText: String

    override fun getImplLayoutId(): Int {
        return R.layout.popup_password
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.money).setText(moneyText)

        // Each button is disabled for 400 ms after a click to ignore repeated taps
        findViewById<ImageView>(R.id.close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                v.isClickable = false
                dismiss()
                this@PasswordPopup.g()
                v.postDelayed({v.isClickable = true}, 400)
            }
        })

        findViewById<TextView>(R.id.forget).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                v.isClickable = false
                // The popup stays open here; the listener decides what to do.
                listener.onForget()
                v.postDelayed({v.isClickable = true}, 400)
            }
        })

        findViewById<SeparatedEditText>(R.id.editText).setTextChangedListener(
            object : SeparatedEditText.TextChangedListener{
                override fun textChanged(charSequence: CharSequence?) {
                    listener.textChanged(charSequence)
                }

                // Entering the last character closes the popup first, then delivers the full text
                // to the listener.
                override fun textCompleted(charSequence: CharSequence?) {
                    dismiss()
                    listener.textCompleted(charSequence)
                }
            }
        )
    }

    fun setMoney(text: String): PasswordPopup {
        this.moneyText = text
        return this
    }

    fun setListener(listener: Listener): PasswordPopup {
        this.listener = listener
        return this
    }

    fun showPopup(): BasePopupView {
        // Back and outside touches cannot close it, so the user must use the close button or
        // complete the input.
        return XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(this)
            .show()
    }

    /**
     * Extending the edit text's listener lets one object receive both input callbacks plus
     * onForget.
     */
    interface Listener : SeparatedEditText.TextChangedListener {
        fun onForget()
    }
}
