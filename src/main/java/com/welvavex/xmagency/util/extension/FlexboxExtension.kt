/*
 * Builds tag-like TextViews with padding, margins, text color and background, inserts them into a
 * FlexboxLayout, and reads a child's text back by index. childName only works when the children
 * are TextViews, such as the ones addCommonView adds.
 */
package com.welvavex.xmagency.util.extension

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.blankj.utilcode.util.SizeUtils
import com.google.android.flexbox.FlexboxLayout

/**
 * Adds a padded TextView to the layout; [append] adds it at the end, otherwise at the front.
 */
fun FlexboxLayout.addCommonView(
    context: Context,
    name: String,
    @ColorRes colorRes: Int,
    @DrawableRes drawableRes: Int,
    append: Boolean = true,
    viewClick: (View) -> Unit
) {
    val textView = TextView(context)

    textView.setOnClickListener(viewClick)

    textView.text = name
    textView.setTextColor(context.resources.getColor(colorRes))
    textView.background =
        context.resources.getDrawable(drawableRes)

    // dp2px converts to pixels for the screen density, so at density 3 the 10dp horizontal padding
    // becomes 30px.
    val dp10 = SizeUtils.dp2px(10f)
    val dp5 = SizeUtils.dp2px(5f)
    textView.setPadding(dp10, dp5, dp10, dp5)

    val layoutParams = FlexboxLayout.LayoutParams(
        FlexboxLayout.LayoutParams.WRAP_CONTENT,
        FlexboxLayout.LayoutParams.WRAP_CONTENT
    )
    val lp = SizeUtils.dp2px(6f)
    val lp2 = SizeUtils.dp2px(10f)
    // With 10dp on each side, two neighbours in one row sit 20dp apart.
    layoutParams.setMargins(lp2, lp, lp2, lp)
    textView.layoutParams = layoutParams

    if (append) {
        this.addView(textView)
    } else {
        this.addView(textView, 0)
    }
}

/**
 * Throws if there is no child at index or if that child is not a TextView.
 */
fun FlexboxLayout.childName(index: Int) =
    (this.getChildAt(index) as TextView).text.toString()
