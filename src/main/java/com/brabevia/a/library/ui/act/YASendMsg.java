/*
 * Shows a post author's name, phone and avatar from the "username", "phone" and "head" extras. The
 * user can type messages, which are appended to a text view on this screen. Nothing here stores
 * the messages or passes them on; the list exists only in msg_list_tv.
 */
package com.brabevia.a.library.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevia.a.library.R;
import com.brabevia.a.library.base.YABaseActivity;
import com.brabevia.a.library.utils.CustomToast;
import com.brabevia.a.library.utils.GlideRoundTransUtils;
import com.brabevia.a.library.utils.StringUtils;

/**
 * Writing to a post's author: the author's name, phone and avatar, the messages sent, a field and
 * a send button.
 */
public class YASendMsg extends YABaseActivity {
    EditText msg_edt;
    TextView msg_list_tv;

    @Override
    protected int initRootView() {
        return R.layout.ya_send_msg;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("username"));
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.msg_phone_tv)).setText(getIntent().getStringExtra("phone"));
        GlideRoundTransUtils.loadHeadImg(this, (ImageView) findViewById(R.id.msg_head_iv), getIntent().getStringExtra("head"));
        msg_edt = findViewById(R.id.msg_edt);
        msg_list_tv = findViewById(R.id.msg_list_tv);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.send_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.send_tv) {
            // Trimmed before the check and before display.
            String msg = msg_edt.getText().toString().trim();
            if (StringUtils.isTxtNull(msg)) {
                CustomToast.INSTANCE.showToast(this, "请输入消息内容");
                return;
            }
            // Each message becomes one line prefixed with 我：, so sending "hi" then "ok" gives two
            // lines in that order.
            msg_list_tv.append("我：" + msg + "\n");
            // Cleared only after a message is accepted. An empty entry keeps the field and shows a
            // toast instead.
            msg_edt.setText("");
            CustomToast.INSTANCE.showToast(this, "发送成功");
        }
    }
}
