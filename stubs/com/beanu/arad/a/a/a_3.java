/*
 * Stand-in for a helper of the Arad library that no registry serves; its obfuscated names are
 * kept as the app calls them. It answers from the running app's package info.
 */
package com.beanu.arad.a.a;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zx.zhongguofazhipin2015081600001.application.AppContext;

public class a_3 {
    /** The running app's versionName. */
    public static String c() {
        Context context = AppContext.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
