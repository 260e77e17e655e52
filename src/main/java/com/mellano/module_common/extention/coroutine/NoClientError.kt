/*
 * A singleton context marker that is its own key; DefaultCoroutineExceptionHandler skips logging
 * whenever it is present.
 */
package com.mellano.module_common.extention.coroutine

import kotlin.coroutines.CoroutineContext

/**
 * 不把异常堆栈错误抛给客户端的标记
 */
object NoClientError : CoroutineContext.Element, CoroutineContext.Key<NoClientError> {
    override val key: CoroutineContext.Key<*> = this
}
