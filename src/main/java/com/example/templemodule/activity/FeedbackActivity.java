/*
 * A feedback screen where the user types a description, taps one of four category tabs, attaches
 * up to 9 gallery images and submits. Image file paths live in mPicList, which feeds the
 * GridViewAdapter; setPhotos builds a new adapter whenever the list changes, from the long-press
 * delete and from onActivityResult. The gallery is opened with request code 99, and
 * onActivityResult matches that code to append the chosen paths. Submitting shows a loading
 * dialog, and after 3 seconds the handler shows a popup whose click closes the screen; onDestroy
 * cancels that pending step.
 */
package com.example.templemodule.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.templemodule.R;
import com.example.templemodule.adapter.GridViewAdapter;
import com.example.templemodule.utils.AppUtils;
import com.brabevia.a.library.dialog.DialogUtils;
import com.brabevia.a.library.dialog.LoadingDialog;
import com.brabevia.a.library.utils.CustomToast;
import com.brabevia.a.library.utils.StringUtils;
import com.example.templemodule.utils.FeedBack_PopupWindows;
import com.example.templemodule.utils.GlideEngine;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */
public class FeedbackActivity extends AppCompatActivity {
    private ImageView iv_back;
    private EditText et_txt;
    private TextView title_more_tv;
    private GridView gridView;//添加图片的控件
    /**
     * Holds local image paths in the order added, and their index is the grid position used for
     * deletion. The gallery's maxSelectNum of 9 minus the current size keeps it at 9 or fewer:
     * with 6 held, at most 3 more can be picked.
     */
    final ArrayList<String> mPicList = new ArrayList<>();  //添加图片的集合
    private RelativeLayout fl_titleViewBG;

    private TextView y_feed_tv1, y_feed_tv2, y_feed_tv3, y_feed_tv4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_temple);
        // Content is not fitted to system windows, so the layout draws under the status bar; the
        // spacer sized below makes up for that. The keyboard pans the window and starts hidden.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .keyboardEnable(false)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .init();
        // Sets the status_bar spacer to the real status bar height so the title row sits just
        // below the bar; the params object is changed in place before the first layout pass.
        View view = findViewById(R.id.status_bar);
        ViewGroup.LayoutParams layoutParams= view.getLayoutParams();
        layoutParams.height= AppUtils.getStatusBarHeight(this);
        // initViews must run first, because setPhotos and initListener read the view fields it
        // assigns and would hit null otherwise.
        initViews();
        setPhotos();
        initListener();
    }

    /** Runs the submission's delay; what is left of it goes when the screen does. */
    private final Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        // Drops the pending 3-second callback so no popup is built for a destroyed activity, and
        // closes the loading dialog in case the screen goes during the wait.
        handler.removeCallbacksAndMessages(null);
        LoadingDialog.closeDialog();
        super.onDestroy();
    }

    private void initViews() {
        iv_back = findViewById(R.id.iv_back);
        et_txt = findViewById(R.id.et_txt);
        title_more_tv = findViewById(R.id.title_more_tv);
        gridView = findViewById(R.id.gridView);
        y_feed_tv1 = findViewById(R.id.y_feed_tv1);
        y_feed_tv2 = findViewById(R.id.y_feed_tv2);
        y_feed_tv3 = findViewById(R.id.y_feed_tv3);
        fl_titleViewBG = findViewById(R.id.rl_title);
        y_feed_tv4 = findViewById(R.id.y_feed_tv4);
    }

    private void initListener() {
        iv_back.setOnClickListener(view -> finish());
        title_more_tv.setOnClickListener(mView -> {
            // Text that StringUtils.isTxtNull rejects stops the submission with a toast before any
            // dialog is shown.
            if (StringUtils.isTxtNull(et_txt.getText().toString())) {
                CustomToast.INSTANCE.showToast(this, "请输入反馈类型描述");
                return;
            }
            LoadingDialog.showLoading(FeedbackActivity.this);
            // After 3000 ms the loading dialog closes and a popup is anchored to the title bar;
            // clicking it finishes the activity.
            handler.postDelayed(() -> {
                LoadingDialog.closeDialog();
                FeedBack_PopupWindows feedBack_PopupWindows = new FeedBack_PopupWindows(FeedbackActivity.this, fl_titleViewBG);
                feedBack_PopupWindows.setOnClickListener(() -> {
                    finish();
                });
            }, 3000);
        });
        // Each of the four tab handlers gives the tapped tab the y_feed_liaotiananniu background
        // and white text, and resets the other three to y_feed_1liaotiananniu with #999999 text,
        // so exactly one tab looks selected.
        y_feed_tv1.setOnClickListener(mView -> {
            y_feed_tv1.setBackgroundResource(R.mipmap.y_feed_liaotiananniu);
            y_feed_tv1.setTextColor(Color.parseColor("#ffffff"));//文字变换颜色
            y_feed_tv2.setBackgroundResource(R.mipmap.y_feed_1liaotiananniu);
            y_feed_tv2.setTextColor(Color.parseColor("#999999"));//文字变换颜色
            y_feed_tv3.setBackgroundResource(R.mipmap.y_feed_1liaotiananniu);
            y_feed_tv3.setTextColor(Color.parseColor("#999999"));//文字变换颜色
            y_feed_tv4.setBackgroundResource(R.mipmap.y_feed_1liaotiananniu);
            y_feed_tv4.setTextColor(Color.parseColor("#999999"));//文字变换颜色
        });
        y_feed_tv2.setOnClickListener(mView -> {
            y_feed_tv1.setBackgroundResource(R.mipmap.y_feed_1liaotiananniu);
            y_feed_tv1.setTextColor(Color.parseColor("#999999"));//文字变换颜色
            y_feed_tv2.setBackgroundResource(R.mipmap.y_feed_liaotiananniu);
            y_feed_tv2.setTextColor(Color.parseColor("#ffffff"));//文字变换颜色
            y_feed_tv3.setBackgroundResource(R.mipmap.y_feed_1liaotiananniu);
            y_feed_tv3.setTextColor(Color.parseColor("#999999"));//文字变换颜色
            y_feed_tv4.setBackgroundResource(R.mipmap.y_feed_1liaotiananniu);
            y_feed_tv4.setTextColor(Color.parseColor("#999999"));//文字变换颜色
        });
        y_feed_tv3.setOnClickListener(mView -> {
            y_feed_tv1.setBackgroundResource(R.mipmap.y_feed_1liaotiananniu);
            y_feed_tv1.setTextColor(Color.parseColor("#999999"));//文字变换颜色
            y_feed_tv2.setBackgroundResource(R.mipmap.y_feed_1liaotiananniu);
            y_feed_tv2.setTextColor(Color.parseColor("#999999"));//文字变换颜色
            y_feed_tv3.setBackgroundResource(R.mipmap.y_feed_liaotiananniu);
            y_feed_tv3.setTextColor(Color.parseColor("#ffffff"));//文字变换颜色
            y_feed_tv4.setBackgroundResource(R.mipmap.y_feed_1liaotiananniu);
            y_feed_tv4.setTextColor(Color.parseColor("#999999"));//文字变换颜色
        });
        y_feed_tv4.setOnClickListener(mView -> {
            y_feed_tv1.setBackgroundResource(R.mipmap.y_feed_1liaotiananniu);
            y_feed_tv1.setTextColor(Color.parseColor("#999999"));//文字变换颜色
            y_feed_tv2.setBackgroundResource(R.mipmap.y_feed_1liaotiananniu);
            y_feed_tv2.setTextColor(Color.parseColor("#999999"));//文字变换颜色
            y_feed_tv3.setBackgroundResource(R.mipmap.y_feed_1liaotiananniu);
            y_feed_tv3.setTextColor(Color.parseColor("#999999"));//文字变换颜色
            y_feed_tv4.setBackgroundResource(R.mipmap.y_feed_liaotiananniu);
            y_feed_tv4.setTextColor(Color.parseColor("#ffffff"));//文字变换颜色
        });
    }

    public void setPhotos() {
        // The list and the limit of 9 go to the adapter; a new adapter is built on every change
        // rather than notifying the old one.
        final GridViewAdapter lInfoAdapter = new GridViewAdapter(FeedbackActivity.this, mPicList, 9);//创建图片适配器
        gridView.setAdapter(lInfoAdapter);
        gridView.setOnItemClickListener((parent, view, position, mId) -> {
            // The last cell is found by position equal to the grid's child count minus one, and it
            // opens the gallery only while fewer than 9 paths are held. For example, with 3 photos
            // plus the add cell, tapping position 3 allows 9 - 3 = 6 more.
            if (position == parent.getChildCount() - 1) {     //最后一个进入相册
                //如果等于9就不能再继续添加了
                if (mPicList.size() != 9) {
                    //照片选择，多选模式
                    PictureSelector.create(FeedbackActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.MULTIPLE)
                            .maxSelectNum(9 - mPicList.size())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .theme(com.luck.picture.lib.R.style.picture_default_style)
                            .compress(true)
                            .forResult(99);
                }
            }
        });
        // At 9 photos the last cell is itself a photo and can be deleted. Below 9, the last cell
        // is the add cell and a long-press on it does nothing. Any other position deletes that
        // photo after confirmation.
        gridView.setOnItemLongClickListener((parent, view, position, id) -> {
            if (position == parent.getChildCount() - 1) {
                //已满9张时最后一项也是照片
                if (mPicList.size() == 9) {
                    DialogUtils.getInstance().showToastDialog(FeedbackActivity.this, "温馨提示", "确定删除当前照片吗？", "取消", "删除", true, new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> list) {
                        }

                        @Override
                        public void OnRightBtnClick(List<String> list) {
                            // Removes by index, using the position captured at long-press time,
                            // then rebuilds the grid. With 9 held, removing position 8 leaves 8,
                            // and the add cell reappears.
                            mPicList.remove(position);    //长按删除
                            setPhotos();
                        }
                    });
                }
            } else {
                DialogUtils.getInstance().showToastDialog(FeedbackActivity.this, "温馨提示", "确定删除当前照片吗？", "取消", "删除", true, new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> list) {
                    }

                    @Override
                    public void OnRightBtnClick(List<String> list) {
                        mPicList.remove(position);    //长按删除
                        setPhotos();
                    }
                });
            }
            // Returning true marks the long-press as handled, so the item click that opens the
            // gallery does not also fire.
            return true;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == RESULT_OK) {
            if (requestCode == 99) {
                if (data == null) {
                    return;
                }
                List<LocalMedia> sourceList = PictureSelector.obtainMultipleResult(data);
                if (sourceList != null && sourceList.size() > 0) {
                    for (LocalMedia tempUrl : sourceList) {
                        // A null entry returns at once, before setPhotos is reached.
                        if (tempUrl == null) {
                            return;
                        }
                        String media;
                        //优先使用压缩过的图片，否则用原图路径
                        if (!TextUtils.isEmpty(tempUrl.getCompressPath())) {
                            media = tempUrl.getCompressPath();
                        } else {
                            media = tempUrl.getRealPath();
                        }
                        if (!TextUtils.isEmpty(media)) {
                            mPicList.add(media);
                        }
                    }
                    // Runs once after the whole batch, so the grid is rebuilt a single time
                    // however many images were added.
                    setPhotos();
                }
            }
        }
    }
}
