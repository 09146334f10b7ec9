/*
 * A centered confirm/cancel dialog set up through chained setters that store a listener and three
 * texts. m() then fills in the texts and wires both buttons, and showPopup displays the dialog.
 * Each button dismisses the popup before calling its listener method. Each is also disabled for
 * 400ms, so repeated taps are dropped.
 */
package com.welvavex.xmagency.widget

import android.content.Context
import android.widget.TextView

import com.welvavex.xmagency.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

class ConfirmPopup(context: Context) : CenterPopupView(context) {
    private var myListener: Listener? = null
    private var contentText: String? = null
    private var confirmText: String? = null
    private var cancelText: String? = null

    interface Listener{
        fun onConfirm()
        fun onCancel()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_confirm
    }

    override fun m() {
        super.m()
        val confirm = findViewById<TextView>(R.id.confirm)
        confirm.setOnClickListener {
            confirm.isClickable = false
            this.dismiss()
            myListener?.onConfirm()
            confirm.postDelayed({
                confirm.isClickable = true
            }, 400)
        }
        val cancel = findViewById<TextView>(R.id.cancel)
        cancel.setOnClickListener {
            cancel.isClickable = false
            this.dismiss()
            myListener?.onCancel()
            cancel.postDelayed({
                cancel.isClickable = true
            }, 400)
        }
        // Labels are filled from the fields as they are when m runs, so the setters must be called
        // before then. A text that was never set leaves its field null.
        findViewById<TextView>(R.id.popupContent).text = contentText
        findViewById<TextView>(R.id.confirm).text = confirmText
        findViewById<TextView>(R.id.cancel).text = cancelText
    }

    fun setListener(listener: Listener): ConfirmPopup{
        this.myListener = listener
        return this
    }

    fun setContent(content: String): ConfirmPopup{
        this.contentText = content
        return this
    }

    fun setCancel(text: String): ConfirmPopup{
        this.cancelText = text
        return this
    }

    fun setConfirm(text: String): ConfirmPopup{
        this.confirmText = text
        return this
    }

    /**
     * Outside taps and the back key are turned off as ways to dismiss, so only the two buttons
     * close it.
     */
    fun showPopup(): BasePopupView {
        return XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(this).show()
    }

}
