package com.brabevia.a.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brabevia.a.library.R;

/**
 * A dialog with an optional title above the view that a DialogUtils builder puts in it.
 */
public class CustomDialog extends Dialog {
    private final TextView titleView;
    private final FrameLayout detailsLayout;

    public CustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        titleView = findViewById(R.id.dialog_title_tv);
        detailsLayout = findViewById(R.id.dialog_details_layout);
    }

    public void addDetailsView(View view) {
        detailsLayout.addView(view);
    }

    /** Shows the title, or hides the title line when showTitle is false. */
    public void setTitleText(String title, boolean showTitle) {
        titleView.setText(title);
        titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
    }
}
