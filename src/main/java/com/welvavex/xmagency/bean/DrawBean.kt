/*
 * Immutable record of one withdrawal; money, fee and times are strings.
 */
package com.welvavex.xmagency.bean

data class DrawBean(val bankName:String,//银行名
                    val endTime:String,//结束时间
                    val fee:String,//手续费
                    val memo:String,//备注
                    val money:String,//提现金额
                    val name:String,//account
                    val processTime:String,//处理时间
                    val startTime:String,//开始时间
                    val status:Int,//状态
                    val time: String,
                    val bankNumber:String
)
