/*
 * Binds one image cell in a post's image grid. The cell is sized square from the window width and
 * the total image count. The image at this position is loaded with a center crop and 8-pixel
 * rounded corners, and tapping the cell hands its URL to the caller's OnClickStringListener.
 */
package com.brabevia.a.library.ui.houlder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.brabevia.a.library.R;
import com.brabevia.a.library.ui.intfac.OnClickStringListener;
import com.brabevia.a.library.utils.DensityUtil;

import java.util.List;

public class YAFragmentHolderChildTwoAdapter extends RecyclerView.ViewHolder {

    ImageView y_h_child_iv;

    public YAFragmentHolderChildTwoAdapter(@NonNull View itemView) {
        super(itemView);
        y_h_child_iv = itemView.findViewById(R.id.y_h_child_iv);
    }

    public void showYAFragmentHolderChildTwoAdapter(List<String> images, int position, OnClickStringListener onClickStringListener) {
        // The three size tiers match the 1-, 2- and 3-column choice in FragmentHolder2Adapter. The
        // item context must be an Activity for the window-width cast to succeed.
        if (images.size()<2) {
            ViewGroup.LayoutParams params = y_h_child_iv.getLayoutParams();
            // With a single image the cell is half the window width, so a window 1080 wide gives
            // 540.
            params.width = DensityUtil.getWindowWidth((Activity) itemView.getContext()) / 2;
            params.height = DensityUtil.getWindowWidth((Activity) itemView.getContext()) / 2;
            y_h_child_iv.setLayoutParams(params);
        } else if (images.size()<3){
            ViewGroup.LayoutParams params = y_h_child_iv.getLayoutParams();
            // Integer arithmetic for two images on a window 1080 wide: 1080*275/375 = 792, /2 =
            // 396, minus 20 = 376.
            params.width = (DensityUtil.getWindowWidth((Activity) itemView.getContext())*275/375/2)-20;
            params.height = (DensityUtil.getWindowWidth((Activity) itemView.getContext())*275/375/2)-20;
            y_h_child_iv.setLayoutParams(params);
        }else {
            ViewGroup.LayoutParams params = y_h_child_iv.getLayoutParams();
            // For three or more images on the same window: 792/3 = 264, minus 10 = 254.
            params.width = (DensityUtil.getWindowWidth((Activity) itemView.getContext())*275/375/3)-10;
            params.height = (DensityUtil.getWindowWidth((Activity) itemView.getContext())*275/375/3)-10;
            y_h_child_iv.setLayoutParams(params);
        }
        RequestOptions requestOptions2 = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8));
        // If loading fails, the placeholder drawable is shown instead.
        Glide.with(itemView.getContext()).load(images.get(position))
                .apply(requestOptions2).error(R.drawable.ic_placeholder)
                .into(y_h_child_iv);
        // The click reports the URL at this cell's position, not the whole list.
        y_h_child_iv.setOnClickListener(view -> onClickStringListener.onItemClick(images.get(position)));
    }
}
