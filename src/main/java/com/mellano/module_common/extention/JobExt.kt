package com.mellano.module_common.extention

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job

/**
 * 任务发生异常的拓展函数
 */
fun Job.onException(block: (ex: Exception) -> Unit) =
        invokeOnCompletion { cause -> cause?.takeIf { it !is CancellationException }?.let { block.invoke(RuntimeException(it)) } }
