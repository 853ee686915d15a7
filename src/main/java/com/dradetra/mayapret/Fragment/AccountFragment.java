/*
 * Account menu: a list of rows, each opening a destination. onCreateView inflates the layout,
 * binds the eleven rows and registers this fragment as their single click listener; onClick
 * switches on the clicked view id. Most rows open AccountDetailsFragment with a tag spelled like
 * the row id, and that fragment maps the tag to a web page. The notification row opens
 * NotificationFragment, invite opens the contact list, and rate-the-app starts an app-store
 * intent. Fragments open through Functions.openFragment with the activity's fragment manager, an
 * empty tag and a target container id.
 */
package com.dradetra.mayapret.Fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.dradetra.mayapret.HelperClasses.Functions;
import com.dradetra.mayapret.R;

public class AccountFragment extends Fragment implements View.OnClickListener {

    View view;

    /**
     * Each row is looked up in methodInitLayouts and given this listener in
     * methodInitClickListener; a row added here needs an entry in both and a case in onClick.
     */
    RelativeLayout myAccountBtn, orderHistoryBtn, aboutBtn, contactUsBtn, shippingInfoBtn, returnBtn,
            inviteBtn, rateTheAppBtn, privacyPolicyBtn, termsOfUseBtn, notificationBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_account, container, false);

        // methodInitLayouts must run first, because methodInitClickListener calls methods on the
        // fields it fills.
        methodInitLayouts();
        methodInitClickListener();

        return view;
    }


    private void methodInitClickListener() {

        myAccountBtn.setOnClickListener(this);
        orderHistoryBtn.setOnClickListener(this);
        notificationBtn.setOnClickListener(this);
        aboutBtn.setOnClickListener(this);
        contactUsBtn.setOnClickListener(this);
        shippingInfoBtn.setOnClickListener(this);
        returnBtn.setOnClickListener(this);
        inviteBtn.setOnClickListener(this);
        rateTheAppBtn.setOnClickListener(this);
        privacyPolicyBtn.setOnClickListener(this);
        termsOfUseBtn.setOnClickListener(this);

    }

    private void methodInitLayouts() {

        myAccountBtn = view.findViewById(R.id.myAccountBtn);
        orderHistoryBtn = view.findViewById(R.id.orderHistoryBtn);
        aboutBtn = view.findViewById(R.id.aboutBtn);
        contactUsBtn = view.findViewById(R.id.contactUsBtn);
        shippingInfoBtn = view.findViewById(R.id.shippingInfoBtn);
        returnBtn = view.findViewById(R.id.returnBtn);
        inviteBtn = view.findViewById(R.id.inviteBtn);
        rateTheAppBtn = view.findViewById(R.id.rateTheAppBtn);
        privacyPolicyBtn = view.findViewById(R.id.privacyPolicyBtn);
        termsOfUseBtn = view.findViewById(R.id.termsOfUseBtn);
        notificationBtn = view.findViewById(R.id.notificationBtn);

    }

    /**
     * Only reports the state and pops nothing: true when the parent fragment manager's back stack
     * has 0 entries, false for 1 or more.
     */
    public boolean onBackPressed() {
        return getParentFragmentManager().getBackStackEntryCount() == 0;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.myAccountBtn:
                // The tag must match a string checked in AccountDetailsFragment.onCreateView
                // exactly, or the page stays blank.
                Functions.openFragment(new AccountDetailsFragment("myAccountBtn"), getActivity().getSupportFragmentManager(), "", R.id.accountDetails_Container);
                break;
            case R.id.orderHistoryBtn:
                Functions.openFragment(new AccountDetailsFragment("orderHistoryBtn"), getActivity().getSupportFragmentManager(), "", R.id.accountDetails_Container);
                break;
            case R.id.notificationBtn:
                // Unlike the rows that open in accountDetails_Container, this one targets
                // mainFragment_Container.
                Functions.openFragment(new NotificationFragment(), getActivity().getSupportFragmentManager(), "", R.id.mainFragment_Container);
                break;
            case R.id.aboutBtn:
                Functions.openFragment(new AccountDetailsFragment("aboutBtn"), getActivity().getSupportFragmentManager(), "", R.id.accountDetails_Container);
                break;
            case R.id.contactUsBtn:
                Functions.openFragment(new AccountDetailsFragment("contactUsBtn"), getActivity().getSupportFragmentManager(), "", R.id.accountDetails_Container);
                break;
            case R.id.shippingInfoBtn:
                Functions.openFragment(new AccountDetailsFragment("shippingInfoBtn"), getActivity().getSupportFragmentManager(), "", R.id.accountDetails_Container);
                break;
            case R.id.returnBtn:
                Functions.openFragment(new AccountDetailsFragment("returnBtn"), getActivity().getSupportFragmentManager(), "", R.id.accountDetails_Container);
                break;
            case R.id.inviteBtn:
                // The contact list opens in the same container as the detail pages.
                Functions.openFragment(new Contact_List_F(), getActivity().getSupportFragmentManager(), "", R.id.accountDetails_Container);
                break;
            case R.id.rateTheAppBtn:
                // A market: URI asks an installed app-store app for this package's listing. The id
                // comes from the running activity, so it follows the app's package name.
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY drops the store screen from history once the user leaves it;
                // MULTIPLE_TASK with NEW_DOCUMENT starts it in its own task.
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    // When no app handles the market: scheme, the same package id is opened as a
                    // web page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }
                break;
            case R.id.privacyPolicyBtn:
                Functions.openFragment(new AccountDetailsFragment("privacyPolicyBtn"), getActivity().getSupportFragmentManager(), "", R.id.accountDetails_Container);
                break;
            case R.id.termsOfUseBtn:
                Functions.openFragment(new AccountDetailsFragment("termsOfUseBtn"), getActivity().getSupportFragmentManager(), "", R.id.accountDetails_Container);
                break;

        }

    }
}
