/*
 * Stand-in for the runtime-permission library permissionkit, which no registry serves: a small
 * working replacement written from its callers in this project. Requests go to the system through
 * a headless fragment added under the caller's fragment.
 */
package permissionkit.request.core;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class PermissionRequester {

    private final Fragment fragment;
    private String[] permissions = new String[0];
    private OnPermissionInterceptor interceptor;

    private PermissionRequester(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PermissionRequester with(Fragment fragment) {
        return new PermissionRequester(fragment);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the system settings screen where these permissions are granted. */
    public static void startPermissionActivity(Context context, String... permissions) {
        boolean allFiles = Arrays.asList(permissions).contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        Intent intent = new Intent(allFiles ? Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                : Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public PermissionRequester permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequester interceptor(@Nullable OnPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        Runnable request = () -> fragment.getChildFragmentManager().beginTransaction()
                .add(new RequestFragment(permissions, callback), null).commitNow();
        if (interceptor != null) {
            interceptor.launchPermissionRequest(fragment.requireActivity(), Arrays.asList(permissions), request);
        } else {
            request.run();
        }
    }

    /** Asks the system once it is created, reports to the callback and removes itself. */
    public static class RequestFragment extends Fragment {

        private final String[] permissions;
        private final OnPermissionCallback callback;
        private final ActivityResultLauncher<String[]> launcher =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        public RequestFragment(String[] permissions, OnPermissionCallback callback) {
            this.permissions = permissions;
            this.callback = callback;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            launcher.launch(permissions);
        }

        private void onResult(Map<String, Boolean> results) {
            List<String> granted = new ArrayList<>();
            List<String> deniedForever = new ArrayList<>();
            for (String permission : permissions) {
                if (Boolean.TRUE.equals(results.get(permission))) {
                    granted.add(permission);
                } else if (!shouldShowRequestPermissionRationale(permission)) {
                    deniedForever.add(permission);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            boolean all = granted.size() == permissions.length;
            if (!granted.isEmpty()) {
                callback.onGranted(granted, all);
            }
            if (!all) {
                callback.onDenied(deniedForever, false);
            }
        }
    }
}
