/*
 * Binds contacts to rows of a RecyclerView and narrows them with a text search. The adapter keeps
 * two lists: list, which every search scans, and shownList, which getItemCount and
 * onBindViewHolder read. A Filter from getFilter builds the matches in performFiltering and hands
 * them to publishResults, which swaps shownList and rebinds every row. Each bound row shows an
 * optional header, an oval avatar with the name's first letter, the name and the number, and
 * reports taps to the given AdapterClickListener.
 */
package com.dradetra.mayapret.Adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradetra.mayapret.HelperClasses.AdapterClickListener;
import com.dradetra.mayapret.Models.ContactModel;
import com.dradetra.mayapret.R;

import java.util.ArrayList;

/**
 * Shows the given list, or the part of it that the search text matches.
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> implements Filterable {

    /**
     * The complete list; performFiltering only reads it, so each search starts from all contacts
     * rather than from the previous result.
     */
    ArrayList<ContactModel> list;
    /**
     * Starts as the same object as list; after a search it is either list itself (empty query) or
     * a new list of matches.
     */
    ArrayList<ContactModel> shownList;
    Context context;
    AdapterClickListener adapterClickListener;

    public ContactsAdapter(ArrayList<ContactModel> list, Context context, AdapterClickListener adapterClickListener) {
        this.list = list;
        this.shownList = list;
        this.context = context;
        this.adapterClickListener = adapterClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContactModel model = shownList.get(position);

        // Visibility and text are both set on every bind because holders are reused; e.g.
        // InviteTest's data shows header A above Ann and none above Amy.
        holder.tvHeader.setVisibility(model.getHeaderIndex() != -1 ? View.VISIBLE : View.GONE);
        holder.tvHeader.setText(model.getHeader());

        // A new drawable per bind, so changing one row's color can't recolor another row.
        GradientDrawable avatar = new GradientDrawable();
        avatar.setShape(GradientDrawable.OVAL);
        avatar.setColor(model.imagecolor);
        holder.tvAvatar.setBackground(avatar);
        // E.g. "9Lives" gives 9 and "ann" gives A.
        holder.tvAvatar.setText(model.getName().substring(0, 1).toUpperCase());

        holder.tvName.setText(model.getName());
        holder.tvNumber.setText(model.getNumber());

        holder.itemView.setOnClickListener(view -> adapterClickListener.onItemClick(position, model, view));
    }

    @Override
    public int getItemCount() {
        return shownList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Query and fields are lower-cased, so "bo" matches "Bob"; the number is matched
                // as text, so "010" matches "555-010-4040".
                String query = constraint.toString().toLowerCase();
                ArrayList<ContactModel> matches = list;
                if (!query.isEmpty()) {
                    matches = new ArrayList<>();
                    for (ContactModel model : list) {
                        if (model.getName().toLowerCase().contains(query) || model.getNumber().toLowerCase().contains(query)) {
                            matches.add(model);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread after performFiltering; a full refresh is needed because
                // the new list may differ in length and order.
                shownList = (ArrayList<ContactModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvHeader, tvAvatar, tvName, tvNumber;

        ViewHolder(View itemView) {
            super(itemView);
            tvHeader = itemView.findViewById(R.id.tvHeader);
            tvAvatar = itemView.findViewById(R.id.tvAvatar);
            tvName = itemView.findViewById(R.id.tvName);
            tvNumber = itemView.findViewById(R.id.tvNumber);
        }
    }
}
