/*
 * Process-wide stack of activities that keeps at most one instance per activity class. push
 * removes and finishes an older instance of the same class before adding the new one. pop removes
 * an activity only when it is present. getInstance, push and pop lock both the stack object and
 * the class.
 */
package com.alsalio.android.user.base;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity栈
 */
public final class ActivityStack extends Stack<Activity> {

    private static ActivityStack instance = null;

    protected ActivityStack() {
    }

    /**
     * 获取全局唯一单例
     */
    public static synchronized ActivityStack getInstance() {
        synchronized (ActivityStack.class) {
            if(instance == null) {
                instance = new ActivityStack();
            }
            return instance;
        }
    }

    /**
     * 添加Activity到栈中
     *
     * 在堆栈中相同类只会存在一个实例
     * 如果该Activity已在栈中, 则直接返回;
     * 如果栈中存在同类的其他实例, 则将其移除并结束,
     * 最后添加新的Activity
     */
    @Override
    public synchronized Activity push(Activity item) {
        // Example: the stack is [A1, B1] and push(A2) is called. A1 is removed and finished,
        // giving [B1, A2]. A later push(B1) returns B1 unchanged. When the finished activity is a
        // BaseActivityNoTitle, its finish calls pop, which finds it already gone. A null item is
        // not stored, and push returns null for it.
        if (item != null) {
            synchronized (ActivityStack.class) {
                Iterator<Activity> iter = iterator();
                while (iter.hasNext()) {
                    Activity activity = iter.next();
                    if (activity == item) {
                        return activity;
                    }
                    if (activity.getClass().equals(item.getClass())) {
                        iter.remove();
                        activity.finish();
                    }
                }
                return super.push(item);
            }
        } else {

            return null;
        }
    }

    /**
     * 从栈移除Activity对象
     */
    public synchronized boolean pop(Activity activity) {
        if (contains(activity)) {
            return remove(activity);
        } else {
            return false;
        }
    }
}
