package com.dradetra.mayapret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dradetra.mayapret.Fragment.MainFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static final String HOME_URL = "https://store.example/?key=YOUR_ACCESS_KEY";

    MainActivity activity;
    TabLayout tabLayout;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tabLayout = activity.findViewById(R.id.tabLayout);
    }

    /** The WebView of the tab page at position. */
    WebView page(int position) {
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        Fragment fragment = main.customPagerAdapter.getRegisteredFragment(position);
        return fragment.requireView().findViewById(R.id.webView1);
    }

    @Test
    public void startShowsFourTabsAndLoadsTheHomePage() {
        assertEquals(4, tabLayout.getTabCount());
        String[] titles = {"Home", "Shop", "Cart", "Account"};
        for (int i = 0; i < 4; i++) {
            TextView title = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tabTextView);
            assertEquals(titles[i], title.getText().toString());
        }
        assertEquals(0, tabLayout.getSelectedTabPosition());
        ImageView homeIcon = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabViewImage);
        assertEquals(R.drawable.ic_home_filled, shadowOf(homeIcon.getDrawable()).getCreatedFromResId());
        assertEquals(HOME_URL, shadowOf(page(0)).getLastLoadedUrl());
    }
}
