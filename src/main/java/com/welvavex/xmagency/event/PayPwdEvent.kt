package com.welvavex.xmagency.event

//设置支付密码成功事件
class PayPwdEvent
