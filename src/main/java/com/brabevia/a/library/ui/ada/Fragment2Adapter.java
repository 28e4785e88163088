/*
 * Shows a list of Y_Dybean entries in a RecyclerView, each row inflated from fragment2adapter and
 * filled by FragmentHolder2Adapter. The owner supplies the list and two listeners, and binding
 * hands the holder the row's item, its position and both listeners.
 */
package com.brabevia.a.library.ui.ada;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevia.a.library.R;
import com.brabevia.a.library.bean.Y_Dybean;
import com.brabevia.a.library.ui.houlder.FragmentHolder2Adapter;
import com.brabevia.a.library.ui.intfac.OnClickStringListener;
import com.brabevia.a.library.ui.intfac.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class Fragment2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before any list is set. setDybeanList keeps the
     * caller's list object, not a copy, so later edits to it appear only after a notify call.
     */
    List<Y_Dybean> dybeanList = new ArrayList<>();

    public void setDybeanList(List<Y_Dybean> dybeanList) {
        this.dybeanList = dybeanList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FragmentHolder2Adapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment2adapter, parent, false));
    }

    OnClickStringListener onClickStringListener;

    public void setOnClickStringListener(OnClickStringListener onClickStringListener) {
        this.onClickStringListener = onClickStringListener;
    }

    /**
     * Listeners are read at bind time, so a listener set after a row is bound reaches that row
     * only when it is bound again. The cast holds because onCreateViewHolder builds only
     * FragmentHolder2Adapter.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((FragmentHolder2Adapter) holder).showFragmentHolder2Adapter(dybeanList.get(position), listener, position, onClickStringListener);
    }

    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dybeanList.size();
    }
}
