/*
 * Binds one record row: a relative time label built from the record's timestamp in seconds, its
 * title, a thumbnail loaded by Glide, and a play icon that reports the row position to the
 * caller's OnClickListener. The time bounds and labels match those in FragmentHolder2Adapter, so
 * changing one set means changing both to keep the two lists consistent.
 */
package com.brabevia.a.library.ui.houlder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brabevia.a.library.R;
import com.brabevia.a.library.bean.MaoListBean;
import com.brabevia.a.library.ui.intfac.OnClickListener;
import com.brabevia.a.library.utils.Y_DateAbaUtil;

import java.util.Date;

public class RecordHolderListAdapter extends RecyclerView.ViewHolder {
   TextView time_tv;
   TextView type_tv;
   ImageView vide_iv;
   ImageView play_iv;
    public RecordHolderListAdapter(@NonNull View itemView) {
        super(itemView);
        time_tv = itemView.findViewById(R.id.time_tv);
        type_tv = itemView.findViewById(R.id.type_tv);
        vide_iv = itemView.findViewById(R.id.vide_iv);
        play_iv = itemView.findViewById(R.id.play_iv);
    }

    public void showRecordHolderListAdapter(MaoListBean maoListBean, OnClickListener onClickListener,int position) {
        // Appending "000" turns the seconds into milliseconds. A record 20 minutes old (1,200,000
        // ms) falls under the 30-minute bound and shows 5分钟前.
        long dateTime = new Date().getTime() - Long.parseLong(maoListBean.getTime() + "000");
        if (dateTime <= 1000 * 5 * 60) {
            time_tv.setText("刚刚");
        } else if (dateTime <= 1000 * 30 * 60) {
            time_tv.setText("5分钟前");
        } else if (dateTime <= 1000 * 60 * 60) {
            time_tv.setText("1小时以内");
        } else if (dateTime <= 1000 * 60 * 120) {
            time_tv.setText("1小时前");
        } else if (dateTime <= 1000 * 60 * 240) {
            time_tv.setText("2小时前");
        } else if (dateTime <= 1000 * 60 * 720) {
            time_tv.setText("今天");
        } else if (dateTime <= 1000 * 60 * 1440) {
            time_tv.setText("昨天");
        } else {
            time_tv.setText(Y_DateAbaUtil.stampToDate2(Long.parseLong(maoListBean.getTime() + "000")));
        }
        type_tv.setText(maoListBean.getTitle());
        // Glide loads whatever the record URL points at into the thumbnail view.
        Glide.with(itemView.getContext()).load(maoListBean.getUrl())
                .into(vide_iv);
        // Only the play icon is clickable; the caller maps the position back to its own list.
        play_iv.setOnClickListener(v -> onClickListener.onItemClick(position));
    }
}
