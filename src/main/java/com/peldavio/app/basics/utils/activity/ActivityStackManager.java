/*
 * Keeps one process-wide stack of activities so any code can find the top activity or close
 * activities by instance, by exact class or all at once. Callers push activities with
 * addActivityStack and take them out with removeActivityStack. The finish methods both remove the
 * entry and call finish on the activity.
 */
package com.peldavio.app.basics.utils.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * app Activity 栈管理工具类
 */

public class ActivityStackManager {

    /**
     * The holder class loads on the first getInstance call, so the single manager is created
     * lazily and only once.
     */
    private static class InstanceHolder {
        private static final ActivityStackManager MANAGER = new ActivityStackManager();
    }

    public static ActivityStackManager getInstance(){
        return InstanceHolder.MANAGER;
    }

    private ActivityStackManager(){
        activityStack = new Stack<>();
    }

    private static Stack<Activity> activityStack;

    /**
     * 添加activity到栈
     */
    public void addActivityStack(Activity activity){
        if(activity == null){
            return;
        }
        activityStack.add(activity);
    }

    /**
     * 移除activity栈
     */
    public void removeActivityStack(Activity activity){
        if(activity == null){
            return;
        }
        activityStack.remove(activity);
    }

    /**
     * 获取当前显示的activity
     */
    public Activity getCurrentActivityStack(){
        // Stack.lastElement throws NoSuchElementException when nothing has been added or
        // everything has been removed.
        return activityStack.lastElement();
    }

    /**
     * 指定需要关闭的activity
     */
    public void finishActivityStack(Activity activity){
        if(activity == null){
            return;
        }
        activityStack.remove(activity);
        activity.finish();
    }

    /**
     * 关闭指定类名的activity
     */
    public void finishActivityStackByClassName(Class<?> cls){
        if(cls == null){
            return;
        }
        // 遍历副本，避免在遍历时移除元素
        for (Activity activity : new ArrayList<>(activityStack)){
            // The class must match exactly, so activities of a subclass of cls are left open.
            if(cls.equals(activity.getClass())){
                finishActivityStack(activity);
            }
        }
    }

    /**
     * 关闭所有的activity
     */
    public void finishAllActivityStack(){
        // 遍历副本，避免在遍历时移除元素
        for (Activity activity : new ArrayList<>(activityStack)){
            finishActivityStack(activity);
        }
        activityStack.clear();
    }
}
