/*
 * Reads facts about installed packages from the PackageManager: name, icon, system flag, signing
 * certificates and their digests, plus a full listing of installed apps as AppInfo objects. It
 * also starts apps, relaunches the current app and opens the uninstall screen. Overloads that take
 * only a Context pass the caller's own package name to the package-name variants, which do the
 * lookups. The three signature-digest methods all go through getAppSignatures and then
 * getSignatureHashes. No state is kept between calls.
 */
package com.lz.ad.expand.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.lz.ad.base.util.ByteUtil;
import com.lz.ad.expand.data.AppInfo;
import com.lz.ad.expand.util.security.EncryptUtil;

import java.util.ArrayList;
import java.util.List;

public final class AppUtil {
    
    /**
     * Hashes each signing certificate's raw bytes with the named digest and turns the digest into
     * colon-separated hex, one entry per certificate. A missing package or an empty signer array
     * gives an empty list, never null.
     */
    private static List<String> getSignatureHashes(Context context, String packageName, String type){
        List<String> hashes = new ArrayList<>();
        Signature[] signatures = getAppSignatures(context, packageName);

        if(signatures == null || signatures.length == 0)
            return hashes;

        for(Signature sig : signatures){
            byte[] data = sig.toByteArray();
            byte[] digest = EncryptUtil.hashTemplate(data, type);
            String hex = ByteUtil.bytes2HexString(digest);
            // 按照 AA:BB:CC 格式添加冒号
            String formatted = hex.replaceAll("(?<=[0-9A-F]{2})[0-9A-F]{2}", ":$0");
            hashes.add(formatted);
        }
        return hashes;
    }
    
    public static Drawable getAppIcon(Context context){
        return getAppIcon(context, context.getPackageName());
    }

    public static int getAppIconId(Context context){
        return getAppIconId(context, context.getPackageName());
    }
    
    public static String getAppName(Context context){
        return getAppName(context, context.getPackageName());
    }
    
    /**
     * Returns null when the package is not found. On API 28 and above, signing data comes from
     * SigningInfo. Older releases read the deprecated signatures field.
     */
    public static Signature[] getAppSignatures(Context context, String packageName){
        try{
            PackageManager packageManager = context.getPackageManager();
            if(Build.VERSION.SDK_INT >= 28){ // Android 9　(API 28)
                PackageInfo pkgInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                if(pkgInfo == null) return null;
                SigningInfo signingInfo = pkgInfo.signingInfo;
                // With several signers there is no rotation history, so the APK's current signers
                // are returned. With a single signer, the certificate history is returned, which
                // can list earlier rotated certificates as well as the current one.
                if(signingInfo.hasMultipleSigners()){
                    return signingInfo.getApkContentsSigners();
                }
                return signingInfo.getSigningCertificateHistory();
            }
            PackageInfo pkgInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if(pkgInfo == null) return null;
            return pkgInfo.signatures;
        } catch(PackageManager.NameNotFoundException e){
            Log.e("LZzz!LIB", "AppUtil.getAppSignatures() 异常!!", e);
            return null;
        }
    }

    public static List<String> getAppSignaturesMD5(Context context){
        return getAppSignaturesMD5(context, context.getPackageName());
    }
    
    public static List<String> getAppSignaturesSHA1(Context context){
        return getAppSignaturesSHA1(context, context.getPackageName());
    }
    public static List<String> getAppSignaturesSHA256(Context context){
        return getAppSignaturesSHA256(context, context.getPackageName());
    }

    /**
     * Lists every package the PackageManager reports, with flags 0, converted by buildAppInfo.
     * Entries that come back null are skipped, and a missing PackageManager yields an empty list.
     */
    public static List<AppInfo> getAppsInfo(Context context){
        List<AppInfo> list = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        if(pm == null) return list;
        // 获取所有已安装的包信息
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        for(PackageInfo packageInfo : packageInfos){
            AppInfo app = buildAppInfo(pm, packageInfo);
            if(app == null) continue;
            list.add(app);
        }
        return list;
    }

    /**
     * Reports the enabled flag, so a package that is installed but disabled also gives false. An
     * unknown package is caught and gives false.
     */
    public static boolean isAppInstalled(Context context, String packageName){
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationInfo(packageName, 0).enabled;
        } catch(PackageManager.NameNotFoundException e){
            return false;
        }
    }

    /**
     * True only when the result field from ShellUtil.execCmd for this command equals 0.
     */
    public static boolean isAppRoot(){
        return ShellUtil.execCmd("echo root", true).result == 0;
    }
    
    public static boolean isAppSystem(Context context){
        return isAppSystem(context, context.getPackageName());
    }

    /**
     * When IntentUtil returns no launch intent, the error is logged and nothing is started.
     */
    public static void launchApp(Context context, String packageName){
        Intent intent = IntentUtil.getLaunchAppIntent(context, packageName);
        if(intent == null){
            Log.e("LZzz!LIB", "打开的应用不存在 launcher activity");
            return;
        }
        context.startActivity(intent);
    }
    
    public static void relaunchApp(Context context){
        relaunchApp(context, false);
    }
    
    public static void uninstallApp(Context context, String packageName){
        context.startActivity(IntentUtil.getUninstallAppIntent(packageName));
    }
    
    /**
     * Copies version and package data from PackageInfo and label, icon, APK path, SDK levels and
     * the system flag from its ApplicationInfo.
     */
    private static AppInfo buildAppInfo(PackageManager pm, PackageInfo packageInfo){
        if(packageInfo == null) return null;
        
        String versionName = packageInfo.versionName;
        int versionCode = packageInfo.versionCode;
        String packageName = packageInfo.packageName;
        
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        // Without ApplicationInfo, the entry keeps package and version data but uses an empty name
        // and path, a null icon, -1 for both SDK levels and false for the system flag.
        if(applicationInfo == null)
            return new AppInfo(packageName, "", null, "", versionName, versionCode, -1, -1, false);
        
        String name = applicationInfo.loadLabel(pm).toString();
        Drawable icon = applicationInfo.loadIcon(pm);
        String path = applicationInfo.sourceDir;
        int sdk = applicationInfo.minSdkVersion;
        int tDk = applicationInfo.targetSdkVersion;
        // FLAG_SYSTEM is one bit in flags, so it is masked out rather than compared to the whole
        // value.
        boolean isSys = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        
        return new AppInfo(packageName, name, icon, path, versionName, versionCode, sdk, tDk, isSys);
    }
    
    /**
     * Unknown packages are logged and give null here, 0 from getAppIconId and "" from getAppName.
     * Callers must handle these fallbacks.
     */
    public static Drawable getAppIcon(Context context, String packageName){
        try{
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if(packageInfo == null){
                return null;
            }
            return packageInfo.applicationInfo.loadIcon(packageManager);
        } catch(PackageManager.NameNotFoundException e){
            Log.e("LZzz!LIB", "应用不存在!!!", e);
            return null;
        }
    }
    
    public static int getAppIconId(Context context, String packageName){
        try{
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if(packageInfo == null){
                return 0;
            }
            // This is the icon's resource id inside the target package's own resources, not the
            // caller's.
            return packageInfo.applicationInfo.icon;
        } catch(PackageManager.NameNotFoundException e){
            Log.e("LZzz!LIB", "应用不存在!!!", e);
            return 0;
        }
    }

    public static String getAppName(Context context, String packageName){
        try{
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if(packageInfo == null){
                return "";
            }
            return packageInfo.applicationInfo.loadLabel(packageManager).toString();
        } catch(PackageManager.NameNotFoundException e){
            Log.e("LZzz!LIB", "应用不存在!!!", e);
            return "";
        }
    }
    
    /**
     * The digest names passed here are handed unchanged to EncryptUtil.hashTemplate.
     */
    public static List<String> getAppSignaturesMD5(Context context, String packageName){
        return getSignatureHashes(context, packageName, "MD5");
    }

    public static List<String> getAppSignaturesSHA1(Context context, String packageName){
        return getSignatureHashes(context, packageName, "SHA1");
    }

    public static List<String> getAppSignaturesSHA256(Context context, String packageName){
        return getSignatureHashes(context, packageName, "SHA256");
    }

    /**
     * Unlike isAppInstalled, an unknown package is logged before false is returned.
     */
    public static boolean isAppSystem(Context context, String packageName){
        try{
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, 0);
            return (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch(PackageManager.NameNotFoundException e){
            Log.e("LZzz!LIB", "AppUtil.isAppSystem() 找不到对应的应用!!", e);
        }
        return false;
    }
    
    /**
     * Restarts the caller's own app from its launcher activity. When kill is true, it also ends
     * the current process after the start request is sent.
     */
    public static void relaunchApp(Context context, boolean kill){
        Intent intent = IntentUtil.getLaunchAppIntent(context, context.getPackageName());
        if(intent == null){
            Log.e("LZzz!LIB", "打开的应用不存在 launcher activity");
            return;
        }
        // NEW_TASK lets a non-Activity context start the activity, and CLEAR_TASK, which needs
        // NEW_TASK, discards the existing task so the app comes up fresh.
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        context.startActivity(intent);
        
        if(!kill) return;
        
        // Called only after startActivity so the launch request is already handed to the system
        // before this process dies. System.exit runs only if killProcess has not already ended the
        // process.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }
    
}
