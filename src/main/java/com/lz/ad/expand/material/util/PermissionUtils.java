/*
 * Checks and requests Android permissions and special access grants, and reports each outcome to
 * an IRequestListener. Ordinary runtime permissions go through requestPermission, which registers
 * a one-off result launcher for each call. That launcher is unregistered after the answer arrives
 * or when the activity is destroyed. Special grants, such as all-files access, exact alarms and
 * installing packages, instead open the matching settings screen through
 * ActivityUtils.requestActivityResult and read the state again when it returns. Version checks
 * choose the permission or mechanism that applies on the running Android release.
 */
package com.lz.ad.expand.material.util;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lz.ad.base.interf.IRequestListener;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Utility class for permissions and system settings handling
 */
public final class PermissionUtils {

    /**
     * Gives each registry key a unique suffix ("permission_rq0", "permission_rq1", and so on), so
     * overlapping requests never replace each other's launcher.
     */
    private static final AtomicInteger requestCounter = new AtomicInteger();

    /**
     * Check the permission to manage external storage.
     *
     * @param context Context.
     * @return Check status.
     */
    public static boolean isHaveManageStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return isHavePermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Check permission status.
     *
     * @param context    Context.
     * @param permission Permission name
     */
    public static boolean isHavePermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @param context     Context.
     * @param permissions Permission names
     */
    public static boolean isHavePermissions(Context context, String[] permissions) {
        // Stops at the first permission that is not granted. An empty array yields true.
        for (String permission : permissions) {
            if (!isHavePermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether exact alarms can be scheduled; always true below Android 12.
     *
     * @param context Context.
     * @return Check status.
     */
    public static boolean isHaveScheduleExactAlarm(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        return alarmManager.canScheduleExactAlarms();
    }

    /**
     * Obtain storage access permission (all files access on Android 11+, write external storage below).
     */
    public static void requestManageStorage(ComponentActivity activity, IRequestListener<String> listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                // When access is already granted, the listener is called at once and no settings
                // screen opens.
                listener.onSuccess(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                return;
            }
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
            // The settings screen's result code is ignored. Only the access state read after it
            // closes decides between success and failure.
            ActivityUtils.requestActivityResult(activity, intent, result -> {
                if (Environment.isExternalStorageManager()) {
                    listener.onSuccess(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                } else {
                    // -1 is the same code requestPermission sends for a permanent denial. There, 0
                    // marks a denial after which the user can still be asked again.
                    listener.onFailed(-1, null);
                }
            });
        } else {
            requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, listener);
        }
    }

    /**
     * Get photo access permissions
     */
    public static void requestMediaImages(ComponentActivity activity, IRequestListener<String> listener) {
        // On Android 13 and later, image reads need READ_MEDIA_IMAGES. Older releases use
        // READ_EXTERNAL_STORAGE.
        requestPermission(activity, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE,
            listener);
    }

    /**
     * Simplify permission acquisition
     */
    public static void requestPermission(ComponentActivity activity, String permission,
                                         IRequestListener<String> listener) {
        // An already granted permission skips the launcher entirely, so no registry entry is
        // created.
        if (isHavePermission(activity, permission)) {
            listener.onSuccess(permission);
            return;
        }
        // The result callback holds the activity only weakly, so a pending request does not keep a
        // finished activity alive.
        WeakReference<ComponentActivity> reference = new WeakReference<>(activity);
        // Both the result callback and the destroy observer can reach the launcher through this
        // holder. getAndSet(null) makes sure only the first of them unregisters it.
        AtomicReference<ActivityResultLauncher<String>> launcherRef = new AtomicReference<>();
        LifecycleEventObserver observer = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                // If the activity is destroyed before an answer arrives, the launcher is
                // unregistered here and the listener is never called.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    ActivityResultLauncher<String> launcher = launcherRef.getAndSet(null);
                    if (launcher != null) {
                        launcher.unregister();
                    }
                    source.getLifecycle().removeObserver(this);
                }
            }
        };
        // Registering directly with the registry, rather than through registerForActivityResult,
        // allows this call after the activity has already started.
        ActivityResultLauncher<String> launcher =
            activity.getActivityResultRegistry().register("permission_rq" + requestCounter.getAndIncrement(),
                new ActivityResultContracts.RequestPermission(), isGranted -> {
                    ActivityResultLauncher<String> current = launcherRef.getAndSet(null);
                    if (current != null) {
                        current.unregister();
                    }
                    // If the activity has been collected, the result is dropped without notifying
                    // the listener.
                    ComponentActivity owner = reference.get();
                    if (owner == null) {
                        return;
                    }
                    owner.getLifecycle().removeObserver(observer);
                    // After a denial, shouldShowRequestPermissionRationale is false once the
                    // system will no longer show the dialog, which gives -1. When it is true, the
                    // user may be asked again, which gives 0.
                    if (isGranted) {
                        listener.onSuccess(permission);
                    } else if (!ActivityCompat.shouldShowRequestPermissionRationale(owner, permission)) {
                        //User permanently denied the permission
                        listener.onFailed(-1, null);
                    } else {
                        listener.onFailed(0, null);
                    }
                });
        // The launcher is stored and the observer added before launching, so whichever clean-up
        // path runs first can find it.
        launcherRef.set(launcher);
        activity.getLifecycle().addObserver(observer);
        launcher.launch(permission);
    }

    /**
     * Access notification permission.<br>
     * (Android 13+ Manual application required)
     */
    public static void requestPostNotifications(ComponentActivity activity, IRequestListener<String> listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Below Android 13, notifications need no runtime grant, so success is reported with a
            // null permission name.
            listener.onSuccess(null);
            return;
        }
        requestPermission(activity, Manifest.permission.POST_NOTIFICATIONS, listener);
    }

    /**
     * Request the permission to schedule exact alarms; required from Android 12 on.
     */
    public static void requestScheduleExactAlarm(ComponentActivity activity, IRequestListener<String> listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Below Android 12, exact alarms need no grant, so success is reported at once with a
            // null permission name.
            listener.onSuccess(null);
            return;
        }
        // The callback below captures this same AlarmManager and reads it again after the settings
        // screen closes.
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager.canScheduleExactAlarms()) {
            listener.onSuccess(null);
            return;
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
            Uri.parse("package:" + activity.getPackageName()));
        // Success depends only on canScheduleExactAlarms after the screen closes, not on its
        // result code.
        ActivityUtils.requestActivityResult(activity, intent, result -> {
            if (alarmManager.canScheduleExactAlarms()) {
                listener.onSuccess(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            } else {
                listener.onFailed(-1, null);
            }
        });
    }

    /**
     * Request the permission to delete packages.
     */
    public static void requestDeletePackages(ComponentActivity activity, IRequestListener<String> listener) {
        requestPermission(activity, Manifest.permission.REQUEST_DELETE_PACKAGES, listener);
    }

    /**
     * Request the permission to install packages. From Android 8 on it is a special access that
     * the user allows on a settings screen, not a runtime permission.
     */
    public static void requestInstallPackages(ComponentActivity activity, IRequestListener<String> listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If installs are already allowed, the listener succeeds immediately without opening
            // settings.
            if (activity.getPackageManager().canRequestPackageInstalls()) {
                listener.onSuccess(Manifest.permission.REQUEST_INSTALL_PACKAGES);
                return;
            }
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName()));
            // As with all-files access, the state is read again when the screen closes.
            ActivityUtils.requestActivityResult(activity, intent, result -> {
                if (activity.getPackageManager().canRequestPackageInstalls()) {
                    listener.onSuccess(Manifest.permission.REQUEST_INSTALL_PACKAGES);
                } else {
                    listener.onFailed(-1, null);
                }
            });
        } else {
            // Before Android 8, the request goes through the ordinary runtime permission path in
            // requestPermission.
            requestPermission(activity, Manifest.permission.REQUEST_INSTALL_PACKAGES, listener);
        }
    }

}
