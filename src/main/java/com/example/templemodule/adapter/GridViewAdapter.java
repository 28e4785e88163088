/*
 * Supplies a GridView with one cell per path, loaded through Glide, plus a trailing add cell while
 * fewer than max paths are present.
 */
package com.example.templemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.templemodule.R;

import java.util.List;

/**
 * The chosen photos, then an add cell while there are fewer than max.
 */
public class GridViewAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> paths;
    private final int max;

    public GridViewAdapter(Context context, List<String> paths, int max) {
        this.context = context;
        this.paths = paths;
        this.max = max;
    }

    @Override
    public int getCount() {
        // E.g. with max 9, 3 paths give 4 cells, the last being the add cell, and 9 paths give 9
        // cells with no add cell.
        return paths.size() < max ? paths.size() + 1 : paths.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so null here marks the add cell.
        return position < paths.size() ? paths.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        ImageView imageView = view.findViewById(R.id.grid_iv);
        if (position < paths.size()) {
            Glide.with(context).load(paths.get(position)).error(R.drawable.ic_placeholder).into(imageView);
        } else {
            // Clearing the recycled view's Glide request first keeps an earlier photo load from
            // replacing the add drawable.
            Glide.with(context).clear(imageView);
            imageView.setImageResource(R.drawable.y_add_photo);
        }
        return view;
    }
}
