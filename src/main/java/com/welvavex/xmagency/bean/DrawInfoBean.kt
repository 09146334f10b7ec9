/*
 * Immutable withdrawal settings: bank, fee, amount limit and pay-password flag.
 */
package com.welvavex.xmagency.bean

data class DrawInfoBean(
        val bank:BankBean,
        val fee:String,//手续费
        val money:String,//最大提现金额
        val ratio:String,//提现开始
        val payPassword:Boolean//是否设置支付密码
)
