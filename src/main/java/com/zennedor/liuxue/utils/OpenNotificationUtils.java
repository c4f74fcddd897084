/*
 * Reports whether the app may post notifications, and opens the app's system settings page. Both
 * checks reach non-public platform members by reflection and return false on the failures they
 * catch, so false means either disabled or unknown. isEnableV26 asks the notification service, and
 * isEnableV19 asks the app-ops service.
 */
package com.zennedor.liuxue.utils;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class OpenNotificationUtils {


    /**
     * Names of AppOpsManager members that isEnableV19 looks up by reflection. If a platform
     * version lacks either one, the lookup fails and the check returns false.
     */
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    public static boolean isEnableV26(Context context) {
        String ARE_NOTIFICATIONS_ENABLED = "areNotificationsEnabledForPackage";
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // getService returns the service object behind the manager;
            // areNotificationsEnabledForPackage is then looked up on it and called with this
            // package name and uid.
            Method getService = manager.getClass().getDeclaredMethod("getService");
            getService.setAccessible(true);
            Object service = getService.invoke(manager);
            ApplicationInfo info = context.getApplicationInfo();
            String pkgName = context.getApplicationContext().getPackageName();
            int uid = info.uid;
            Method areNotificationEnable =
                    service.getClass().getDeclaredMethod(ARE_NOTIFICATIONS_ENABLED, String.class, int.class);
            areNotificationEnable.setAccessible(true);
            // Exception is caught, so any reflective or remote failure yields false.
            return (boolean) areNotificationEnable.invoke(service, pkgName, uid);

        } catch (Exception e) {
            return false;
        }
    }


    public static boolean isEnableV19(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo mApplicationInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = mApplicationInfo.uid;
        Class appOpsClass;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            // OP_POST_NOTIFICATION is a static int constant, so the argument to get is ignored.
            // Its value is the op code passed to checkOpNoThrow together with this app's uid and
            // package.
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts; MODE_IGNORED or any other mode gives false.
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException |
                InvocationTargetException | IllegalAccessException e) {
            return false;
        }
    }

    /**
     * 打开通知设置，这个设置的入口是一种设置通知
     */
    public static void openPermissionSetting(Context context) {
        // Opens the system application details screen for this package, where notification
        // settings can be reached. The data URI has the form package:<package name>.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE) {
            context.startActivity(new Intent()
                    .setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                    .setData(Uri.fromParts("package", context.getPackageName(), null)));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            context.startActivity(new Intent()
                    .setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                    .setData(Uri.fromParts("package", context.getPackageName(), null)));
        }
    }
}
