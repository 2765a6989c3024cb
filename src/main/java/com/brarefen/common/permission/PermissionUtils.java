/*
 * Wraps a runtime permission library and keeps a record of refusals through PreferenceUtils, keyed
 * by the permission string. requestWithRationale is the entry point. It returns early when
 * everything is granted, can check the record through requestPermissions, can show a rationale
 * dialog, and then asks through requestFromFragment. Refusals reported by the library are written
 * by markPermissionDenied and read back by isPermanentlyDenied. A grant clears the record by
 * storing an empty string.
 */
package com.brarefen.common.permission;

import permissionkit.request.core.OnPermissionCallback;
import permissionkit.request.core.PermissionRequester;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.brarefen.common.R;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogHelper;

import java.util.List;
import java.util.Map;

public class PermissionUtils {

    /**
     * Receives false when a permission is refused, when a dialog is cancelled, or when a refusal
     * is already on record.
     */
    public interface PermissionCallback {
        void onPermissionResult(boolean allGranted);
    }

    /**
     * An empty stored value means no refusal is on record. Otherwise the permission counts as
     * denied while DateUtils.compare of the current date against the stored value is zero or
     * negative, and it stops counting once compare turns positive.
     */
    public static boolean isPermanentlyDenied(Context context, String permission) {
        String v = PreferenceUtils.getString(context, permission, "");
        if (v.isEmpty()) {
            return false;
        } else {
            return DateUtils.compare(DateUtils.getNowDate(), v) <= 0;
        }
    }

    /**
     * @return true 存在已被永久拒绝的权限
     */
    public static boolean requestPermissions(Activity activity, boolean isMustPermission, PermissionCallback permissionCallback, String... permissions) {
        // Permissions are checked in order, and granted ones have their record cleared. The loop
        // stops at the first permission with a refusal on record, so permissions after it are
        // neither checked nor cleared.
        for (String permission : permissions) {
            if (hasPermissions(activity, permission)) {
                resetPermissionRecord(activity, permission);
                continue;
            }
            if (isPermanentlyDenied(activity, permission)) {
                // With isMustPermission the user is pointed to settings by a dialog. Confirming
                // opens settings without calling permissionCallback, so only cancelling reports
                // false.
                if (isMustPermission) {
                    String message = String.format(activity.getString(R.string.common_warn_permission_01),
                            PermissionNameUtils.getPermissionName(activity, permission));
                    DialogHelper.showConfirm(activity, activity.getString(R.string.common_title_06), message, new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // MANAGE_EXTERNAL_STORAGE goes to openSettings, which asks the library
                            // to start its permission activity. Every other permission opens the
                            // app details page.
                            if (permission.equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                                openSettings(activity, permission);
                            } else {
                                AppSettingsUtils.openAppDetails(activity);
                            }
                        }

                        @Override
                        public void cancel() {
                            permissionCallback.onPermissionResult(false);
                        }
                    });
                } else {
                    permissionCallback.onPermissionResult(false);
                }
                // True tells requestWithRationale to stop, because either a result was already
                // sent or the settings dialog is showing.
                return true;
            }
        }
        return false;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return PermissionRequester.isGranted(context, permissions);
    }

    /**
     * isBySelf only decides whether a PermissionInterceptor built from extraMap is attached.
     * Passing null leaves the library's default handling.
     */
    private static void requestFromFragment(Fragment fragment, boolean isBySelf, Map<String, String> extraMap, PermissionCallback permissionCallback, String... permissions) {
        PermissionRequester.with(fragment)
                .permission(permissions)
                .interceptor(isBySelf ? new PermissionInterceptor(extraMap) : null)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> hasPermission, boolean all) {
                        // The caller gets the library's all flag before the records of the
                        // just-granted permissions are cleared.
                        permissionCallback.onPermissionResult(all);
                        resetPermissionRecords(fragment.getContext(), hasPermission);
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, boolean all) {
                        // Each permission in the denied list gets a fresh refusal record. While
                        // isPermanentlyDenied returns true for it, requestPermissions will stop
                        // early.
                        for (String permission : deniedForever) {
                            markPermissionDenied(fragment.getContext(), permission);
                        }
                        permissionCallback.onPermissionResult(false);
                    }
                });
    }

    public static void requestWithRationale(Fragment fragment,

                                            boolean isBySelf,
                                            boolean isMustPermission,
                                            String rationaleTitle,
                                            String rationale,

                                            final boolean isManageExternalStorage,
                                            final Map<String, String> extraMap,
                                            PermissionCallback permissionCallback, String... permissions) {
        // If everything is already granted, the callback gets true at once, with no dialog and no
        // change to the records.
        if (hasPermissions(fragment.getContext(), permissions)) {
            permissionCallback.onPermissionResult(true);
            return;
        }
        // The record check runs only when isBySelf is set. A true result means requestPermissions
        // has already reported or shown its dialog.
        if (isBySelf && requestPermissions(fragment.getActivity(), isMustPermission, permissionCallback, permissions)) {
            return;
        }
        // Only required permissions get the rationale dialog first. The request itself receives
        // isManageExternalStorage as its interceptor switch.
        if (isMustPermission) {
            DialogHelper.showConfirm(fragment.getContext(), rationaleTitle, rationale, new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    requestFromFragment(fragment, isManageExternalStorage, extraMap, permissionCallback, permissions);
                }

                @Override
                public void cancel() {
                    permissionCallback.onPermissionResult(false);
                }
            });
        } else {
            requestFromFragment(fragment, isManageExternalStorage, extraMap, permissionCallback, permissions);
        }
    }

    public static void markPermissionDenied(Context context, String permission) {
        // Stores whatever DateUtils.getDateAfter(2) returns, and isPermanentlyDenied later
        // compares the current date against that value.
        PreferenceUtils.putString(context, permission, DateUtils.getDateAfter(2));
    }

    public static void openSettings(Context context, String... permissions) {
        PermissionRequester.startPermissionActivity(context, permissions);
    }

    private static void resetPermissionRecord(Context context, String permission) {
        // The empty string is the value isPermanentlyDenied treats as having no record.
        PreferenceUtils.putString(context, permission, "");
    }

    private static void resetPermissionRecords(Context context, List<String> permissions) {
        for (String permission : permissions) {
            PreferenceUtils.putString(context, permission, "");
        }
    }

}
