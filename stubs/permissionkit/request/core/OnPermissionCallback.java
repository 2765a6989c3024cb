/*
 * Stand-in for the runtime-permission library permissionkit, which no registry serves: a small
 * working replacement written from its callers in this project.
 */
package permissionkit.request.core;

import java.util.List;

public interface OnPermissionCallback {

    /** granted: the permissions granted; all: whether every requested one was. */
    void onGranted(List<String> granted, boolean all);

    /** deniedForever: the refused permissions the system will not ask for again; all is false. */
    void onDenied(List<String> deniedForever, boolean all);
}
