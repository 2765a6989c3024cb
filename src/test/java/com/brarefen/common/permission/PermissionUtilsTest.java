/*
 * Robolectric tests of PermissionUtils.requestWithRationale run through a plain activity that
 * holds an empty fragment. Each step idles the main looper, so posted dialogs, toasts and
 * callbacks finish before the asserts. results collects every outcome the request reports, in
 * order. The cases cover a permission already granted, the explanation dialog before the system
 * request, a refusal stored as a date more than a day ahead, a stored refusal that leads to a
 * settings screen, and the interceptor text shown before the request.
 */
package com.brarefen.common.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.brarefen.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    private static final String CAMERA = Manifest.permission.CAMERA;
    private AppCompatActivity activity;
    private Fragment fragment;
    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it can hold fragments
        // and show dialogs.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new Fragment();
        // commitNow adds the fragment at once, so it is attached before the first request.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
    }

    private void request(boolean isBySelf, boolean isMustPermission, String permission) {
        PermissionUtils.requestWithRationale(fragment, isBySelf, isMustPermission, "需要权限", "用于拍照",
                false, null, results::add, permission);
        // Lets work posted to the main looper finish, so results and dialogs are in place before
        // the asserts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Null when no dialog has been shown in the current test.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(int button) {
        dialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void answerSystem(int grant) {
        // The last system request that Robolectric recorded; its request code routes the answer
        // back to the request in flight.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (grant == PackageManager.PERMISSION_GRANTED) {
            // Also grants the permission in the shadow application, so that later permission
            // checks see it granted, not only the result array.
            shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{grant});
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void grantedAnswersAtOnce() {
        // With the permission already held, the request reports true and shows no dialog.
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        request(true, true, CAMERA);
        assertEquals(Collections.singletonList(true), results);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rationaleDialogLeadsToTheSystemRequest() {
        request(false, true, CAMERA);
        // Refusing the explanation dialog reports false and never reaches the system request.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Collections.singletonList(false), results);
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // A stored date in the past no longer counts as a refusal (see 996 and 997), so this
        // second request shows the dialog again.
        PreferenceUtils.putString(activity, CAMERA, "2000-01-01 00:00:00");
        request(false, true, CAMERA);
        click(AlertDialog.BUTTON_POSITIVE);
        answerSystem(PackageManager.PERMISSION_GRANTED);
        assertEquals(true, results.get(1));
        // After a grant, the stored value is reset to an empty string.
        assertEquals("", PreferenceUtils.getString(activity, CAMERA, null));
    }

    @Test
    public void refusingForGoodIsRecordedForTwoDays() {
        request(false, false, CAMERA);
        answerSystem(PackageManager.PERMISSION_DENIED);
        assertEquals(Collections.singletonList(false), results);
        assertTrue(PermissionUtils.isPermanentlyDenied(activity, CAMERA));
        // The stored date is later than now plus one day; the fixed-width date strings compare in
        // date order.
        assertTrue(DateUtils.compare(PreferenceUtils.getString(activity, CAMERA, ""), DateUtils.getDateAfter(1)) > 0);

        // A date in the past counts as not permanently denied.
        PreferenceUtils.putString(activity, CAMERA, "2000-01-01 00:00:00");
        assertFalse(PermissionUtils.isPermanentlyDenied(activity, CAMERA));
    }

    @Test
    public void recordedDenialOffersTheSettingsScreen() {
        PermissionUtils.markPermissionDenied(activity, CAMERA);
        // With a stored refusal and a permission that is not required, the request reports false
        // at once and shows no dialog.
        request(true, false, CAMERA);
        assertEquals(Collections.singletonList(false), results);
        assertNull(ShadowDialog.getLatestDialog());

        // When the permission is required, the dialog text is common_warn_permission_01 filled in
        // with the system's label for the permission.
        request(true, true, CAMERA);
        String name = PermissionNameUtils.getPermissionName(activity, CAMERA);
        assertEquals(activity.getString(R.string.common_warn_permission_01, name),
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        click(AlertDialog.BUTTON_POSITIVE);
        // The positive button opens the app details settings screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // All-files access leads to its own settings screen, not the app details screen.
        PermissionUtils.markPermissionDenied(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        request(true, true, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void interceptorShowsTheTextsBeforeTheRequest() {
        // With the interceptor on and a text for CAMERA, a toast shows that text and then the
        // system request goes ahead.
        PermissionUtils.requestWithRationale(fragment, false, false, "需要权限", "用于拍照", true,
                Collections.singletonMap(CAMERA, "拍照需要相机权限"), results::add, CAMERA);
        ShadowLooper.idleMainLooper();
        assertEquals("拍照需要相机权限", ShadowToast.getTextOfLatestToast());
        answerSystem(PackageManager.PERMISSION_GRANTED);
        assertEquals(Collections.singletonList(true), results);
    }
}
