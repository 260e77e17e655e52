/*
 * Logs uncaught coroutine failures at error level with the thread name and the CoroutineDebugId
 * number, skipping any coroutine whose context carries NoClientError. Without a CoroutineDebugId
 * the tag reads "@coroutine#null".
 */
package com.mellano.module_common.extention.coroutine

import android.util.Log
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 协程异常处理器
 */
class DefaultCoroutineExceptionHandler : CoroutineExceptionHandler {
    /**
     * Registers under the standard handler key, so a handler added later in a combined context
     * replaces this one.
     */
    override val key: CoroutineContext.Key<*> = CoroutineExceptionHandler
    private val logTag = DefaultCoroutineExceptionHandler::class.java.simpleName
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // 带有 NoClientError 标记时不处理
        if (context[NoClientError] != null) {
            return
        }
        val name = Thread.currentThread().name
        val coroutineId = context[CoroutineDebugId]
        val debugId = "@coroutine#${coroutineId?.id}"
        Log.e(logTag, "Uncaught exception in $name $debugId", exception)
    }
}
