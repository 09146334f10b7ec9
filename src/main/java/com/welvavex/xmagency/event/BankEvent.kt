package com.welvavex.xmagency.event

//新增银行卡事件
class BankEvent
