/*
 * Static helpers for activities: toggle or hide the soft keyboard, swap a fragment into a
 * container, classify and check runtime permissions, open the app's settings page, and return one
 * shared SharedPreferences. PermissionUtils relies on getPermissionStatus and
 * openSettingPermession.
 */
package com.dradetra.mayapret.HelperClasses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dradetra.mayapret.R;

public class Functions {



    public static void showSoftKeyboard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService (Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so calling this while the keyboard is already
        // showing hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void hideSoftKeyboard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService (Context.INPUT_METHOD_SERVICE);

        //Find the currently focused view, so we can grab the correct window token from it.
        View view = context.getCurrentFocus ( );
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View (context);
        }
        imm.hideSoftInputFromWindow (view.getWindowToken ( ), 0);
    }


    public static void openFragment(Fragment fragment, FragmentManager fragmentManager, String tag, int container_id){
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The last two animations play when the back stack is popped, so going back slides the
        // other way.
        ft.setCustomAnimations(R.anim.in_from_right,
                R.anim.out_to_left,
                R.anim.in_from_left,
                R.anim.out_to_right);
        // Adding to the back stack under the tag lets back navigation restore the replaced
        // fragment; commit() runs later and throws if the activity has already saved its state.
        ft.replace(container_id, fragment,tag).addToBackStack(tag).commit();
    }



    // check permission status
    public static String getPermissionStatus(Activity activity,String permisstion) {


        String permisstionStatus="";
        // A refused permission is "denied" when the system would show a rationale and "blocked"
        // otherwise; the rationale check is also false for a permission never requested, so that
        // case is reported as "blocked" too.
        if (ContextCompat.checkSelfPermission(activity, permisstion) != PackageManager.PERMISSION_GRANTED) {

            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity,permisstion)) {

                permisstionStatus="blocked";

            }else {

                permisstionStatus="denied";

            }
        }
        else {

            permisstionStatus="granted";

        }


        return permisstionStatus;
    }


    // open setting to enable permisstion
    public static void openSettingPermession(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    // check permission granted or not
    public static boolean hasPermissions(Context context, String... permissions) {

        // Starts true, so a null context, a null array or an empty array gives true; the loop
        // stops at the first missing permission, e.g. {granted, refused} returns false.
        boolean hasPermission=true;
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    hasPermission=false;
                    break;
                }
                else
                {
                    hasPermission=true;
                }
            }
        }
        else
        {
            hasPermission=true;
        }


        return hasPermission;
    }

    /**
     * The first call creates the private preferences file named by Variables.PREF_NAME and caches
     * it in Variables; later calls return that object without using the context.
     */
    public static SharedPreferences getSharedPreference(Context context){

        if(Variables.sharedPreferences!=null)
        {
            return Variables.sharedPreferences;
        }
        else
            Variables.sharedPreferences=context.getSharedPreferences(Variables.PREF_NAME,Context.MODE_PRIVATE);

        return Variables.sharedPreferences;

    }
}
