/*
 * Binds a list of string lists to a RecyclerView, one inner ArrayList per row. Each row is
 * inflated from trueworddetailadapter and rendered by TrueWOrdHoulderDetailAdapter together with a
 * string-click listener.
 */
package com.brabevia.a.library.ui.ada;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevia.a.library.R;
import com.brabevia.a.library.ui.houlder.TrueWOrdHoulderDetailAdapter;
import com.brabevia.a.library.ui.intfac.OnClickStringListener;

import java.util.ArrayList;
import java.util.List;

public class TrueWOrdDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ArrayList<String>> lists = new ArrayList<>();

    public void setLists(List<ArrayList<String>> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy. Edits made through it change the rows' data
     * without telling the RecyclerView, so follow them with a notify call.
     */
    public List<ArrayList<String>> getLists() {
        return lists;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TrueWOrdHoulderDetailAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.trueworddetailadapter, parent, false));
    }

    OnClickStringListener clickStringListener;

    /**
     * The holder receives the whole inner list for the row and the listener as it stands at bind
     * time; a null listener set later is not seen until the row is bound again.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TrueWOrdHoulderDetailAdapter) holder).showTrueWOrdHoulderDetailAdapter(clickStringListener, lists.get(position));
    }

    public void setClickStringListener(OnClickStringListener clickStringListener) {
        this.clickStringListener = clickStringListener;
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }
}
