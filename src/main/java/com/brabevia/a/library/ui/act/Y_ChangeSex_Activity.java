/*
 * Gender-choice step of a sign-up flow. A phone string arrives in the launch extras. Tapping
 * either option sets sex to 1 or 0 and swaps the top icons of both options to show the selection.
 * The next button refuses to continue until one is picked, then passes sex and the phone string on
 * to YACompleteinformation. initViews reads bundle, which is assigned only in initTitle, so
 * initTitle must run first.
 */
package com.brabevia.a.library.ui.act;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brabevia.a.library.R;
import com.brabevia.a.library.base.YABaseActivity;
import com.brabevia.a.library.utils.AppManager;

public class Y_ChangeSex_Activity extends YABaseActivity {
    Bundle bundle;
    private ImageView iv_back;
    TextView y_man_tv;
    TextView next_tv;
    TextView y_woman_tv;
    String phoneTxt;
    /**
     * -1 means no choice yet; next_tv accepts only 0 or 1.
     */
    int sex = -1;
    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
    }

    @Override
    protected int initRootView() {
        return R.layout.y_changesex_activity;
    }

    @Override
    protected void initViews() {
        iv_back = findViewById(R.id.iv_back);
        y_man_tv = findViewById(R.id.y_man_tv);
        next_tv = findViewById(R.id.next_tv);
        y_woman_tv = findViewById(R.id.y_woman_tv);
        // If the launching intent has no extras, bundle is null and this line throws.
        phoneTxt = bundle.getString("phoneTxt");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        y_man_tv.setOnClickListener(this);
        y_woman_tv.setOnClickListener(this);
        next_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
            onBackPressedAct(this);
        } else if (v.getId() == R.id.next_tv) {
            if (sex != 1 && sex != 0) {
                Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
                return;
            }
            // A new local bundle shadows the field; the phone string goes out under "phone",
            // though it came in under "phoneTxt".
            Bundle bundle = new Bundle();
            bundle.putInt("sex", sex);
            bundle.putString("phone", phoneTxt);
            AppManager.getInstance().jumpActivity(this, YACompleteinformation.class, bundle);
        } else if (v.getId() == R.id.y_man_tv) {
            sex = 1;
            Drawable drawable = getResources().getDrawable(R.mipmap.y_nanxuanzhong);
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            y_man_tv.setCompoundDrawables(null, drawable, null, null);
            Drawable drawable2 = getResources().getDrawable(R.mipmap.y_nvweixuanzhong);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            y_woman_tv.setCompoundDrawables(null, drawable2, null, null);
        } else if (v.getId() == R.id.y_woman_tv) {
            sex = 0;
            Drawable drawable = getResources().getDrawable(R.mipmap.y_nanweixuanzhong);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            y_man_tv.setCompoundDrawables(null, drawable, null, null);
            Drawable drawable2 = getResources().getDrawable(R.mipmap.y_nvxuanzhong);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            y_woman_tv.setCompoundDrawables(null, drawable2, null, null);

        }
    }
}
