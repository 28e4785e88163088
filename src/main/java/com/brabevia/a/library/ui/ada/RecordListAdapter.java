/*
 * Feeds MaoListBean items to a RecyclerView, inflating recordlistadapter rows and letting
 * RecordHolderListAdapter fill each one with its item, its position and the shared click listener.
 */
package com.brabevia.a.library.ui.ada;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevia.a.library.R;
import com.brabevia.a.library.bean.MaoListBean;
import com.brabevia.a.library.ui.houlder.RecordHolderListAdapter;
import com.brabevia.a.library.ui.intfac.OnClickListener;

import java.util.ArrayList;

public class RecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so the list shows no rows until setArrayList supplies data. The setter stores
     * the caller's list rather than a copy, then redraws every row.
     */
    private ArrayList<MaoListBean> arrayList = new ArrayList<>();

    public void setArrayList(ArrayList<MaoListBean> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordHolderListAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.recordlistadapter, parent, false));
    }

    /**
     * The listener is passed at bind time, so setting it after rows are bound affects them only
     * when they are bound again.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RecordHolderListAdapter) holder).showRecordHolderListAdapter(arrayList.get(position), onClickListener, position);
    }

    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
