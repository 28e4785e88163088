/*
 * Lists saved records from the HISTPORY key in MMKV, the JSON list that TrueWOrdDetailActivity
 * appends to. Tapping a record opens its url through an ARouter path. The back icon finishes the
 * screen.
 */
package com.brabevia.a.library.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.brabevia.a.library.R;
import com.brabevia.a.library.base.YABaseActivity;
import com.brabevia.a.library.bean.MaoBean;
import com.brabevia.a.library.ui.ada.RecordListAdapter;

public class RecordListActivity extends YABaseActivity {
    ImageView iv_back;
    TextView tv_title;
    RecordListAdapter adapter;
    RecyclerView record_rv;

    @Override
    protected int initRootView() {
        return R.layout.recordlistactivity;
    }

    @Override
    protected void initViews() {
        tv_title = findViewById(R.id.tv_title);
        record_rv = findViewById(R.id.record_rv);
        iv_back = findViewById(R.id.iv_back);
    }

    @Override
    protected void initData() {
        // An empty string, the default, means nothing has been saved yet. In that case a new
        // MaoBean is used, so the adapter gets whatever list a fresh MaoBean holds.
        String localstring = MMKV.defaultMMKV().decodeString("HISTPORY", "");
        MaoBean maoBean;
        if (!localstring.isEmpty()) {
            maoBean = new Gson().fromJson(localstring, MaoBean.class);

        } else {
            maoBean = new MaoBean();
        }
        //创建布局，设置布局为线性布局
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        //初始化布局
        record_rv.setLayoutManager(linearLayout);
        adapter = new RecordListAdapter();
        record_rv.setAdapter(adapter);
        adapter.setArrayList(maoBean.getArrayList());
        // position indexes the same list that was handed to the adapter, so the url comes from the
        // tapped record. The id extra is the literal string "id".
        adapter.setOnClickListener(position -> {
            ARouter.getInstance().build("/app/TRLLethalBalladryUnclogActivity")
                    .withString("id", "id")
                    .withString("url", maoBean.getArrayList().get(position).getUrl()).navigation();

        });
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
            onBackPressedAct(this);
        }
    }

    @Override
    protected void initTitle() {

    }
}
