/*
 * Tests the Invite row of the Account menu against a fake contacts provider. The first test runs
 * the loading task by hand, waits for the progress bar to hide, then checks the cleaned rows, the
 * search filter and the SMS intent sent for a tapped contact. The second answers the permission
 * prompt with a denial, first while the app may still ask again and then when it may not, and
 * checks the Permission Alert dialog offered each time and the settings intent it leads to.
 */
package com.dradetra.mayapret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class InviteTest extends AppTest {

    /** The phone's contacts. */
    public static class Contacts extends ContentProvider {
        /**
         * Returns the same six rows for every query, whatever the URI, projection or selection,
         * including a repeated Bob and a three-digit number.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
            cursor.addRow(new Object[]{"9Lives", "555 010 6060"});
            cursor.addRow(new Object[]{"Ann", "555 010 2030"});
            cursor.addRow(new Object[]{"Amy", "555-010-4040"});
            cursor.addRow(new Object[]{"Bob", "5550105050"});
            cursor.addRow(new Object[]{"Bob", "5550105050"});
            cursor.addRow(new Object[]{"Cy", "123"});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    RecyclerView openInvite() {
        tapAccountRow(R.id.inviteBtn);
        return accountPage().requireView().findViewById(R.id.contacts);
    }

    /** Lets the contacts load in the background, then lays the list out. */
    void waitForContacts(RecyclerView list) throws InterruptedException {
        View progress = accountPage().requireView().findViewById(R.id.pbar);
        // Up to 200 passes of 10 ms, about 2 s, idling each pass so the load's posted result
        // reaches the main thread; the assertion after it fails if the bar is still showing.
        for (int i = 0; i < 200 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(View.GONE, progress.getVisibility());
        layOut(list);
    }

    /**
     * Idle first runs pending posts such as a filter's publishResults; the exact 480 by 800 px
     * measure and layout then binds the rows that fit, so findViewHolderForAdapterPosition can
     * find them.
     */
    static void layOut(RecyclerView list) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /**
     * Flattens a row into header, avatar letter, name and number, with "-" for a hidden header,
     * e.g. "- A Amy 555-010-4040".
     */
    static String row(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        TextView header = row.findViewById(R.id.tvHeader);
        TextView avatar = row.findViewById(R.id.tvAvatar);
        assertTrue(avatar.getBackground() instanceof GradientDrawable);
        return (header.getVisibility() == View.VISIBLE ? header.getText() : "-") + " " + avatar.getText() + " "
                + ((TextView) row.findViewById(R.id.tvName)).getText() + " " + ((TextView) row.findViewById(R.id.tvNumber)).getText();
    }

    @Test
    public void inviteListsCleanedContactsFiltersAndTextsTheTappedOne() throws InterruptedException {
        // Registered under ContactsContract.AUTHORITY, so the app's contact queries reach the fake
        // provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // Granted in advance, so the permission prompt never opens in this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        List<Runnable> background = new ArrayList<>();
        // AsyncTask work is queued in background instead of running, letting the test start the
        // load at a chosen moment.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        RecyclerView list = openInvite();
        // The list shown changes only when the loaded contacts are handed to it.
        background.remove(0).run();
        assertEquals(0, list.getAdapter().getItemCount());
        waitForContacts(list);

        // Six provider rows become four: the duplicate Bob and Cy with 123 are dropped, spaces
        // leave the numbers while dashes stay, and 9Lives sits under #.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("# 9 9Lives 5550106060", row(list, 0));
        assertEquals("A A Ann 5550102030", row(list, 1));
        assertEquals("- A Amy 555-010-4040", row(list, 2));
        assertEquals("B B Bob 5550105050", row(list, 3));

        ((EditText) accountPage().requireView().findViewById(R.id.et_search)).setText("bo");
        layOut(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("B B Bob 5550105050", row(list, 0));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent sms = nextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:5550105050"), sms.getData());
        assertTrue(sms.getStringExtra("sms_body").startsWith("We are inviting you"));

        tapBackButton(accountPage());
        assertNull(accountPage());
    }

    /** Refuses the permission in the phone's prompt, which the app must have just opened. */
    void refuse(boolean mayAskAgain) {
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStartedActivity().getAction());
        // True means the app may still explain and ask again; false means the user blocked further
        // prompts, which decides which dialog the app shows.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, mayAskAgain);
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.READ_CONTACTS})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED});
        // Delivers the denial the way a real answer comes back, through the activity's result
        // dispatch with the request code of the last permission request.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:",
                shadowOf(activity).getLastRequestedPermission().requestCode, Activity.RESULT_OK, answer);
        idle();
    }

    static Dialog permissionAlert(String yes) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Permission Alert", ((TextView) dialog.findViewById(R.id.tvtitle)).getText().toString());
        assertEquals("Cancel", ((TextView) dialog.findViewById(R.id.tvNegative)).getText().toString());
        assertEquals(yes, ((TextView) dialog.findViewById(R.id.tvPositive)).getText().toString());
        return dialog;
    }

    @Test
    public void refusedPermissionOffersToAskAgainOrTheSettings() {
        openInvite();
        refuse(true);
        // Tapping the positive button closes the dialog and requests again; the next refuse proves
        // this by expecting a new request intent.
        Dialog askAgain = permissionAlert("Permission");
        askAgain.findViewById(R.id.tvPositive).performClick();
        idle();

        assertFalse(askAgain.isShowing());
        // Now blocked from asking again, so the dialog offers Settings instead.
        refuse(false);
        Dialog settings = permissionAlert("Settings");

        settings.findViewById(R.id.tvNegative).performClick();
        assertFalse(settings.isShowing());
        // Cancel only dismisses; no activity is started.
        assertNull(nextStartedActivity());

        tapBackButton(accountPage());
        // Reopening the page asks for the permission again, since it is still not granted.
        openInvite();
        refuse(false);
        permissionAlert("Settings").findViewById(R.id.tvPositive).performClick();
        Intent open = nextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, open.getAction());
        // Settings open on this app's details page.
        assertEquals(Uri.parse("package:com.dradetra.mayapret"), open.getData());
    }
}
