package com.welvavex.xmagency.http.exception

/**
 * A failed request: the server's code and message, or a local code from [ExceptionHandler] for a network
 * or parsing failure.
 */
class ApiException(val code: Int, val msg: String) : Exception(msg)
