/*
 * Lists the device contacts that have phone numbers so the user can send one an SMS invitation.
 * onCreateView sets up a RecyclerView with a ContactsAdapter over the list field and links the
 * search box to the adapter's filter. It then checks READ_CONTACTS and loads at once if granted;
 * otherwise it requests the permission, and the callback loads when PermissionUtils accepts the
 * result. Loading runs in an AsyncTask: the background step builds a fresh list with section
 * headers from the contacts provider, and onPostExecute replaces the shared list's contents and
 * refreshes the adapter. Tapping a contact opens a messaging app addressed to its number.
 */
package com.dradetra.mayapret.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradetra.mayapret.Adapter.ContactsAdapter;
import com.dradetra.mayapret.HelperClasses.AdapterClickListener;
import com.dradetra.mayapret.HelperClasses.Functions;
import com.dradetra.mayapret.HelperClasses.PermissionUtils;
import com.dradetra.mayapret.Models.ContactModel;
import com.dradetra.mayapret.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

public class Contact_List_F extends Fragment implements View.OnClickListener {

    View view;
    RecyclerView contacts;
    ProgressBar pbar;
    ContactsAdapter adapter;
    EditText et_search;

    /**
     * Set in onCreateView and later used from the background thread to reach the content resolver.
     */
    Context context;
    /**
     * Colour values from a resource array; each loaded contact gets one at random.
     */
    int[] androidColors;
    /**
     * The adapter shows this same list instance, so it is changed only in onPostExecute on the
     * main thread, followed by notifyDataSetChanged.
     */
    ArrayList<ContactModel> list = new ArrayList<>();

    /**
     * Filled just before launch, and passed to PermissionUtils in the callback so it knows which
     * permissions were requested.
     */
    String[] permission_list;
    /**
     * Registered in a field initializer, which runs during construction, so registration comes
     * before the fragment is created as registerForActivityResult requires.
     */
    private ActivityResultLauncher<String[]> mPermissionResult =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    new ActivityResultCallback<Map<String, Boolean>>() {
                        @Override
                        public void onActivityResult(Map<String, Boolean> result) {

                            PermissionUtils permissionUtils = new PermissionUtils(mPermissionResult, permission_list, getString(R.string.contact_permission_required_to_show_the_list_of_your_contacts));
                            // PermissionUtils judges the result map; the list loads only when it
                            // returns true, and denial handling is left to that class.
                            if (permissionUtils.checkPremissionResult(getActivity(), result)) {
                                getContactList();
                            }
                        }
                    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_contact_list, container, false);


        context = getContext();
        /*Colors used for the contact avatars*/
        androidColors = context.getResources().getIntArray(R.array.androidcolors);

        contacts = view.findViewById(R.id.contacts);
        // Clicks deliver the item as an Object that is cast back to ContactModel; long clicks do
        // nothing.
        adapter = new ContactsAdapter(list, context, new AdapterClickListener() {
            @Override
            public void onItemClick(int position, Object object, View view) {
                ContactModel model = (ContactModel) object;
                inviteByMessage(model.Number);
            }

            @Override
            public void onLongItemClick(int position, Object object, View view) {
            }
        });

        contacts.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        contacts.setAdapter(adapter);
        et_search = view.findViewById(R.id.et_search);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change re-runs the adapter's filter with the whole current text.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        pbar = view.findViewById(R.id.pbar);
        view.findViewById(R.id.backBtn).setOnClickListener(this);
        // Called last because getContactList uses pbar and adapter, which are set above.
        checkContactReadPermision();

        return view;
    }

    public void inviteByMessage(String number) {
        // A smsto: URI with ACTION_SENDTO targets messaging apps, and the "sms_body" extra
        // prefills the message text.
        Uri uri = Uri.parse("smsto:" + number);
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
        smsIntent.putExtra("sms_body", "We are inviting you to use a ParcelTrack a Best Tracking Service Company in Pakistan.Follow this link for more details: https://tracker.example/");
        startActivity(smsIntent);
    }

    public void checkContactReadPermision() {
        int permCheck = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_CONTACTS);
        if (permCheck == PackageManager.PERMISSION_GRANTED) {
            getContactList();
        } else {
            permission_list = new String[]{Manifest.permission.READ_CONTACTS};
            mPermissionResult.launch(permission_list);
        }
    }


    /**
     * Only the number and display name columns are requested; their indexes are looked up by name
     * below.
     */
    private static final String[] PROJECTION =
            new String[]{
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
            };

    @SuppressLint("Range")
    private void getContactList() {
        // Shown before the background work starts and hidden again in onPostExecute.
        pbar.setVisibility(View.VISIBLE);

        AsyncTask AT = new AsyncTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Object doInBackground(Object[] objects) {
                // Filled here, off the main thread, and handed to the adapter's list in
                // onPostExecute.
                ArrayList<ContactModel> list = new ArrayList<>();
                ContentResolver cr = context.getContentResolver();
                // No selection and no sort order, so rows come in the provider's default order.
                // The header logic compares each row only with the previous kept row, so grouping
                // follows that order. A null cursor gives an empty list.
                Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION,
                        null, null, null);

                if (phones != null) {
                    try {
                        int numberIdx = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        int nameIdx = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                        while (phones.moveToNext()) {

                            String s = phones.getString(numberIdx);
                            String name = phones.getString(nameIdx);

                            // Strips whitespace, '*', '#' and '.'. Example: "+1 555 012.3456"
                            // becomes "+15550123456" (12 characters, kept), while "555 0123"
                            // becomes "5550123" (7 characters, dropped below).
                            s = s.replaceAll("[\\s*#.]", "");
                            if (s.length() > 7) {
                                ContactModel model = new ContactModel();
                                model.setName(name);
                                model.setNumber(s);

                                if (list.size() > 0) {

                                    // skip consecutive duplicates of the same number
                                    if (!list.get(list.size() - 1).Number.equalsIgnoreCase(model.getNumber())) {

                                        // Header is "#" for names starting with a digit, otherwise
                                        // the name's first character. headerIndex is the list
                                        // position when a row starts a new group and -1 when it
                                        // continues the previous one. Example: "Anna", "Alex",
                                        // "Ben" get "A"/0, "A"/-1, "B"/2. The comparison ignores
                                        // case, so "alex" after "Anna" stays in the group.
                                        if (Character.isDigit(model.getName().charAt(0)) && list.get(list.size() - 1).getHeader().equalsIgnoreCase("#")) {
                                            model.setHeader("#");
                                            model.setHeaderIndex(-1);

                                        } else {
                                            if (list.get(list.size() - 1).getHeader().equalsIgnoreCase(model.getName().substring(0, 1))) {
                                                model.setHeader(model.getName().substring(0, 1));
                                                model.setHeaderIndex(-1);

                                            } else {
                                                model.setHeader(Character.isDigit(model.getName().charAt(0)) ? "#" : model.getName().substring(0, 1));
                                                model.setHeaderIndex(list.size());

                                            }
                                        }

                                        // A new random colour is picked on each load, so avatar
                                        // colours can change between loads.
                                        model.imagecolor = androidColors[new Random().nextInt(androidColors.length)];


                                        list.add(model);

                                    }

                                } else {
                                    // The first kept row always starts a group, so its headerIndex
                                    // is 0.
                                    if (Character.isDigit(model.getName().charAt(0))) {
                                        model.setHeader("#");
                                        model.setHeaderIndex(list.size());
                                    } else {
                                        model.setHeader(model.getName().substring(0, 1));
                                        model.setHeaderIndex(list.size());
                                    }

                                    model.imagecolor = androidColors[new Random().nextInt(androidColors.length)];

                                    list.add(model);

                                }
                            }

                        }
                    } finally {

                        // Runs even if the loop throws, so the cursor is released on every path.
                        phones.close();

                    }
                }
                return list;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);

                // Runs on the main thread once the background loop has filled the whole list. The
                // shown list is replaced, so a second grant or call does not append the same
                // contacts again.
                list.clear();
                // The cast holds because doInBackground returns an ArrayList<ContactModel>.
                list.addAll((ArrayList<ContactModel>) o);
                adapter.notifyDataSetChanged();
                pbar.setVisibility(View.GONE);

            }
        };
        AT.execute();

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backBtn) {
            // The search box may still have focus, so the keyboard is hidden before leaving.
            Functions.hideSoftKeyboard(getActivity());
            getActivity().onBackPressed();
        }
    }
}
