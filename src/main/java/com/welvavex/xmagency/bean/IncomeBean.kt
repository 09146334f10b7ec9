/*
 * Immutable data class nesting a list of IncomeInfo beside summary fields; equality also compares
 * that list element by element.
 */
package com.welvavex.xmagency.bean

data class IncomeBean(val date:String,
                    val income:String,
                    val info:List<IncomeInfo>,
                    val money:String,
                    val num:Int,
                    val proportion:Int,
)
