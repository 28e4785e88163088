/*
 * Binds one feed post to its row: avatar, nickname, a relative time label, text, an image grid and
 * a like button. The number of images picks the grid's column count here and also drives a new
 * child adapter each time. Clicks on the more icon, the like label and the avatar all go to one
 * OnItemClickListener with the clicked view and the row position. Image clicks pass the image URL
 * outward through the OnClickStringListener.
 */
package com.brabevia.a.library.ui.houlder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevia.a.library.R;
import com.brabevia.a.library.bean.Y_Dybean;
import com.brabevia.a.library.ui.ada.YAFragmentChildTwoAdapter;
import com.brabevia.a.library.ui.intfac.OnClickStringListener;
import com.brabevia.a.library.ui.intfac.OnItemClickListener;
import com.brabevia.a.library.utils.GlideRoundTransUtils;
import com.brabevia.a.library.utils.Y_DateAbaUtil;
import com.brabevia.a.library.views.RoundImageView;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class FragmentHolder2Adapter extends RecyclerView.ViewHolder {
    RoundImageView head_iv;
    TextView name_tv;
    TextView time_tv;
    ImageView more_iv;
    TextView content_tv;
    TextView dz_tv;
    RecyclerView ada_rv;
    YAFragmentChildTwoAdapter childTwoAdapter;

    public FragmentHolder2Adapter(@NonNull View itemView) {
        super(itemView);
        head_iv = itemView.findViewById(R.id.head_iv);
        name_tv = itemView.findViewById(R.id.name_tv);
        time_tv = itemView.findViewById(R.id.sex_tv);
        more_iv = itemView.findViewById(R.id.more_iv);
        content_tv = itemView.findViewById(R.id.content_tv);
        dz_tv = itemView.findViewById(R.id.dz_tv);
        ada_rv = itemView.findViewById(R.id.ada_rv);
    }

    public void showFragmentHolder2Adapter(Y_Dybean bean, OnItemClickListener listener, int position,OnClickStringListener onClickStringListener) {
        GlideRoundTransUtils.loadHeadImg(itemView.getContext(), head_iv, bean.getUserInfoBean().getHeader_img());
        more_iv.setOnClickListener(v -> listener.onItemClick(more_iv, position));
        name_tv.setText(bean.getUserInfoBean().getNick_name());
        // The creation time is in seconds. Appending "000" to its string form gives milliseconds,
        // so "120" becomes 120000, before it is subtracted from the current time.
        long dateTime = new Date().getTime() - Long.parseLong(bean.getS_create_time() + "000");
        // The age bounds are checked in ascending order, and the first one that holds wins. A post
        // 45 minutes old (2,700,000 ms) passes the 5- and 30-minute bounds and stops at 60,
        // showing 1小时以内.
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
            // Posts older than 1440 minutes (one day) show a formatted date instead of a relative
            // label.
            time_tv.setText(Y_DateAbaUtil.stampToDate2(Long.parseLong(bean.getS_create_time() + "000")));
        }
        content_tv.setText(bean.getContent());
        // The images arrive as comma-separated URLs. One URL gives a single column, two give two
        // columns, and three or more give three.
        List<String> imgs = Arrays.asList(bean.getImages().split(","));
        ada_rv.setLayoutManager(new GridLayoutManager(itemView.getContext(), imgs.size() < 2 ? 1 : imgs.size() == 2 ? 2 : 3));
        // A new child adapter is made on every bind, so a recycled row never keeps the previous
        // post's images or click listener.
        childTwoAdapter = new YAFragmentChildTwoAdapter();
        ada_rv.setAdapter(childTwoAdapter);
        childTwoAdapter.setOnClickStringListener(new OnClickStringListener() {
            @Override
            public void onItemClick(String url) {
                onClickStringListener.onItemClick(url);
            }
        });
        childTwoAdapter.setImages(imgs);
        // 设置点赞状态图标
        Drawable drawable1 = itemView.getContext().getResources().getDrawable(bean.getLikeState()==0 ? R.mipmap.y_no_b_dianzan : R.mipmap.y_dianzan2);
        // 这一步必须要做,否则不会显示.
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        dz_tv.setCompoundDrawables(drawable1,null, null, null);
        dz_tv.setText(bean.getLikeState()==0 ?"点赞":"已点赞");
        // The caller tells more, like and avatar clicks apart by the view it receives, since all
        // three share the same position.
        dz_tv.setOnClickListener(v -> listener.onItemClick(dz_tv, position));
        // 设置item中子控件的点击事件
        head_iv.setOnClickListener(v -> listener.onItemClick(head_iv, position));
    }
}
