/*
 * Lists the option lists saved under the MMKV keys "TrueBean" and "TrueBean1" in a RecyclerView
 * and records a history entry after the user picks a video. Tapping an item stores its title and
 * opens True_Words_PopupWindows, and a click inside that popup clears selectList and opens the
 * video gallery through PictureSelectorConfig. onActivityResult then takes the first picked file,
 * passes its size and File to the ISkill service obtained from ARouter and shows
 * Video_PopupWindows. It finally appends a MaoListBean to the Gson-serialized MaoBean stored under
 * "HISTPORY".
 */
package com.brabevia.a.library.ui.act;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.brabevia.a.library.ui.ada.TrueWOrdDetailAdapter;
import com.example.templemodule.ISkill;
import com.brabevia.a.library.ui.intfac.OnClickListener;
import com.brabevia.a.library.ui.intfac.OnClickStringListener;
import com.brabevia.a.library.ui.pictureselection.PictureSelectorConfig;
import com.brabevia.a.library.ui.popwindows.True_Words_PopupWindows;
import com.brabevia.a.library.ui.popwindows.Video_PopupWindows;
import com.brabevia.a.library.utils.FileSizeUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class YA_HistoryActivity extends YABaseActivity {

    ImageView iv_back;
    RecyclerView ya_true_rv;
    LinearLayout history_layout;

    TrueWOrdDetailAdapter adapter;


    @Override
    protected int initRootView() {
        return R.layout.ya_historyactivity;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initViews() {
        iv_back = findViewById(R.id.iv_back);
        ya_true_rv = findViewById(R.id.ya_true_rv);
        history_layout = findViewById(R.id.history_layout);
        ya_true_rv.setLayoutManager(new LinearLayoutManager(YA_HistoryActivity.this));
    }

    @Override
    protected void initData() {
        adapter = new TrueWOrdDetailAdapter();
        ya_true_rv.setAdapter(adapter);

        // Only these two keys are read, so lists the custom screen saves under "TrueBean2" do not
        // appear here.
        String str = MMKV.defaultMMKV().decodeString("TrueBean", "");
        String str1 = MMKV.defaultMMKV().decodeString("TrueBean1", "");

        // An empty default means the key was never written. Lists from "TrueBean" are added first,
        // then those from "TrueBean1".
        if (!str.isEmpty()) {
            TrueBean trueBeans = new Gson().fromJson(str, TrueBean.class);
            adapter.getLists().addAll(trueBeans.getLists());
        }

        if (!str1.isEmpty()) {
            TrueBean trueBeans = new Gson().fromJson(str1, TrueBean.class);
            adapter.getLists().addAll(trueBeans.getLists());
        }
        // A single refresh after both keys have been merged into the adapter.
        adapter.notifyDataSetChanged();

        adapter.setClickStringListener(new OnClickStringListener() {
            @Override
            public void onItemClick(String title) {
                // Kept in a field because the gallery result arrives later in onActivityResult,
                // which writes this title into the history entry.
                YA_HistoryActivity.this.title = title;
                new True_Words_PopupWindows(YA_HistoryActivity.this, history_layout, title).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        selectList.clear();
                        PictureSelectorConfig.openGalleryVideo(YA_HistoryActivity.this, selectList);
                    }
                });
            }
        });

    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);


    }

    private String title = "";
    List<LocalMedia> selectList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, so no history entry is written for
        // them.
        if (resultCode == RESULT_OK && requestCode == 1880) {
            selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used, even though selectList holds the whole result.
            path = PictureSelector.obtainMultipleResult(data).get(0).getPath();
            mVideoFile = new File(path);
            mVideoSizeStr = FileSizeUtils.getFileOrFilesSize(path, 3) + "";
            ISkill iSkill = (ISkill) ARouter.getInstance().build("/app/ISkillImpl").navigation();
            iSkill.getFileQNTk(mVideoSizeStr, "mp4", mVideoFile);
            new Video_PopupWindows(YA_HistoryActivity.this,  history_layout, mVideoFile);

            String str = MMKV.defaultMMKV().decodeString("HISTPORY", "");
            MaoBean maoBean;
            if (!str.isEmpty()) {
                maoBean = new Gson().fromJson(str, MaoBean.class);
            } else {
                maoBean = new MaoBean();
            }
            MaoListBean maoBeans = new MaoListBean();
            // currentTimeMillis as a decimal string keeps its first 10 digits. For example
            // 1234567890123 becomes "1234567890", whole seconds for any 13-digit millisecond
            // value.
            maoBeans.setTime(String.valueOf(System.currentTimeMillis()).substring(0, 10));
            maoBeans.setTitle(title);
            // The URL comes from whatever is stored under the "voice" key, not from the picked
            // video's path.
            maoBeans.setUrl(MMKV.defaultMMKV().decodeString("voice"));
            // Same read, append and write pattern as the custom screen. Each result adds one entry
            // and never replaces earlier ones.
            maoBean.getArrayList().add(maoBeans);
            MMKV.defaultMMKV().encode("HISTPORY", new Gson().toJson(maoBean));

        }
    }

    private File mVideoFile;

    private String mVideoSizeStr = "";
    private String path = "";

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
