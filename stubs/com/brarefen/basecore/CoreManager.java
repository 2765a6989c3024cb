/*
 * Plain stand-in for the ad service, which is not rebuilt here: it shows no ad and lets the
 * screens run.
 */
package com.brarefen.basecore;

import android.app.Activity;
import android.view.ViewGroup;

public class CoreManager {

    private static final CoreManager INSTANCE = new CoreManager();

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity) {
    }

    public void showInContainer(Activity activity, ViewGroup container) {
    }
}
