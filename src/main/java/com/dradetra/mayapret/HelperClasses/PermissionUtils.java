/*
 * Reads the result map of a multi-permission request and, when something was refused, shows a
 * popup that either opens the app's settings page or asks again. The launcher, permission list and
 * popup message come from the constructor and are reused by the popup callbacks.
 */
package com.dradetra.mayapret.HelperClasses;

import android.app.Activity;

import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PermissionUtils {

    /**
     * Launched again with the stored permission array when the user picks "Permission" in the
     * denied popup.
     */
    ActivityResultLauncher<String[]> mcallbackPermission;
    String[] permission;
    String permission_msg;
    public PermissionUtils(ActivityResultLauncher<String[]> callbackPermission , String[] permission , String permission_msg)
    {
        this.mcallbackPermission=callbackPermission;
        this.permission=permission;
        this.permission_msg=permission_msg;

    }

    /**
     * Returns true when no entry is false, so an empty map also gives true; otherwise it returns
     * false, and any later choice in a popup acts through its callback, not through this return
     * value.
     */
    public boolean checkPremissionResult(Activity activity, Map<String, Boolean> isGranted) {


        List<String> permissionStatus = new ArrayList<>();
        boolean isAllGranted = true;
        for (String key : isGranted.keySet()) {
            if (!isGranted.get(key)) {
                isAllGranted = false;
                // Only refused permissions are classified, and against the live system state
                // rather than the map.
                permissionStatus.add(Functions.getPermissionStatus(activity, key));

            }
        }

        // Blocked wins over denied: with one permission blocked and one denied, only the Settings
        // popup is shown.
        if (permissionStatus.contains("blocked")) {

            AllDialogs.showDoubleButtonAlert(activity, "Permission Alert",permission_msg, "Cancel", "Settings", true, new Callback() {
                        @Override
                        public void Error(String msg) {

                        }

                        @Override
                        public void onResponce(String responce) {
                            if (responce.equals("yes")) {
                                Functions.openSettingPermession(activity);

                            }
                        }
                    }
            );

            return false;
        } else if (permissionStatus.contains("denied")) {


            AllDialogs.showDoubleButtonAlert(activity, "Permission Alert",permission_msg, "Cancel", "Permission", true, new Callback() {
                        @Override
                        public void Error(String msg) {

                        }

                        @Override
                        public void onResponce(String responce) {
                            if (responce.equals("yes")) {
                                mcallbackPermission.launch(permission);
                            }
                        }
                    }
            );
            return false;

        } else {
            if (isAllGranted) {
                return true;
            }
        }

        // Reached when the map says refused but the live check now says granted, so the status is
        // "granted": the result is false and no popup is shown.
        return false;
    }
}
