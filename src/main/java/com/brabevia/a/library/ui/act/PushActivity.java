/*
 * Screen where the user types a review and submits it. Submitting only checks that the text box is
 * not empty and shows a toast; the text is not sent anywhere in this code. The activity itself is
 * the click listener for the back and send icons.
 */
package com.brabevia.a.library.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.brabevia.a.library.R;
import com.brabevia.a.library.base.YABaseActivity;

public class PushActivity extends YABaseActivity {
    ImageView y_back_iv, y_push_iv;
    EditText y_push_edt;

    @Override
    protected int initRootView() {
        return R.layout.pushactivity;
    }

    @Override
    protected void initViews() {
        y_back_iv = findViewById(R.id.y_back_iv);
        y_push_iv = findViewById(R.id.y_push_iv);
        y_push_edt = findViewById(R.id.y_push_edt);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        y_push_iv.setOnClickListener(this);
        y_back_iv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.y_back_iv) {
            finish();
            onBackPressedAct(this);
        }else if (v.getId() == R.id.y_push_iv) {
            // Any non-empty text counts as input, even spaces alone. On success the screen leaves
            // through onBackPressedAct; otherwise a prompt toast is shown and the screen stays
            // open.
            if (y_push_edt.getText().length() > 0) {
                Toast.makeText(this, "评价成功，请等待审核", Toast.LENGTH_SHORT).show();
                onBackPressedAct(this);
            } else {
                Toast.makeText(this, "输入你对此电影的评价", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void initTitle() {

    }


}
