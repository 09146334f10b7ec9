package com.welvavex.xmagency.event

//提交我的名片信息成功事件
class UnionEvent
