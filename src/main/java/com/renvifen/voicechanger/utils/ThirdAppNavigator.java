/*
 * Opens one of two installed messaging apps from any Context, showing a short toast when
 * PackageUtils reports the app is not installed or when the launch throws.
 */
package com.renvifen.voicechanger.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;

public class ThirdAppNavigator {

    public static void startQQApp(Context context) {
        final String QQ_PACKAGE_NAME = "com.tencent.mobileqq";
        // Uses the package's default launch intent; a null intent, or a non-activity context
        // without the NEW_TASK flag, makes startActivity throw, and the catch turns that into a
        // toast.
        if (PackageUtils.isAppInstalled(context, QQ_PACKAGE_NAME)) {
            try {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(QQ_PACKAGE_NAME);
                context.startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showShort("跳转失败");
            }
        } else {
            ToastUtils.showShort("请先安装QQ客户端");
        }
    }


    public static void startWxApp(Context context) {
        final String WX_PACKAGE_NAME = "com.tencent.mm";
        if (PackageUtils.isAppInstalled(context, WX_PACKAGE_NAME)) {
            try {
                Intent intent = new Intent();
                // Targets the app's launcher activity explicitly, and NEW_TASK lets a non-activity
                // context start it.
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                context.startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showShort("跳转失败");
            }
        } else {
            ToastUtils.showShort("请先安装微信客户端");
        }
    }

}
