/*
 * Shows a list of prompts for one of two modes chosen by the type extra, lets the user pick a
 * video for a prompt, and keeps a history of those submissions. Lists are read from a per-type
 * MMKV key and reloaded on restart. Tapping an item opens a popup whose action opens the video
 * gallery, and onActivityResult passes the picked file to the ISkill getFileQNTk call. A String
 * event on EventBus then appends a record to the HISTPORY list that RecordListActivity reads, and
 * the title field carries the tapped prompt across these steps.
 */
package com.brabevia.a.library.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.brabevia.a.library.R;
import com.brabevia.a.library.base.YABaseActivity;
import com.brabevia.a.library.bean.MaoBean;
import com.brabevia.a.library.bean.MaoListBean;
import com.brabevia.a.library.bean.TrueBean;
import com.brabevia.a.library.dialog.LoadingDialog;
import com.brabevia.a.library.ui.ada.TrueWOrdDetailAdapter;
import com.example.templemodule.ISkill;
import com.brabevia.a.library.ui.intfac.OnClickListener;
import com.brabevia.a.library.ui.intfac.OnClickVoidListener;
import com.brabevia.a.library.ui.pictureselection.PictureSelectorConfig;
import com.brabevia.a.library.ui.popwindows.True_Words_PopupWindows;
import com.brabevia.a.library.ui.popwindows.Video_PopupWindows;
import com.brabevia.a.library.utils.AppManager;
import com.brabevia.a.library.utils.FileSizeUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrueWOrdDetailActivity extends YABaseActivity {
    RecyclerView ya_true_rv;
    TrueWOrdDetailAdapter adapter;
    TextView title_more, tv_title;
    ImageView ya_true_iv, iv_back;
    List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Callers shown send 1 or 2. A value of 1 selects the TrueBean key and the first title; any
     * other value selects TrueBean1 and the second title.
     */
    int type = 1;
    LinearLayout ya_true_layout;
    /**
     * Text of the most recently tapped prompt, saved as the title of the next history record.
     */
    private String title = "";
    private File mVideoFile;
    private String mVideoSizeStr = "", path = "";

    @Override
    protected int initRootView() {
        return R.layout.trueworddetailativity;
    }

    @Override
    protected void initViews() {
        title_more = findViewById(R.id.title_more);
        ya_true_iv = findViewById(R.id.ya_true_iv);
        ya_true_rv = findViewById(R.id.ya_true_rv);
        ya_true_layout = findViewById(R.id.ya_true_layout);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        //创建布局，设置布局为线性布局
        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        //初始化布局
        ya_true_rv.setLayoutManager(linearLayout);
        // Registration here is undone in onDestroy. The isRegistered check keeps register from
        // being called twice on the same object.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras. A missing type reads as 0 and falls into the
        // else branch, the same as 2.
        type = bundle.getInt("type");
        if (type == 1) {
            tv_title.setText("大冒险");
        } else {
            tv_title.setText("真心话");
        }
        adapter = new TrueWOrdDetailAdapter();
        ya_true_rv.setAdapter(adapter);
        loadLists();
        // Each tap overwrites title, so if a second prompt is tapped before the upload event
        // arrives, the record gets the later prompt.
        adapter.setClickStringListener(txt -> {
            title = txt;
            new True_Words_PopupWindows(TrueWOrdDetailActivity.this, ya_true_layout, txt).setOnClickListener(new OnClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Emptied so the list is blank when it is handed to openGalleryVideo.
                    selectList.clear();
                    PictureSelectorConfig.openGalleryVideo(TrueWOrdDetailActivity.this, selectList);
                }
            });
        });
    }

    /**
     * Also on return from YA_Custom_Activity, so a wheel saved there shows.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadLists();
    }

    private void loadLists() {
        // The key follows type. An empty string means no list is stored, so the adapter keeps its
        // initial contents.
        String localstring = MMKV.defaultMMKV().decodeString(type == 1 ? "TrueBean" : "TrueBean1", "");
        if (!localstring.isEmpty()) {
            TrueBean trueBean = new Gson().fromJson(localstring, TrueBean.class);
            adapter.setLists(trueBean.getLists());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Any String posted on the default EventBus triggers this, and msg itself is ignored. The
     * method reads the stored history, or starts a new MaoBean, and appends a record. That
     * record's url comes from the voice key and its title is the last tapped prompt. The whole
     * list is then written back as JSON, and the loading dialog opened in onActivityResult is
     * closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        String localstring = MMKV.defaultMMKV().decodeString("HISTPORY", "");
        MaoBean maoBean;
        if (!localstring.isEmpty()) {
            maoBean = new Gson().fromJson(localstring, MaoBean.class);

        } else {
            maoBean = new MaoBean();
        }
        MaoListBean mm = new MaoListBean();
        // Keeps the first ten digits of the millisecond clock, which are whole seconds; for
        // example, 1234567890123 becomes 1234567890.
        mm.setTime(String.valueOf(System.currentTimeMillis()).substring(0, 10));
        mm.setTitle(title);
        mm.setUrl(MMKV.defaultMMKV().decodeString("voice"));
        maoBean.getArrayList().add(mm);
        String json = new Gson().toJson(maoBean);
        MMKV.defaultMMKV().encode("HISTPORY", json);
        LoadingDialog.closeDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only request code 1880 is handled. Other codes and results that are not OK do
                // nothing.
                case 1880:
                    selectList = PictureSelector.obtainMultipleResult(intent);
                    // Only the first selected item is used, so the result list must not be empty.
                    path = PictureSelector.obtainMultipleResult(intent).get(0).getPath();
                    mVideoFile = new File(path);
                    // The number FileSizeUtils returns for argument 3 is turned into text. That
                    // text goes to getFileQNTk together with "mp4" and the file.
                    mVideoSizeStr = "" + FileSizeUtils.getFileOrFilesSize(path, 3);
                    // This loading dialog stays open until onMessageEvent closes it.
                    LoadingDialog.showLoading();
                    ((ISkill)ARouter.getInstance().build("/app/ISkillImpl").navigation()).getFileQNTk(mVideoSizeStr,"mp4",mVideoFile);
                    // Popup showing the picked file; its click callback does nothing.
                    new Video_PopupWindows(this, ya_true_layout, mVideoFile).setOnClickListener(new OnClickVoidListener() {
                        @Override
                        public void onItemClick() {
                        }
                    });
                    break;
            }
        }
    }

    @Override
    protected void initListener() {
        ya_true_iv.setOnClickListener(this);
        title_more.setOnClickListener(this);
        iv_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the custom-list jump fills in this bundle, so RecordListActivity receives an empty
        // one.
        Bundle bundle = new Bundle();
        if (v.getId() == R.id.ya_true_iv) {
            bundle.putInt("type", type);
            AppManager.getInstance().jumpActivity(this, YA_Custom_Activity.class, bundle);
        } else if (v.getId() == R.id.title_more) {
            AppManager.getInstance().jumpActivity(this, RecordListActivity.class, bundle);
        } else if (v.getId() == R.id.iv_back) {
            finish();
        }

    }

    @Override
    protected void initTitle() {

    }
}
