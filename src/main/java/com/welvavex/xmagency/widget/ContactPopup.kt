/*
 * A centered popup that shows a phone number, a WeChat ID and a QQ number. Tapping any of the
 * three rows closes the popup, copies that value to the clipboard as plain text and shows a toast.
 * The button only closes it. The values come from chained setters and are shown by m(). m() also
 * looks up the clipboard service and gives each row the same 400ms tap guard that ConfirmPopup
 * uses.
 */
package com.welvavex.xmagency.widget

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.welvavex.xmagency.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

class ContactPopup(context: Context) : CenterPopupView(context) {
    /**
     * Assigned at the start of m, before any row listener that reads it is attached.
     */
    private lateinit var clipboard: ClipboardManager
    private var phoneText: String? = null
    private var qqText: String? = null
    private var weChatText: String? = null


    override fun getImplLayoutId(): Int {
        return R.layout.popup_contact
    }

    override fun m() {
        super.m()
        clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val button = findViewById<TextView>(R.id.button)
        button.setOnClickListener {
            button.isClickable = false
            this.dismiss()
            button.postDelayed({
                button.isClickable = true
            }, 400)
        }

        val phoneView = findViewById<LinearLayout>(R.id.phoneView)
        phoneView.setOnClickListener {
            phoneView.isClickable = false
            this.dismiss()
            // phoneText is read at click time, so this copies the current field even if it changed
            // after the label was set.
            val clipData: ClipData = ClipData.newPlainText("phone", phoneText)
            // 设置剪贴板内容
            clipboard.setPrimaryClip(clipData)
            ToastUtils.showLong("复制成功")
            phoneView.postDelayed({
                phoneView.isClickable = true
            }, 400)
        }

        val weChatView = findViewById<LinearLayout>(R.id.weChatView)
        weChatView.setOnClickListener {
            weChatView.isClickable = false
            this.dismiss()
            val clipData: ClipData = ClipData.newPlainText("weChat", weChatText)
            // 设置剪贴板内容
            clipboard.setPrimaryClip(clipData)
            ToastUtils.showLong("复制成功")
            weChatView.postDelayed({
                weChatView.isClickable = true
            }, 400)
        }

        val qqView = findViewById<LinearLayout>(R.id.qqView)
        qqView.setOnClickListener {
            qqView.isClickable = false
            this.dismiss()
            val clipData: ClipData = ClipData.newPlainText("qq", qqText)
            // 设置剪贴板内容
            clipboard.setPrimaryClip(clipData)
            ToastUtils.showLong("复制成功")
            qqView.postDelayed({
                qqView.isClickable = true
            }, 400)
        }

        // Labels take the values present when m runs, and a null value from a setter is passed
        // straight to the TextView.
        findViewById<TextView>(R.id.phone).text = phoneText
        findViewById<TextView>(R.id.wechat).text = weChatText
        findViewById<TextView>(R.id.qq).text = qqText
    }

    fun setPhone(text: String?): ContactPopup{
        this.phoneText = text
        return this
    }

    fun setWeChat(text: String?): ContactPopup {
        this.weChatText = text
        return this
    }

    fun setQQ(text: String?): ContactPopup {
        this.qqText = text
        return this
    }


    /**
     * Unlike ConfirmPopup, the builder here keeps XPopup's defaults for dismissal by outside touch
     * and back press.
     */
    fun showPopup(): BasePopupView {
        return XPopup.Builder(context)
            .asCustom(this).show()
    }

}
