/*
 * Checks a runtime permission and, on denial, may explain it in a bottom dialog that leads to the
 * app's system settings page. checkAndRequestPermissions reports a grant at once, or requests the
 * permission through RxPermissions. On denial, it reads a stored flag keyed by the permission name
 * to choose between showing the dialog and reporting false. The dialog's buttons write that flag
 * from the checkbox, so once a user ticks the checkbox, later denials skip the dialog.
 */
package com.cysano.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.cysano.common.CommonConfig;
import com.cysano.common.R;
import com.cysano.common.interfaces.PermissonCheckResultListener;
import com.cysano.common.permission.dialog.ApplyPermissionDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class PermissionUtil {


    /*
     * 使用RxPermission申请权限
     *
     * */
    public static void checkAndRequestPermissions(FragmentActivity activity,String permission,
                                                  final int REQUEST_PERMISSIONS_CODE,
                                                  final PermissonCheckResultListener resultListener,
                                                  boolean shouldShowTip){
        // An already granted permission reports true without any request or dialog.
        if (ActivityCompat.checkSelfPermission(activity, permission)
                != PackageManager.PERMISSION_GRANTED) {
            // The result arrives asynchronously in accept; the request code is only passed through
            // to the listener and plays no part in the request itself.
            new RxPermissions(activity).request(permission).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (!granted) {
                        //获取是否已经提示过
                        boolean isPrompted = (boolean) SharedPreferencesUtils.get(activity, permission, false);
                        if (!isPrompted) {
                            // Returns without calling the listener; on this path only the dialog's
                            // cancel button reports a result, and its settings button reports
                            // none.
                            showDiolog(activity,permission, REQUEST_PERMISSIONS_CODE, resultListener,shouldShowTip);
                            return;
                        } else {
                            if (resultListener != null) {
                                resultListener.checkResult(false, REQUEST_PERMISSIONS_CODE);
                            }
                        }
                    } else {
                        if (resultListener != null) {
                            resultListener.checkResult(true, REQUEST_PERMISSIONS_CODE);
                        }
                    }

                }
            });

        } else {
            if (resultListener != null) {
                resultListener.checkResult(true, REQUEST_PERMISSIONS_CODE);
            }

        }

    }



    /**
     * 显示处理权限弹窗
     */
    private static void showDiolog(final Activity context,final String permission, final int REQUEST_PERMISSIONS_CODE, final PermissonCheckResultListener resultListener,boolean shouldShowTip) {

        // Used inside the storage and phone-state messages. If the lookup fails it returns null,
        // and string concatenation then inserts the text null.
        String appName=getAppName(context);
        //弹出弹框说明具体功能
        String showTip = "";
        // Both storage permissions share one message and the location text comes from a string
        // resource. Any permission without a case gets a placeholder message addressed to
        // developers.
        switch (permission) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                showTip = "请在设置中开启存储空间权限，以正常使用"+appName+"功能";
                break;
            case Manifest.permission.CAMERA:
                showTip = "使用该功能需要拍照权限,请前往系统设置开启权限。";
                break;
            case Manifest.permission.RECORD_AUDIO:
                showTip = "使用该功能需要麦克风权限,请前往系统设置开启权限。";
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
                showTip = context.getResources().getString(R.string.location_text);
                break;
            case Manifest.permission.READ_PHONE_STATE:
                showTip = "\t\t"+appName+"需要使用电话权限以确定设备、系统版本和产品使用情况来提供不同的功能和体验，并帮助我们不断改进产品功能。";
                break;
            case Manifest.permission.READ_CALENDAR:
                showTip = "使用该功能需要访问日历权限,请前往系统设置开启权限。";
                break;
            case Manifest.permission.READ_CONTACTS:
                showTip = "使用该功能需要访问联系人权限,请前往系统设置开启权限。";
                break;
            case Manifest.permission.READ_SMS:
                showTip = "使用该功能需要读取短信/彩信权限,请前往系统设置开启权限。";
                break;
            case Manifest.permission.BODY_SENSORS:
                showTip = "使用该功能需要访问运动传感器权限,请前往系统设置开启权限。";
                break;

            default:
                showTip = "❗❗️❗️👉PermissionUtil类中未配置此权限的文案说明 请开发在该类中添加权限说明文案😁";
                break;
        }


        // Touching outside does not cancel it and it is docked at the bottom; the checkbox row
        // appears only when shouldShowTip is true.
        new ApplyPermissionDialog.Builder(context)
                .setCancelable(false)
                .setBottomLayout(true)
                .setShouldShowTip(shouldShowTip)
                .setMessage(showTip)
                .setOnCancelButtonClickListener("取消", new ApplyPermissionDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(ApplyPermissionDialog dialog, String title) {
                        // With no result listener, this click neither stores the flag nor reports
                        // a result, and it does not dismiss the dialog either.
                        if (resultListener != null) {
                            // The flag is written only when shouldShowTip is true, because
                            // otherwise the checkbox row is hidden. Storing false keeps the dialog
                            // coming back on later denials.
                            if (shouldShowTip) {
                                //存储已提示的标识，下次就不再申请
                                SharedPreferencesUtils.put(context, permission, dialog.getCheckBoxIsChecked());
                            }
                            resultListener.checkResult(false, REQUEST_PERMISSIONS_CODE);
                        }
                    }
                })
                .setOnOkButtonClickListener("去设置", new ApplyPermissionDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(ApplyPermissionDialog dialog, String title) {
                        if (shouldShowTip) {
                            //存储已提示的标识，下次就不再申请
                            SharedPreferencesUtils.put(context, permission, dialog.getCheckBoxIsChecked());
                        }
                        //去系统设置开启权限
                        if(!CommonConfig.sharedCommonConfig.market.equalsIgnoreCase("xiaomi")){
                            toSettingPermission(context);

                        }
                    }
                }).show();

    }


    /**
     * 跳转到对应操作系统权限授权页面
     */
    public static void toSettingPermission(Activity activity){
        // Opens this app's detail page in system settings, where its permissions can be changed;
        // the data URI uses the package scheme with this app's package name.
        Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri mPackageURI = Uri.parse("package:"+activity.getPackageName());
        mIntent.setData(mPackageURI);
        activity.startActivity(mIntent);
    }



    //获取应用安装包名称
    public synchronized static String getAppName(Context context) {
        // Returns the app's label, from its resource or as written in the manifest. Any failure is
        // printed and yields null.
        try {
            // Flags of 0 request only the basic package info, which still includes the
            // applicationInfo needed for the label.
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            return packageInfo.applicationInfo.loadLabel(packageManager).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
