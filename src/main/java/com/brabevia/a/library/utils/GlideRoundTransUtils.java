package com.brabevia.a.library.utils;

import android.content.Context;
import android.widget.ImageView;

import com.brabevia.a.library.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideRoundTransUtils {
    /** Loads a round avatar; the placeholder shows while loading and when the url fails. */
    public static void loadHeadImg(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder)
                .into(imageView);
    }
}
