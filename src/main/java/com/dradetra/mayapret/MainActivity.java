package com.dradetra.mayapret;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dradetra.mayapret.Fragment.AccountDetailsFragment;
import com.dradetra.mayapret.Fragment.MainFragment;

/**
 * The launcher: the tabs of MainFragment, with the pages opened from the Account menu above them.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new MainFragment()).commit();
        }
    }

    /**
     * An open store page and the current tab's page go back in their own history first.
     */
    @Override
    public void onBackPressed() {
        Fragment details = getSupportFragmentManager().findFragmentById(R.id.accountDetails_Container);
        if (details instanceof AccountDetailsFragment && ((AccountDetailsFragment) details).onBackPressed()) {
            return;
        }
        MainFragment mainFragment = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && mainFragment.getFragment() == 2) {
            return;
        }
        super.onBackPressed();
    }
}
