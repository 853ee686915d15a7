/*
 * Hosts the store's main web pages in a WebView and reports page-load progress. onCreateView reads
 * the tag, binds views, enables JavaScript and loads the URL for one of three tags. Shop and cart
 * also replace the logo with a text title. A WebChromeClient forwards each progress value to
 * MainFragment.splashLoad when that static field is set. onBackPressed lets the host step back
 * through WebView history.
 */
package com.dradetra.mayapret.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dradetra.mayapret.R;

/**
 * Store web page selected by fromWhere, which is kept in the arguments so that a recreated fragment
 * loads it again. With the no-argument constructor and no arguments fromWhere is "", so no URL is
 * loaded.
 */
public class HomeFragment extends Fragment {


    View view;
    private WebView webView;
    String fromWhere = "";
    ImageView app_logo;
    TextView tvMaya;

    public HomeFragment() {
    }

    public HomeFragment(String fromWhere) {
        Bundle args = new Bundle();
        args.putString("fromWhere", fromWhere);
        setArguments(args);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_home, container, false);
        if (getArguments() != null) {
            // Overwrites the "" default only when arguments exist.
            fromWhere = getArguments().getString("fromWhere");
        }

        methodInitLayouts();
        methodInitClickListener();

        webView.getSettings().setJavaScriptEnabled(true);

        // The home page keeps the logo; the shop and cart branches swap it for a title.
        if (fromWhere.equals("fromHome")) {
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl("https://store.example/?key=YOUR_ACCESS_KEY");
        }
        if (fromWhere.equals("fromShop")) {
            webView.setWebViewClient(new WebViewClient());
            //Shop
            app_logo.setVisibility(View.GONE);
            tvMaya.setVisibility(View.VISIBLE);
            tvMaya.setText("SHOP");
            webView.loadUrl("https://store.example/collections/all/?key=YOUR_ACCESS_KEY");
        }
        if (fromWhere.equals("fromCart")) {
            webView.setWebViewClient(new WebViewClient());
            //cart
            app_logo.setVisibility(View.GONE);
            tvMaya.setVisibility(View.VISIBLE);
            tvMaya.setText("CART");
            webView.loadUrl("https://store.example/cart/?key=YOUR_ACCESS_KEY");
        }

        // Each progress change (0 to 100) is forwarded; the null check makes this a no-op when
        // nothing is listening on the static splashLoad.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if(MainFragment.splashLoad!=null) {
                    MainFragment.splashLoad.onComplete(newProgress);
                }
            }
        });

        return view;


    }

    private void methodInitClickListener() {

    }

    private void methodInitLayouts() {

        webView = view.findViewById(R.id.webView1);
        app_logo = view.findViewById(R.id.app_logo);
        tvMaya = view.findViewById(R.id.tvMaya);

    }

    /**
     * Returns true when a history step was taken, false when the caller should handle the press
     * itself.
     */
    public boolean onBackPressed() {

        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }
}
