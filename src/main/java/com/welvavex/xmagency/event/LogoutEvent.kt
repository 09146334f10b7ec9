package com.welvavex.xmagency.event

//登录过期事件
class LogoutEvent
