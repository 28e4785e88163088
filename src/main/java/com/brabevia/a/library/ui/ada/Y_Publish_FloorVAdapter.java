/*
 * Fills a grid of photo slots from a list of Y_ImageBeam. A slot whose url is blank shows the add
 * drawable, and any other slot loads its url through Glide. The slot count is the list's size,
 * while max_position is only stored and read back through getMax_position. Taps report the slot
 * position, and long presses on photos are passed up to the parent list.
 */
package com.brabevia.a.library.ui.ada;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevia.a.library.R;
import com.brabevia.a.library.bean.Y_ImageBeam;
import com.brabevia.a.library.utils.StringUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo slots of a new post, at most max of them: a photo, or the add slot (an empty
 * Y_ImageBeam). A tap on a slot hands its position to the listener.
 */
public class Y_Publish_FloorVAdapter extends RecyclerView.Adapter<Y_Publish_FloorVAdapter.SlotHolder> {
    public interface OnItemClick {
        void OnItemClick(int position);
    }

    private final int max_position;
    private List<Y_ImageBeam> imageBeams = new ArrayList<>();
    private OnItemClick onItemClick;

    public Y_Publish_FloorVAdapter(int max_position) {
        this.max_position = max_position;
    }

    public int getMax_position() {
        return max_position;
    }

    /**
     * Stores the caller's list, not a copy, and redraws every slot.
     */
    public void setImageBeams(List<Y_ImageBeam> imageBeams) {
        this.imageBeams = imageBeams;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public SlotHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SlotHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.y_publish_floor_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SlotHolder holder, int position) {
        String url = imageBeams.get(position).getImg_url();
        // A null or blank url marks the add slot; e.g. two photos and one empty Y_ImageBeam give
        // three slots, the last an add button.
        if (StringUtils.isTxtNull(url)) {
            // Clearing any pending Glide load first keeps a recycled holder's earlier photo
            // request from landing over the add drawable. Removing the long-click listener stops
            // an add slot from raising the delete offer.
            Glide.with(holder.itemView).clear(holder.photo_iv);
            holder.photo_iv.setImageResource(R.drawable.y_add_photo);
            holder.photo_iv.setOnLongClickListener(null);
        } else {
            Glide.with(holder.itemView).load(url).error(R.drawable.ic_placeholder).into(holder.photo_iv);
            // A long press on a photo is the list's, whose listener offers to delete it.
            holder.photo_iv.setOnLongClickListener(v -> ((View) holder.itemView.getParent()).performLongClick());
        }
        // The position is captured at bind, and the listener must be set before any slot is
        // tapped.
        holder.photo_iv.setOnClickListener(v -> onItemClick.OnItemClick(position));
    }

    @Override
    public int getItemCount() {
        return imageBeams.size();
    }

    static class SlotHolder extends RecyclerView.ViewHolder {
        final ImageView photo_iv;

        SlotHolder(@NonNull View itemView) {
            super(itemView);
            photo_iv = itemView.findViewById(R.id.photo_iv);
        }
    }
}
