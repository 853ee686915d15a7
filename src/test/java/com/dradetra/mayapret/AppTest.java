package com.dradetra.mayapret;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.dradetra.mayapret.Fragment.MainFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the app at its launcher activity, as the phone does, and ends it after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    ActivityController<MainActivity> controller;
    MainActivity activity;
    TabLayout tabLayout;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        tabLayout = activity.findViewById(R.id.tabLayout);
    }

    @After
    public void end() {
        controller.pause().stop().destroy();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    MainFragment mainFragment() {
        return (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** The view of the tab page at position. */
    View tabPage(int position) {
        return mainFragment().customPagerAdapter.getRegisteredFragment(position).requireView();
    }

    WebView page(int position) {
        return tabPage(position).findViewById(R.id.webView1);
    }

    /** The page's history: the loaded page, then one that a link led to. */
    static void followLink(WebView web) {
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("https://store.example/products/1");
    }

    /** Taps a row of the Account tab's menu. */
    void tapAccountRow(int rowId) {
        tabLayout.getTabAt(3).select();
        idle();
        tabPage(3).findViewById(rowId).performClick();
        idle();
    }

    /** The page open over the tabs, or null. */
    Fragment accountPage() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.accountDetails_Container);
    }

    void tapBackButton(Fragment page) {
        page.requireView().findViewById(R.id.backBtn).performClick();
        idle();
    }

    Intent nextStartedActivity() {
        return shadowOf(activity).getNextStartedActivity();
    }
}
