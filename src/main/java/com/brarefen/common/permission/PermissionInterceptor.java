package com.brarefen.common.permission;

import android.app.Activity;
import android.text.TextUtils;

import com.brarefen.common.util.ToastUtil;

import permissionkit.request.core.OnPermissionInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Before the system request, shows the texts that extraMap gives for the requested permissions
 * (permission to text), then lets the request go on.
 */
public class PermissionInterceptor implements OnPermissionInterceptor {

    private final Map<String, String> extraMap;

    public PermissionInterceptor(Map<String, String> extraMap) {
        this.extraMap = extraMap;
    }

    @Override
    public void launchPermissionRequest(Activity activity, List<String> permissions, Runnable request) {
        List<String> texts = new ArrayList<>();
        for (String permission : permissions) {
            if (extraMap != null && extraMap.get(permission) != null) {
                texts.add(extraMap.get(permission));
            }
        }
        if (!texts.isEmpty()) {
            ToastUtil.showTip(TextUtils.join("\n", texts));
        }
        request.run();
    }
}
