/*
 * Settings screen with one switch that stores a notification on/off flag in shared preferences.
 * methodInitLayouts opens the preference file into Variables.store_data_pref, sets the switch from
 * the saved value (default off) and saves every later change. The back button passes control to
 * the activity's back handling.
 */
package com.dradetra.mayapret.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.dradetra.mayapret.HelperClasses.Variables;
import com.dradetra.mayapret.R;

public class NotificationFragment extends Fragment implements View.OnClickListener {

    View view;
    RelativeLayout backBtn;
    Switch switchBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_notification, container, false);

        methodInitLayouts();
        methodInitClickListener();

        return view;
    }

    private void methodInitClickListener() {
        backBtn.setOnClickListener(this);
    }

    private void methodInitLayouts() {

        backBtn = view.findViewById(R.id.backBtn);
        switchBtn = view.findViewById(R.id.switchBtn);

        // The preferences object is kept in the shared Variables field.
        Variables.store_data_pref = getContext().getSharedPreferences(Variables.prefName, Context.MODE_PRIVATE);
        // The saved state is applied before the listener is attached, so restoring it does not
        // trigger a write.
        switchBtn.setChecked(Variables.store_data_pref.getBoolean(Variables.notification_value, false));

        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // apply saves asynchronously under Variables.notification_value, the same key read
                // above, so the switch shows the saved value the next time the screen opens.
                Variables.store_data_pref.edit().putBoolean(Variables.notification_value, isChecked).apply();

            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backBtn){
            getActivity().onBackPressed();
        }
    }
}
