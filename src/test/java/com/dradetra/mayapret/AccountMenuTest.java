/*
 * Drives the Account tab's menu through the helpers of AppTest, tapping a row and checking what
 * opens. Store-page rows must load their URL in an AccountDetailsFragment and close with its back
 * button, the notification switch must persist and come back checked, and Rate the app must start
 * the market listing, switching to the web listing when only a browser can handle it.
 */
package com.dradetra.mayapret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.dradetra.mayapret.Fragment.AccountDetailsFragment;
import com.dradetra.mayapret.Fragment.NotificationFragment;

import org.junit.Test;

public class AccountMenuTest extends AppTest {

    @Test
    public void eachStorePageRowOpensItsUrlAndItsBackButtonClosesIt() {
        Object[][] rows = {
                {R.id.myAccountBtn, "account/login?return_url=%2Faccount/&"},
                {R.id.orderHistoryBtn, "account/?"},
                {R.id.aboutBtn, "pages/about-us/?"},
                {R.id.contactUsBtn, "pages/contact-us/?"},
                {R.id.shippingInfoBtn, "pages/shipping-policy/?"},
                {R.id.returnBtn, "pages/return-and-exchange-policy/?"},
                {R.id.privacyPolicyBtn, "pages/privacy-policy/?"},
                {R.id.termsOfUseBtn, "pages/terms-and-condition/?"},
        };
        // All rows share one activity, so the null check after each back tap keeps one row's page
        // from being found by the next row's checks.
        for (Object[] row : rows) {
            tapAccountRow((int) row[0]);
            Fragment page = accountPage();
            assertTrue(page instanceof AccountDetailsFragment);
            WebView web = page.requireView().findViewById(R.id.webView1);
            assertEquals("https://store.example/" + row[1] + "key=YOUR_ACCESS_KEY", shadowOf(web).getLastLoadedUrl());

            tapBackButton(page);
            assertNull(accountPage());
        }
        // Closing pages with their own back button must not finish the activity.
        assertFalse(activity.isFinishing());
    }

    /** The notification page, which opens over the tabs inside MainFragment's layout, or null. */
    Fragment notificationPage() {
        // A container inside MainFragment's layout, unlike accountDetails_Container used by
        // accountPage.
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainFragment_Container);
    }

    Switch openNotifications() {
        tapAccountRow(R.id.notificationBtn);
        assertTrue(notificationPage() instanceof NotificationFragment);
        return notificationPage().requireView().findViewById(R.id.switchBtn);
    }

    @Test
    public void notificationSwitchIsStoredAndShownAgain() {
        Switch switchBtn = openNotifications();
        assertFalse(switchBtn.isChecked());

        switchBtn.performClick();
        // Preferences file maya, key "true", default false: a true value can only come from the
        // click having written it.
        assertTrue(activity.getSharedPreferences("maya", Context.MODE_PRIVATE).getBoolean("true", false));

        tapBackButton(notificationPage());
        assertNull(notificationPage());
        // A fresh NotificationFragment reads the stored value back into its switch.
        assertTrue(openNotifications().isChecked());
    }

    @Test
    public void rateTheAppOpensTheMarketListingElseTheWebListing() {
        tapAccountRow(R.id.rateTheAppBtn);
        Intent market = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.dradetra.mayapret"), market.getData());

        // A phone with no store app: only a browser handles the web listing.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.dradetra.mayapret"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checking on, starting an intent that no activity resolves throws, so the
        // market intent now fails while the registered browser handles the web one.
        shadowOf(activity.getApplication()).checkActivities(true);

        tapAccountRow(R.id.rateTheAppBtn);
        assertEquals(web.getData(), nextStartedActivity().getData());
    }
}
