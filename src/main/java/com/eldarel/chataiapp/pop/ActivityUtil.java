/*
 * Static Activity helpers: find the Activity behind a Context, check whether a component can be
 * resolved, and check whether an Activity is still usable.
 */
package com.eldarel.chataiapp.pop;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;

import com.eldarel.chataiapp.AppContent;

public class ActivityUtil {
    public static Activity getActivity(Context context) {
        if (context instanceof Activity) return ((Activity) context);
        // Walks the ContextWrapper base-context chain, checking the context and at most 16 base
        // contexts below it before returning null. A context that is neither an Activity nor a
        // wrapper also yields null.
        int count = 0;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (count > 15) return null;
            context = ((ContextWrapper) context).getBaseContext();
            count++;
        }
        return null;
    }

    public static boolean isActivityExists(String packageName, String className) {
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        // All three package-manager lookups must find the component, and AppContent.context must
        // be set before this is called.
        if (AppContent.context.getPackageManager().resolveActivity(intent, 0) == null
                || intent.resolveActivity(AppContent.context.getPackageManager()) == null
                || AppContent.context.getPackageManager().queryIntentActivities(intent, 0).size() == 0) {
            return false;
        }
        return true;
    }

    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return false;
        } else {
            // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return !activity.isFinishing() && !activity.isDestroyed();
            } else {
                return !activity.isFinishing();
            }
        }
    }
}
