/*
 * Holds app-wide static values: the cached SharedPreferences filled by
 * Functions.getSharedPreference, preference names, a notification flag, and web addresses for the
 * store's tabs and info pages. Every address is on the same host and ends with the same key query
 * parameter.
 */
package com.dradetra.mayapret.HelperClasses;

import android.content.SharedPreferences;

public class Variables {

    // shared prefrence object
    public static SharedPreferences store_data_pref;
    /**
     * Null until Functions.getSharedPreference first runs, which then fills it and returns it
     * afterwards.
     */
    public static SharedPreferences sharedPreferences;

    // shared prefrence ky name
    public static String prefName = "maya";
    /**
     * Not final, so any class can change it, and it holds text rather than a boolean.
     */
    public static String notification_value = "true";
    /**
     * Renaming this points the app at a new, empty preferences file.
     */
    public static final String PREF_NAME = "pref_name";




//for website
    public static final String HomeTab = "https://shop.example/?key=APP_KEY_PLACEHOLDER";
    public static final String ShopTab = "https://shop.example/collections/accessories/?key=APP_KEY_PLACEHOLDER";
    public static final String CartTab = "https://shop.example/pages/contact-us/?key=APP_KEY_PLACEHOLDER";
    /**
     * The return_url value is percent-encoded (%2F decodes to /), and the key follows with &
     * because the query has already started with ?.
     */
    public static final String AccountTab = "https://shop.example/account/login?return_url=%2Faccount/&key=APP_KEY_PLACEHOLDER";


    public static final String orderHistory = "https://shop.example/account/?key=APP_KEY_PLACEHOLDER";
    public static final String shopLink = "https://shop.example/collections/all/?key=APP_KEY_PLACEHOLDER";
    public static final String cartLink = "https://shop.example/cart/?key=APP_KEY_PLACEHOLDER";

    /**
     * Same address as AccountTab, so a change to the login link must be made in both.
     */
    public static final String myAccount = "https://shop.example/account/login?return_url=%2Faccount/&key=APP_KEY_PLACEHOLDER";
    public static final String contactUs = "https://shop.example/pages/contact-us/?key=APP_KEY_PLACEHOLDER";
    public static final String about = "https://shop.example/pages/about-us/?key=APP_KEY_PLACEHOLDER";

    /**
     * Policy pages, each a separate constant with the same key suffix.
     */
    public static final String returnBtn = "https://shop.example/pages/return-and-exchange-policy/?key=APP_KEY_PLACEHOLDER";
    public static final String termsOfUse = "https://shop.example/pages/terms-and-condition/?key=APP_KEY_PLACEHOLDER";
    public static final String privacyPolicy = "https://shop.example/pages/privacy-policy/?key=APP_KEY_PLACEHOLDER";
    public static final String shippingInfo = "https://shop.example/pages/shipping-policy/?key=APP_KEY_PLACEHOLDER";



}
