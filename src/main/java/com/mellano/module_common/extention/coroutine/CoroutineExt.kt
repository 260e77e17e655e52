/*
 * Launches coroutines tied to an Android host's lifecycle. Each launch variant first looks up a
 * stored main scope. On first use it creates one that runs on the main dispatcher under a
 * SupervisorJob, so a failing child does not cancel its siblings, and cancels it when the host
 * reaches ON_DESTROY. The block is then started through launchCoroutine, which adds the default
 * exception handler. BaseActivity and BaseFragment keep the scope in their own tags;
 * FragmentActivity keeps it in AppConstant, shared by every FragmentActivity, so a scope made by
 * one activity can run jobs launched from another.
 */
package com.mellano.module_common.extention.coroutine

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.mellano.module_common.AppConstant
import com.mellano.module_common.ui.BaseActivity
import com.mellano.module_common.ui.BaseFragment

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Tag key under which a host or AppConstant stores its main scope.
 */
private const val KEY_MAIN_COROUTINE = "KEY_MAIN_COROUTINE"

/**
 * BaseActivity 拓展函数
 * 绑定宿主，并在onDestroy时自动取消任务
 *
 * @param context   协程上下文
 * @param start     协程启动时机
 * @param block     函数体
 */
fun BaseActivity.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {

    // Reuses any scope already stored on this activity, so the lifecycle observer is added once
    // per activity rather than once per launch.
    val mainCoroutine = getActTag(KEY_MAIN_COROUTINE)
    val actMainCoroutine: CoroutineScope =
        if (mainCoroutine is CoroutineScope) {
            //存在，不重复绑定生命周期
            mainCoroutine
        } else {
            //不存在，绑定生命周期
            //创建
            val scope = createMainCoroutineScope()
            putActTag(KEY_MAIN_COROUTINE, scope)

            //生命周期管理
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(
                    source: LifecycleOwner,
                    event: Lifecycle.Event
                ) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        //关闭执行空间，取消任务
                        scope.cancel()
                        //移除绑定
                        lifecycle.removeObserver(this)
                    }
                }

            })
            scope
        }

    return actMainCoroutine.launchCoroutine(
        context = context,
        start = start,
        block = block
    )
}

/**
 * FragmentActivity 拓展函数，内容与 BaseActivity.launch 一致；
 *
 * 区别在于主协程作用域保存在 AppConstant 中，而不是保存在宿主上
 */
fun FragmentActivity.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {

    // The shared scope is reused only while it is active. Once the activity that created it is
    // destroyed, the scope is cancelled, and the next launch from any FragmentActivity builds a
    // new scope bound to that activity.
    val mainCoroutine = AppConstant.getActTag(KEY_MAIN_COROUTINE)
    val actMainCoroutine: CoroutineScope =
        if (mainCoroutine is CoroutineScope && mainCoroutine.isActive) {
            //存在，不重复绑定生命周期
            mainCoroutine
        } else {
            //不存在，绑定生命周期
            //创建
            val scope = createMainCoroutineScope()
            AppConstant.putActTag(KEY_MAIN_COROUTINE, scope)


            //生命周期管理
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(
                    source: LifecycleOwner,
                    event: Lifecycle.Event
                ) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        //关闭执行空间，取消任务
                        scope.cancel()
                        //移除绑定
                        lifecycle.removeObserver(this)
                    }
                }

            })
            scope
        }

    val job = actMainCoroutine.launchCoroutine(
        context = context,
        start = start,
        block = block
    )
    // When the shared scope came from another activity, that scope's cancellation is not tied to
    // this activity, so this activity cancels the job itself on ON_DESTROY. For example, activity
    // A creates the scope and B launches into it: B's destroy cancels only B's job, while A's
    // destroy cancels the whole scope.
    if (actMainCoroutine === mainCoroutine) {
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(
                source: LifecycleOwner,
                event: Lifecycle.Event
            ) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    job.cancel()
                    lifecycle.removeObserver(this)
                }
            }
        })
    }
    return job
}


/**
 * Fragment 拓展函数
 * 绑定宿主，并在onDestroy时自动取消任务
 *
 * @param context   协程上下文
 * @param start     协程启动时机
 * @param block     函数体
 */
fun BaseFragment.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {

    // Same lookup as the BaseActivity variant, but the scope is stored in the fragment's tags and
    // bound to its lifecycle.
    val mainCoroutine = getFragTag(KEY_MAIN_COROUTINE)
    val fragMainCoroutine: CoroutineScope =
        if (mainCoroutine is CoroutineScope) {
            //存在，不重复绑定生命周期
            mainCoroutine
        } else {
            //不存在，绑定生命周期
            //创建
            val scope = createMainCoroutineScope()
            putFragTag(KEY_MAIN_COROUTINE, scope)

            //生命周期管理
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(
                    source: LifecycleOwner,
                    event: Lifecycle.Event
                ) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        //关闭执行空间，取消任务
                        scope.cancel()
                        //移除绑定
                        lifecycle.removeObserver(this)
                    }
                }

            })
            scope
        }

    return fragMainCoroutine.launchCoroutine(
        context = context,
        start = start,
        block = block
    )
}

/**
 * 为 CoroutineScope 追加 协程启动 拓展函数
 * 创建并自动启动关联协程，协程的生命周期由关联任务(Job)来管理
 *
 * @param context   协程上下文
 * @param start     协程启动时机
 * @param block     函数体
 */
fun CoroutineScope.launchCoroutine(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // The caller's context is merged after the default handler. In plus, right-hand elements
    // replace left-hand ones with the same key, so a custom CoroutineExceptionHandler passed in
    // wins. NoClientError or CoroutineDebugId pass through for the default handler to read.
    return launch(
        context = combinedCoroutineContext(context),
        start = start,
        block = block
    )
}


/**
 * 构造默认的上下文：异常控制器
 * 当前使用的是自定义的控制器，如有需要可以使用系统默认的 CoroutineExceptionHandler
 *
 * @param context   协程上下文
 */
private fun combinedCoroutineContext(context: CoroutineContext): CoroutineContext {
    // 使用加号操作符重载，将多个 context 组装成 CombinedContext，方便管理
    return DefaultCoroutineExceptionHandler()
        .plus(context)
}


/**
 * 构造默认的协程上下文：主线程（immediate，已在主线程时直接执行）
 * 绑定父任务，任务停止将导致子任务全部停止
 *
 */
private fun createMainCoroutineScope(): CoroutineScope {
    // 使用加号操作符重载，将多个 context 组装成 CombinedContext，方便管理
    return CoroutineScope(SupervisorJob()+Dispatchers.Main.immediate)
}
