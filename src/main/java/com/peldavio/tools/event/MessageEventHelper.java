/*
 * Walks the owner's class and then each superclass, and stops at the first class whose name starts
 * with java., javax., android., androidx. or kotlin. Each instance method that carries @Subscribe
 * and takes exactly one parameter is passed to the callback once, together with the owner and that
 * parameter type. A subclass is scanned before its superclasses, so an override in the subclass
 * shadows the method with the same name and parameter type higher up.
 */
package com.peldavio.tools.event;

import android.webkit.ValueCallback;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

/**
 * 查找订阅者（含父类）中带 @Subscribe、只有一个参数的方法，每个方法交给 callback 一次
 */
class MessageEventHelper {

    static void traversal(Object owner, ValueCallback<MessageReflectInfo> callback) {
        // A null owner or callback leaves nothing to report, so the walk does not start.
        if (owner == null || callback == null) {
            return;
        }
        Class<?> clz = owner.getClass();
        // 子类重写的方法只登记一次（反射调用父类方法也会走到子类）
        Set<String> seen = new HashSet<>();
        while (clz != null && !isSystemClass(clz.getName())) {
            for (Method method : clz.getDeclaredMethods()) {
                if (!method.isAnnotationPresent(Subscribe.class) || Modifier.isStatic(method.getModifiers())) {
                    continue;
                }
                Class<?>[] parameterTypes = method.getParameterTypes();
                if (parameterTypes.length != 1) {
                    continue;
                }
                // The key is the name plus the parameter type, for example
                // onEvent(java.lang.String), so a second method with that key further up is
                // skipped.
                if (!seen.add(method.getName() + "(" + parameterTypes[0].getName() + ")")) {
                    continue;
                }
                // This lets the method be invoked later by reflection even when it is private or
                // its class is not public.
                method.setAccessible(true);
                callback.onReceiveValue(new MessageReflectInfo(owner, method, parameterTypes[0]));
            }
            clz = clz.getSuperclass();
        }
    }

    private static boolean isSystemClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.") || name.startsWith("kotlin.");
    }
}
