package com.welvavex.xmagency.event

//修改用户信息成功事件
class UserEvent
