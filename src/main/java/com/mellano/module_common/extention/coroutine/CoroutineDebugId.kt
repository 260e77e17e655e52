/*
 * A coroutine context element that tags a coroutine with a number; each instance takes the next
 * value from one process-wide counter, so the first one created gets 1.
 */
package com.mellano.module_common.extention.coroutine

import java.util.concurrent.atomic.AtomicLong

import kotlin.coroutines.CoroutineContext

/**
 * 协程运行标识，用于区分协程
 */
class CoroutineDebugId : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<CoroutineDebugId> {
        private val COROUTINE_ID = AtomicLong(0)
    }

    override val key: CoroutineContext.Key<*>
        get() = Key
    val id = COROUTINE_ID.incrementAndGet()

    override fun toString(): String {
        return "CoroutineDebugId:$id"
    }
}
