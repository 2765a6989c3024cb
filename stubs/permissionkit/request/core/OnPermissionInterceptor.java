/*
 * Stand-in for the runtime-permission library permissionkit, which no registry serves: a small
 * working replacement written from its callers in this project.
 */
package permissionkit.request.core;

import android.app.Activity;

import java.util.List;

public interface OnPermissionInterceptor {

    /** Runs before the system request; calling request.run() lets it go on. */
    void launchPermissionRequest(Activity activity, List<String> permissions, Runnable request);
}
