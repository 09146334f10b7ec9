package com.welvavex.xmagency.event

//抽成申请成功事件
class ApplyEvent
