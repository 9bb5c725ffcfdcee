/*
 * Resolves the external storage root, creates files there, and builds a JSON device-id record
 * keyed by WMDEVICEID. Each device-id step is gated on WRITE_EXTERNAL_STORAGE, checked against
 * IAPCommon's application. Because the write helper stores nothing and the read helper returns an
 * empty string, each permitted generator call yields a new random UUID, and getHideFileWmDeviceId
 * always returns "".
 */
package com.velrania.pay.base.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.velrania.pay.base.iap.IAPCommon;

import java.io.File;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class HiddenFileUtils {
    private static final String mHideFile = ".defaultConfig.txt";
    /**
     * JSON key shared by the writer and the reader of the device id; changing it makes earlier
     * records unreadable.
     */
    public static final String WMDEVICEID = "w";

    /**
     * 返回创建的外部隐藏文件的父目录
     * @return 文件路径
     */
    public static String createHideFileDir(){
        // Stays empty if the storage call throws, and the existence check and directory creation
        // then run on that empty path.
        String hideFilePath = "";
        try {
            hideFilePath = Environment.getExternalStorageDirectory().getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(!fileIsExists(hideFilePath) ){
            createFileCatalogue(hideFilePath);
        }
        return hideFilePath;
    }

    /**
     * 创建文件
     * @return 返回隐藏文件
     */
    public static File createDefaultHideFile(String hideFileName){
        String hideFilePath = createHideFileDir();
        File hideFile = new File(hideFilePath, hideFileName);
        // The File is returned even when creation fails, so callers must check exists(); failures
        // only reach LogUtil, whose output is switched off.
        if(!hideFile.exists()){
            try {
                hideFile.createNewFile();
                LogUtil.e("hideFile", "隐藏文件创建成功");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e("hideFile", "隐藏文件创建失败");
            }
        }
        return hideFile;
    }

    /**
     * 写入默认隐藏文件，当前不写入任何数据，始终返回true
     */
    public static boolean writeDefaultHideFileContent(String content) {
        return true;
    }

    /**
     * 读取默认隐藏文件，当前始终返回空字符串
     */
    public static String readDefaultHideFileContent(){
        return "";
    }


    /**
     * 创建目录及其各级父目录
     *
     */
    public static void createFileCatalogue(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // A false result from mkdirs is ignored, so a directory that could not be created goes
            // unreported.
            file.mkdirs();
        }
    }

    /**
     * 判断文件是否存在
     */
    public static boolean fileIsExists(String strFile) {
        // Any exception, such as the NullPointerException from a null path, is reported as the
        // file not existing.
        try {
            File f=new File(strFile);
            if(!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 生成guid并写入默认隐藏文件
     */
    public static String generatorAndSaveWmDeviceIdToHideFile() {
        if(!isHasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            return "";
        }

        JSONObject jo = new JSONObject();
        // Returned even though nothing is stored, so two calls give different ids.
        String guid = UUID.randomUUID().toString();

        try {
            jo.put(WMDEVICEID, guid);
            writeDefaultHideFileContent(jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return guid;
    }

    /**
     * 从默认隐藏文件里读取设备id
     */
    public static String getHideFileWmDeviceId() {
        if (!isHasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return "";
        }

        String str = readDefaultHideFileContent();
        if(TextUtils.isEmpty(str)){
            return "";
        }
        try {
            JSONObject jo = new JSONObject(str);
            if (jo.has(WMDEVICEID)) {
                return jo.getString(WMDEVICEID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断是否拥有某些权限
     */
    public static boolean isHasPermission(String ... permissions){
        // True only when every listed permission is granted, and true when no permissions are
        // passed; IAPCommon's application must be available.
        boolean isHas = true;
        for (String permission : permissions) {
            if(ContextCompat.checkSelfPermission(IAPCommon.getInstance().getApplication(), permission) != PackageManager.PERMISSION_GRANTED){
                isHas = false;
            }
        }
        return isHas;
    }
}
