/*
 * open builds each activity from its intent's component, answers a pending permission request as
 * fully granted, drains the main looper and follows every activity started in turn, returning the
 * last one's class name; the test opens the app twice with a wait for the cached config in
 * between.
 */
package com.telsabex.arrow.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;

import com.telsabex.arrow.vivo.keannConfig.dao.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * Starts the app as Android does: the manifest's launcher activity, a user who allows the
 * permissions it asks for, and each activity that is started in turn. It opens the app a second
 * time once the first open's config download has been saved. Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        // Log lines recorded before streaming is switched on, such as those of application
        // start-up, are only printed here.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("first open: on screen " + open(app));
        // Polls at most 50 × 100 ms = 5 s for a non-empty cached config; on timeout the second
        // open runs with whatever is cached.
        for (int i = 0; i < 50 && TextUtils.isEmpty(PreferencesHelper.getString(app, "ad_json_share")); i++) {
            Thread.sleep(100);
        }
        System.out.println("second open: on screen " + open(app));
    }

    private static String open(Application app) throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(intent);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            // The request is also recorded as a started intent; taking it off the queue keeps the
            // loop below from trying to build it.
            shadowOf(activity).getNextStartedActivity(); // the system's permission dialog
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Each new activity becomes the one whose started intents are read next, so a chain such
        // as splash then game is followed to its end.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
                next = shadowOf(activity).getNextStartedActivity()) {
            activity = start(next);
        }
        return activity.getClass().getName();
    }

    private static Activity start(Intent intent) throws Exception {
        // The intent must name a component; an implicit intent makes getComponent() null and this
        // line throws.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
