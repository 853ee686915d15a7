/*
 * Builds and shows a two-button popup from a custom layout and reports the user's choice to a
 * Callback as the string "yes" or "no".
 */
package com.dradetra.mayapret.HelperClasses;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.dradetra.mayapret.R;

public class AllDialogs {


    // show double button popup
    public static void showDoubleButtonAlert(Context context, String title, String message, String cancelButtonTxt, String successButtonText,boolean showNegButton, final Callback callback) {

        final Dialog dialog = new Dialog (context);
        // Back press or outside touch can cancel only when the negative button is shown; a cancel
        // like that closes the popup without calling the callback, so the caller gets neither
        // answer.
        dialog.setCancelable (showNegButton);
        dialog.setContentView(R.layout.show_double_button_new_popup_dialog);
        // A transparent window background lets the layout's own background show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // initialize controls of dialogue
        final TextView tvtitle = dialog.findViewById (R.id.tvtitle);
        final TextView tvMessage = dialog.findViewById (R.id.tvMessage);
        final TextView tvNegative = dialog.findViewById (R.id.tvNegative);
        final TextView tvPositive = dialog.findViewById (R.id.tvPositive);


        tvtitle.setText(title);
        tvMessage.setText (message);
        tvNegative.setText (cancelButtonTxt);
        tvPositive.setText (successButtonText);
        // With the negative button hidden the dialog is also not cancelable, so the positive
        // button is the only way to close it.
        tvNegative.setVisibility (showNegButton ? View.VISIBLE : View.GONE);
        tvNegative.setOnClickListener (new View.OnClickListener ( ) {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the answer is reported, so the callback can open
                // another screen or popup.
                dialog.dismiss ( );
                callback.onResponce("no");
            }
        });

        tvPositive.setOnClickListener (new View.OnClickListener ( ) {
            @Override
            public void onClick(View v) {
                dialog.dismiss ( );
                callback.onResponce("yes");
            }
        });


        dialog.show ( );
    }



}
