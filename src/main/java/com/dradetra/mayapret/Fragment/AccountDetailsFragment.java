/*
 * Shows one store web page in a WebView, chosen by a tag string that is stored in the fragment
 * arguments and read back in onCreateView. onCreateView inflates the layout, binds the WebView and
 * back button, enables JavaScript, then compares the tag against eight fixed values and loads the
 * matching URL. The hosting activity can call onBackPressed to step back through the WebView
 * history before leaving the fragment. The on-screen back button passes control to the activity's
 * own back handling.
 */
package com.dradetra.mayapret.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.dradetra.mayapret.R;

public class AccountDetailsFragment extends Fragment implements View.OnClickListener {

    /**
     * Root view from onCreateView; methodInitLayouts looks its children up in it, so it must be
     * assigned first.
     */
    View view;
    private WebView webView;
    RelativeLayout backBtn;
    /**
     * Copy of the "fromWhere" argument, refreshed on every onCreateView.
     */
    String fromWhere;

    /**
     * The tag must match one of the strings checked in onCreateView. Any other value leaves the
     * WebView blank, and null throws there. It is kept in the arguments, which the system hands
     * back to the no-argument constructor's fragment when it recreates this one.
     */
    public AccountDetailsFragment(String fromWhere) {
        Bundle args = new Bundle();
        args.putString("fromWhere", fromWhere);
        setArguments(args);
    }

    /**
     * The system calls this constructor when it recreates the fragment and restores the saved
     * arguments, so the tag is still found.
     */
    public AccountDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_account_details, container, false);
        // requireArguments throws IllegalStateException when no arguments were set, as with this
        // no-argument constructor used directly.
        fromWhere = requireArguments().getString("fromWhere");

        // Views must be bound here, before the listener is set and before webView is used below.
        methodInitLayouts();
        methodInitClickListener();

        webView.getSettings().setJavaScriptEnabled(true);

        // The tags are distinct, so at most one of these independent checks matches. A plain
        // WebViewClient keeps link navigation inside this WebView rather than handing it to
        // another app.
        if (fromWhere.equals("myAccountBtn")){
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl("https://store.example/account/login?return_url=%2Faccount/&key=YOUR_ACCESS_KEY");
        }

        if (fromWhere.equals("orderHistoryBtn")){
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl("https://store.example/account/?key=YOUR_ACCESS_KEY");
        }

        if (fromWhere.equals("aboutBtn")){
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl("https://store.example/pages/about-us/?key=YOUR_ACCESS_KEY");
        }

        if (fromWhere.equals("contactUsBtn")){
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl("https://store.example/pages/contact-us/?key=YOUR_ACCESS_KEY");
        }

        if (fromWhere.equals("shippingInfoBtn")){
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl("https://store.example/pages/shipping-policy/?key=YOUR_ACCESS_KEY");
        }

        if (fromWhere.equals("returnBtn")){
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl("https://store.example/pages/return-and-exchange-policy/?key=YOUR_ACCESS_KEY");
        }

        if (fromWhere.equals("privacyPolicyBtn")){
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl("https://store.example/pages/privacy-policy/?key=YOUR_ACCESS_KEY");
        }

        if (fromWhere.equals("termsOfUseBtn")){
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl("https://store.example/pages/terms-and-condition/?key=YOUR_ACCESS_KEY");
        }

        return view;
    }

    private void methodInitClickListener() {
        backBtn.setOnClickListener(this);
    }

    private void methodInitLayouts() {
        webView = view.findViewById(R.id.webView1);
        backBtn = view.findViewById(R.id.backBtn);
    }

    /**
     * True means the press was used for WebView history; false tells the caller to handle it.
     * Example: open the about page and follow one link, then the first press goes back to the
     * about page (true) and the second returns false.
     */
    public boolean onBackPressed() {

        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        else {
            return false;
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backBtn){
            // Takes the same path as the system back key, so the activity decides what closes.
            getActivity().onBackPressed();
        }
    }
}
