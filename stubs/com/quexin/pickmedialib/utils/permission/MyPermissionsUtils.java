package com.quexin.pickmedialib.utils.permission;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

/** Stand-in for the media picker's permission helper: goes on when granted, else asks the system. */
public class MyPermissionsUtils {

    public interface HavePermissionListener {
        void havePermission();

        void noPermission();
    }

    public static void requestPermissionsTurn(ComponentActivity activity, String tip, HavePermissionListener listener, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.havePermission();
            return;
        }
        activity.getActivityResultRegistry().register("permission: " + tip, new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            if (!result.isEmpty() && !result.containsValue(false)) listener.havePermission();
            else listener.noPermission();
        }).launch(permissions);
    }
}
