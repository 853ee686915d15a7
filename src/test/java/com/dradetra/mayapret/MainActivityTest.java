/*
 * Checks MainActivity end to end: the four tabs and their looks at start, the splash that opens
 * once the home page reaches 80 percent, tab selection loading each page while a swipe leaves the
 * page unchanged, the back button walking WebView history before closing a page or the app, and a
 * recreation keeping the loaded pages. Each test starts from the fresh activity AppTest builds.
 */
package com.dradetra.mayapret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dradetra.mayapret.Fragment.AccountDetailsFragment;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    /**
     * The home tab's URL; the shop and cart tabs use paths under the same address with the same
     * key.
     */
    static final String HOME_URL = "https://store.example/?key=YOUR_ACCESS_KEY";

    /**
     * The selected tab shows a filled icon and app_color text, the others an outline icon and
     * text_color; e.g. Home at start uses ic_home_filled.
     */
    void assertTabLook(int position, int iconRes, int colorRes) {
        View tab = tabLayout.getTabAt(position).getCustomView();
        ImageView icon = tab.findViewById(R.id.tabViewImage);
        TextView title = tab.findViewById(R.id.tabTextView);
        assertEquals(iconRes, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(ContextCompat.getColor(activity, colorRes), title.getCurrentTextColor());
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
        assertTabLook(0, R.drawable.ic_home_filled, R.color.app_color);
        assertTabLook(1, R.drawable.ic_shop, R.color.text_color);
        assertEquals(HOME_URL, shadowOf(page(0)).getLastLoadedUrl());
        // The splash covers the page until loading progress opens it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout).getVisibility());
    }

    @Test
    public void splashOpensOnceWhenThePageReaches80() {
        WebView home = page(0);
        View splash = activity.findViewById(R.id.linearLayout);
        View left = activity.findViewById(R.id.leftSideView);
        View right = activity.findViewById(R.id.rightSideView);
        View leftRect = activity.findViewById(R.id.vw_left_middle_rectangle);
        View rightRect = activity.findViewById(R.id.vw_right_middle_rectangle);

        // One below the threshold: no animation starts and the left rectangle keeps its margin.
        shadowOf(home).getWebChromeClient().onProgressChanged(home, 79);
        assertNull(right.getAnimation());
        assertTrue(((ViewGroup.MarginLayoutParams) leftRect.getLayoutParams()).rightMargin > 0);

        // At 80 both side panels start animating and the middle rectangles lose their inner
        // margins.
        shadowOf(home).getWebChromeClient().onProgressChanged(home, 80);
        Animation leftAnimation = left.getAnimation();
        Animation rightAnimation = right.getAnimation();
        assertNotNull(leftAnimation);
        assertNotNull(rightAnimation);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) leftRect.getLayoutParams()).rightMargin);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) rightRect.getLayoutParams()).leftMargin);

        // A later progress call starts nothing more.
        shadowOf(home).getWebChromeClient().onProgressChanged(home, 100);
        // The same objects mean no new animation started at 100, so the opening runs only once.
        assertSame(leftAnimation, left.getAnimation());
        assertSame(rightAnimation, right.getAnimation());

        // Before the looper runs, the delayed fade and the animation ends are still pending.
        assertEquals(View.VISIBLE, leftRect.getVisibility());
        assertEquals(View.VISIBLE, splash.getVisibility());

        // The 500 ms post and the panels' animations run to their end.
        idle();
        assertEquals(View.GONE, leftRect.getVisibility());
        assertEquals(View.GONE, rightRect.getVisibility());
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void tabsLoadTheirPagesAndSwipingDoesNotPage() {
        tabLayout.getTabAt(1).select();
        idle();
        ViewPager pager = activity.findViewById(R.id.mainViewPager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("https://store.example/collections/all/?key=YOUR_ACCESS_KEY", shadowOf(page(1)).getLastLoadedUrl());
        assertEquals("SHOP", ((TextView) tabPage(1).findViewById(R.id.tvMaya)).getText().toString());
        assertEquals(View.GONE, tabPage(1).findViewById(R.id.app_logo).getVisibility());
        assertTabLook(1, R.drawable.ic_shop_filled, R.color.app_color);
        assertTabLook(0, R.drawable.ic_home, R.color.text_color);

        tabLayout.getTabAt(2).select();
        idle();
        assertEquals("https://store.example/cart/?key=YOUR_ACCESS_KEY", shadowOf(page(2)).getLastLoadedUrl());
        assertTabLook(2, R.drawable.ic_cart_filled, R.color.app_color);
        assertTabLook(1, R.drawable.ic_shop, R.color.text_color);

        swipeLeft(pager);
        idle();
        // The drag did not change the page.
        assertEquals(2, pager.getCurrentItem());
    }

    /**
     * A synthetic drag at mid height: down at 90% of the width, ten moves 8% further left each
     * over 100 ms, then up at 10% at 120 ms; for a 480 px wide view that is 432 px to 48 px.
     */
    static void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        float from = view.getWidth() * 0.9f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from - i * view.getWidth() * 0.08f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, from - view.getWidth() * 0.8f, y, 0));
    }

    @Test
    public void backWalksTheTabsHistoryThenLeavesTheApp() {
        // Two history entries, so the page can go back once.
        followLink(page(0));
        activity.onBackPressed();
        idle();
        // The first back press steps the home page's WebView back and leaves the activity running.
        assertEquals(1, shadowOf(page(0)).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The next back press is handled by the activity, which finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWalksAnAccountPagesHistoryThenClosesIt() {
        tapAccountRow(R.id.aboutBtn);
        AccountDetailsFragment about = (AccountDetailsFragment) accountPage();
        WebView web = about.requireView().findViewById(R.id.webView1);
        followLink(web);

        activity.onBackPressed();
        idle();
        // Back first steps the store page's WebView back while the page stays open.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertSame(about, accountPage());

        activity.onBackPressed();
        idle();
        // The second back press closes the page, and the tabs remain.
        assertNull(accountPage());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rotationKeepsTheTabsPagesAndAnOpenStorePage() {
        tapAccountRow(R.id.aboutBtn);
        // Recreation passes saved state, so MainActivity adds no new MainFragment and the restored
        // fragments come back with their pages.
        controller.recreate();
        activity = controller.get();
        idle();

        assertEquals(HOME_URL, shadowOf(page(0)).getLastLoadedUrl());
        WebView about = accountPage().requireView().findViewById(R.id.webView1);
        // The reopened store page loads the same About URL.
        assertEquals("https://store.example/pages/about-us/?key=YOUR_ACCESS_KEY", shadowOf(about).getLastLoadedUrl());
    }
}
