/*
 * Composes a post made of text of up to 50 characters, a category chosen from three tags, and up
 * to nine photos. imageBeams holds the photos in order plus, while there is room, one trailing
 * entry with an empty URL that serves as the add slot. click_position is shared state: a slot tap
 * sets it, and both the picture-selector result and the long-press deletion use it. Picked
 * pictures are uploaded one after another on a background thread, and each URL is put into its
 * slot on the main thread. Publishing checks only that the text is non-empty, then closes.
 */
package com.brabevia.a.library.ui.act;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mmkv.MMKV;
import com.brabevia.a.library.R;
import com.brabevia.a.library.base.YABaseActivity;
import com.brabevia.a.library.bean.Y_ImageBeam;
import com.brabevia.a.library.dialog.DialogUtils;
import com.brabevia.a.library.ui.ada.Y_Publish_FloorVAdapter;
import com.example.templemodule.ISkill;
import com.brabevia.a.library.ui.pictureselection.PictureSelectorConfig;
import com.brabevia.a.library.utils.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class Y_Publish_FloorActivity extends YABaseActivity {
    RecyclerView photo_rv;
    Y_Publish_FloorVAdapter vAdapter;
    /**
     * Entries with an empty URL act as the add slot; the list is changed in place, and each change
     * is followed by notifyDataSetChanged.
     */
    ArrayList<Y_ImageBeam> imageBeams;
    TextView title_more;
    EditText y_chang_edt;
    ImageView fabu_iv;
    TextView moren_iv, change_iv, eat_iv;
    TextView edt_num_tv;

    @Override
    protected void initTitle() {

    }

    @Override
    protected int initRootView() {
        return R.layout.y_publish_flooractivity;
    }

    @Override
    protected void initViews() {
        photo_rv = findViewById(R.id.photo_rv);
        title_more = findViewById(R.id.title_more);
        y_chang_edt = findViewById(R.id.y_chang_edt);
        edt_num_tv = findViewById(R.id.edt_num_tv);
        fabu_iv = findViewById(R.id.fabu_iv);
        moren_iv = findViewById(R.id.moren_iv);
        eat_iv = findViewById(R.id.eat_iv);
        change_iv = findViewById(R.id.change_iv);
    }

    @Override
    protected void initData() {
        y_chang_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pasting 60 characters takes the else branch: the text is cut to its first 50,
                // and that setText runs this method again with length 50, which shows "50/50".
                if (s.length() <= 50) {
                    edt_num_tv.setText(s.length() + "/50");
                } else {
                    y_chang_edt.setText(s.toString().substring(0, 50));
                    y_chang_edt.setSelection(50);
                    Toast.makeText(Y_Publish_FloorActivity.this, "输入内容最多50", Toast.LENGTH_SHORT).show();

                }

            }
        });
        // Nine slots at most, laid out three per row.
        vAdapter = new Y_Publish_FloorVAdapter(9);
        photo_rv.setLayoutManager(new GridLayoutManager(this, 3));
        imageBeams = new ArrayList<>();
        // The list starts with one empty entry, the add slot.
        imageBeams.add(new Y_ImageBeam());
        photo_rv.setAdapter(vAdapter);
        vAdapter.setImageBeams(imageBeams);
        vAdapter.setOnClickListener(new Y_Publish_FloorVAdapter.OnItemClick() {
            @Override
            public void OnItemClick(int position) {
                // Remembered for the picture-selector result and for the long-press deletion.
                click_position = position;
                // Requests only the remaining capacity, for example a maximum of 9 with 3 photos
                // (the add slot not counted) asks for up to 6 pictures. The request code is
                // checked in onActivityResult.
                int photos = 0;
                for (Y_ImageBeam beam : imageBeams) {
                    if (!StringUtils.isTxtNull(beam.getImg_url())) {
                        photos++;
                    }
                }
                PictureSelectorConfig.initMultiConfig(Y_Publish_FloorActivity.this, vAdapter.getMax_position() - photos, PictureConfig.CHOOSE_REQUEST);

            }
        });
        // A long press on a photo cell reaches this listener of the whole RecyclerView, so
        // deletion removes the entry at click_position from the last item tap.
        photo_rv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The left button only closes the dialog; the right button deletes.
                DialogUtils.getInstance().showToastDialog(Y_Publish_FloorActivity.this,
                        "温馨提示",
                        "确定删除当前照片吗？",
                        "取消",
                        "删除",
                        true, new DialogUtils.DialogTwoBtnClickListener() {
                            @Override
                            public void OnLeftBtnClick(List<String> strings) {

                            }

                            @Override
                            public void OnRightBtnClick(List<String> strings) {
                                // When the list is full of photos (no add slot), an empty slot is
                                // appended before the removal so an add slot stays at the end.
                                if (!StringUtils.isTxtNull(imageBeams.get(imageBeams.size() - 1).getImg_url())) {
                                    imageBeams.add(new Y_ImageBeam());
                                }
                                // Removes by index, so it depends on click_position still pointing
                                // at the intended slot.
                                imageBeams.remove(click_position);
                                // Queues an empty message, and the handler below then refreshes
                                // the grid.
                                handler.obtainMessage().sendToTarget();
                            }
                        });
                return true;
            }
        });
    }

    /**
     * Stays 0 until a slot is tapped, so a deletion before any tap removes the first entry.
     */
    private int click_position = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick does nothing.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only compressed media are used, and others in the selection are ignored.
                    // Each hands its compressed path to the ISkill implementation found at
                    // /app/ISkillImpl, one after another, since UPIMage holds only the last URL.
                    // The first picture goes into the tapped slot, each next one into the slot after.
                    int first = click_position;
                    // first is a local copy taken before the thread starts, so a later tap
                    // changing click_position does not move where this batch lands.
                    new Thread(() -> {
                        int slot = first;
                        for (LocalMedia media : selectList) {
                            if (media.isCompressed()) {
                                // Looks up the ISkill implementation again for each picture.
                                ISkill skill = (ISkill) ARouter.getInstance().build("/app/ISkillImpl").navigation();
                                skill.getQNTk(media.getCompressPath(), false);
                                try {
                                    // The URL is read from UPIMage only after a 1500 ms pause on a
                                    // background thread; the list is changed on the main thread.
                                    Thread.sleep(1500);
                                    String url = MMKV.defaultMMKV().decodeString("UPIMage");
                                    // slot advances only for compressed media that were uploaded;
                                    // for example, with first = 2, three compressed picks fill
                                    // slots 2, 3 and 4.
                                    int at = slot++;
                                    runOnUiThread(() -> {
                                        imageBeams.get(at).setImg_url(url);
                                        // When the filled slot was the last entry, a new add slot
                                        // is appended while there is room: with a maximum of 9 and
                                        // a size of 4, filling index 3 appends one, for a size of
                                        // 5, but filling index 8 adds none and leaves nine photos.
                                        if (at == imageBeams.size() - 1) {
                                            if (imageBeams.size() < vAdapter.getMax_position()) {

                                                if (at != vAdapter.getMax_position() - 1) {
                                                    imageBeams.add(new Y_ImageBeam());
                                                }

                                            }
                                        }
                                        // Refreshes after each picture, so photos appear one by
                                        // one.
                                        vAdapter.notifyDataSetChanged();
                                    });
                                } catch (InterruptedException interruptedException) {
                                    // An interrupted pause skips this picture before slot
                                    // advances, so the next picture takes the same slot.
                                    interruptedException.printStackTrace();
                                }
                            }
                        }
                    }).start();
                    break;
            }
        }
    }

    @Override
    protected void initListener() {
        y_chang_edt.setOnClickListener(this);
        fabu_iv.setOnClickListener(this);
        moren_iv.setOnClickListener(this);
        eat_iv.setOnClickListener(this);
        change_iv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fabu_iv) {
            // Only empty text is refused; the shown code sends neither the text nor the photos
            // before the success toast and closing.
            if (y_chang_edt.getText().toString().length() <= 0) {
                Toast.makeText(this, "请输入发布的内容", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this, "发布成功，请等待审核通过！", Toast.LENGTH_SHORT).show();
            finish();
            onBackPressedAct(this);
        } else if (v.getId() == R.id.moren_iv) {
            // The three tags act as one choice: the tapped one gets ff546dee_26_bg and the others
            // gradient_ffd0d6f7, and the choice is not stored in any field.
            moren_iv.setBackground(AppCompatResources.getDrawable(this, R.drawable.ff546dee_26_bg));
            eat_iv.setBackground(AppCompatResources.getDrawable(this, R.drawable.gradient_ffd0d6f7));
            change_iv.setBackground(AppCompatResources.getDrawable(this, R.drawable.gradient_ffd0d6f7));

        } else if (v.getId() == R.id.eat_iv) {
            moren_iv.setBackground(AppCompatResources.getDrawable(this, R.drawable.gradient_ffd0d6f7));
            eat_iv.setBackground(AppCompatResources.getDrawable(this, R.drawable.ff546dee_26_bg));
            change_iv.setBackground(AppCompatResources.getDrawable(this, R.drawable.gradient_ffd0d6f7));
        } else if (v.getId() == R.id.change_iv) {
            moren_iv.setBackground(AppCompatResources.getDrawable(this, R.drawable.gradient_ffd0d6f7));
            eat_iv.setBackground(AppCompatResources.getDrawable(this, R.drawable.gradient_ffd0d6f7));
            change_iv.setBackground(AppCompatResources.getDrawable(this, R.drawable.ff546dee_26_bg));
        }

    }

    /**
     * The Handler is created with the activity, on the thread that builds it, and each message it
     * handles refreshes the photo grid.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            vAdapter.notifyDataSetChanged();
        }
    };
}
