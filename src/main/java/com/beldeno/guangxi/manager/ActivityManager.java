/*
 * Singleton that, once init registers it with the Application, adds each created activity to a
 * list and removes it when destroyed. The two finish methods walk a copy of that list and call
 * finish on matching activities. Only the created and destroyed callbacks do anything.
 */
package com.beldeno.guangxi.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : Activity 管理类：记录存活的界面
 */
public final class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityManager sInstance = new ActivityManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return sInstance;
    }

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * 结束指定类的界面
     */
    public void finishActivity(Class<? extends Activity> clazz) {
        // Iterates over a copy, so the list can change during the loop, for example when a destroy
        // callback removes an entry, without ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(mActivities)) {
            // Exact class match: subclasses of clazz are not finished.
            if (activity.getClass() == clazz) {
                activity.finish();
            }
        }
    }

    /**
     * 结束所有界面，保留传入的类
     */
    public void finishAllActivities(Class<? extends Activity> kept) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            // Every instance of kept survives, and subclasses of kept are finished, since the test
            // is an exact class match.
            if (activity.getClass() != kept) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
