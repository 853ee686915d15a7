/*
 * Receives taps and long presses on a list item, with its position, item object and view.
 */
package com.dradetra.mayapret.HelperClasses;

import android.view.View;

public interface AdapterClickListener {

    public void onItemClick(int position, Object obj, View view);
    public void onLongItemClick(int position, Object obj, View view);
}
