/*
 * Lets the user enter a name and eight options, each capped at eight characters with a live "n/8"
 * counter, then appends the eight options as one list to a Gson-serialized TrueBean kept in MMKV.
 * initViews binds the views and reads the integer "type" extra from the launching Intent, and type
 * picks the MMKV key: 1 gives "TrueBean", 2 gives "TrueBean1" and any other value gives
 * "TrueBean2". initData attaches one TextWatcher to each EditText, paired with its own counter
 * TextView. Clicking title_more checks that all nine fields are non-empty, saves and finishes,
 * while iv_back only finishes.
 */
package com.brabevia.a.library.ui.act;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.brabevia.a.library.R;
import com.brabevia.a.library.base.YABaseActivity;
import com.brabevia.a.library.bean.TrueBean;

import java.util.ArrayList;

public class YA_Custom_Activity extends YABaseActivity {
    TextView title_more;
    ImageView iv_back;
    /**
     * Counters for name_edt1 through name_edt8, matched by the trailing digit; name_edt's counter
     * is the unnumbered ya_custom_num_tv below.
     */
    TextView ya_custom_num_tv1, ya_custom_num_tv2,
            ya_custom_num_tv3, ya_custom_num_tv4, ya_custom_num_tv5, ya_custom_num_tv6,
            ya_custom_num_tv7, ya_custom_num_tv8;
    TextView ya_custom_num_tv;
    /**
     * The name field is required before saving, but its text is not put into the saved list; only
     * name_edt1 to name_edt8 are.
     */
    EditText name_edt;
    EditText name_edt1;
    EditText name_edt2;
    EditText name_edt3;
    EditText name_edt4;
    EditText name_edt5;
    EditText name_edt6;
    EditText name_edt7;
    /**
     * name_edt1 to name_edt8 are saved in this numeric order, so their order here is the order of
     * the stored list.
     */
    EditText name_edt8;
    /**
     * Starts at 1 but is always overwritten in initViews from the Intent extra before any save can
     * happen.
     */
    int type = 1;

    @Override
    protected int initRootView() {
        return R.layout.ya_custom_activity;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initViews() {
        title_more = findViewById(R.id.title_more);
        iv_back = findViewById(R.id.iv_back);
        ya_custom_num_tv1 = findViewById(R.id.ya_custom_num_tv1);
        ya_custom_num_tv2 = findViewById(R.id.ya_custom_num_tv2);
        ya_custom_num_tv3 = findViewById(R.id.ya_custom_num_tv3);
        ya_custom_num_tv4 = findViewById(R.id.ya_custom_num_tv4);
        ya_custom_num_tv5 = findViewById(R.id.ya_custom_num_tv5);
        ya_custom_num_tv6 = findViewById(R.id.ya_custom_num_tv6);
        ya_custom_num_tv7 = findViewById(R.id.ya_custom_num_tv7);
        ya_custom_num_tv8 = findViewById(R.id.ya_custom_num_tv8);
        ya_custom_num_tv = findViewById(R.id.ya_custom_num_tv);

        name_edt = findViewById(R.id.name_edt);
        name_edt1 = findViewById(R.id.name_edt1);
        name_edt2 = findViewById(R.id.name_edt2);
        name_edt3 = findViewById(R.id.name_edt3);
        name_edt4 = findViewById(R.id.name_edt4);
        name_edt5 = findViewById(R.id.name_edt5);

        name_edt6 = findViewById(R.id.name_edt6);
        name_edt7 = findViewById(R.id.name_edt7);
        name_edt8 = findViewById(R.id.name_edt8);

        Bundle basket = getIntent().getExtras(); // 获得Bundle

        // Bundle.getInt returns 0 when "type" is absent, and 0 matches neither 1 nor 2 in onClick,
        // so such a launch reads and writes the "TrueBean2" key.
        type = basket.getInt("type");

    }

    @Override
    protected void initData() {
        // The nine watchers below follow one pattern: only onTextChanged does work, updating the
        // paired counter and cutting the text back to eight characters.
        name_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Lengths 0 to 8 show as "length/8", so typing a third character shows "3/8" and
                // clearing the field shows "0/8".
                if (s.length() <= 8) {
                    ya_custom_num_tv.setText(s.length() + "/8");
                } else {
                    ya_custom_num_tv.setText("8/8");
                    // Worked case: pasting so the field holds "ABCDEFGHIJ" (10 chars) takes this
                    // branch and sets "8/8". setText("ABCDEFGH") then fires this same watcher
                    // again with length 8, which takes the first branch and writes "8/8" once
                    // more. substring keeps the first eight characters wherever the extra text was
                    // inserted.
                    name_edt.setText(s.toString().substring(0, 8));
                    Toast.makeText(YA_Custom_Activity.this, "输入内容最多8", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        name_edt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same limit as name_edt, reported on ya_custom_num_tv1.
                if (s.length() <= 8) {
                    ya_custom_num_tv1.setText(s.length() + "/8");
                } else {
                    ya_custom_num_tv1.setText("8/8");
                    name_edt1.setText(s.toString().substring(0, 8));
                    Toast.makeText(YA_Custom_Activity.this, "输入内容最多8", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        name_edt2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same limit, reported on ya_custom_num_tv2.
                if (s.length() <= 8) {
                    ya_custom_num_tv2.setText(s.length() + "/8");
                } else {
                    ya_custom_num_tv2.setText("8/8");
                    name_edt2.setText(s.toString().substring(0, 8));
                    Toast.makeText(YA_Custom_Activity.this, "输入内容最多8", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        name_edt3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() <= 8) {
                    ya_custom_num_tv3.setText(s.length() + "/8");
                } else {
                    // Here the text is cut before the counter is set. The re-entrant call from
                    // setText also writes "8/8", so the final counter is the same as in the other
                    // watchers.
                    name_edt3.setText(s.toString().substring(0, 8));
                    ya_custom_num_tv3.setText("8/8");
                    Toast.makeText(YA_Custom_Activity.this, "输入内容最多8", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        name_edt4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same limit, reported on ya_custom_num_tv4.
                if (s.length() <= 8) {
                    ya_custom_num_tv4.setText(s.length() + "/8");
                } else {
                    ya_custom_num_tv4.setText("8/8");
                    name_edt4.setText(s.toString().substring(0, 8));
                    Toast.makeText(YA_Custom_Activity.this, "输入内容最多8", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        name_edt5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same limit, reported on ya_custom_num_tv5.
                if (s.length() <= 8) {
                    ya_custom_num_tv5.setText(s.length() + "/8");
                } else {
                    ya_custom_num_tv5.setText("8/8");
                    name_edt5.setText(s.toString().substring(0, 8));
                    Toast.makeText(YA_Custom_Activity.this, "输入内容最多8", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        name_edt6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same limit, reported on ya_custom_num_tv6.
                if (s.length() <= 8) {
                    ya_custom_num_tv6.setText(s.length() + "/8");
                } else {
                    ya_custom_num_tv6.setText("8/8");
                    name_edt6.setText(s.toString().substring(0, 8));
                    Toast.makeText(YA_Custom_Activity.this, "输入内容最多8", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        name_edt7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same limit, reported on ya_custom_num_tv7.
                if (s.length() <= 8) {
                    ya_custom_num_tv7.setText(s.length() + "/8");
                } else {
                    ya_custom_num_tv7.setText("8/8");
                    name_edt7.setText(s.toString().substring(0, 8));
                    Toast.makeText(YA_Custom_Activity.this, "输入内容最多8", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        name_edt8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same limit, reported on ya_custom_num_tv8.
                if (s.length() <= 8) {
                    ya_custom_num_tv8.setText(s.length() + "/8");
                } else {
                    ya_custom_num_tv8.setText("8/8");
                    name_edt8.setText(s.toString().substring(0, 8));
                    Toast.makeText(YA_Custom_Activity.this, "输入内容最多8", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void initListener() {
        // Both views send clicks to this activity's onClick, which tells them apart by view id.
        title_more.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_more) {

            // Checks run top to bottom, and the first empty field shows a toast and returns with
            // nothing saved. Only length is tested, so a field holding just spaces passes.
            if (name_edt.getText().length() <= 0) {
                Toast.makeText(YA_Custom_Activity.this, "输入转盘名称", Toast.LENGTH_SHORT).show();
                return;
            }
            if (name_edt1.getText().length() <= 0) {
                Toast.makeText(YA_Custom_Activity.this, "输入选项", Toast.LENGTH_SHORT).show();
                return;
            }
            if (name_edt2.getText().length() <= 0) {
                Toast.makeText(YA_Custom_Activity.this, "输入选项", Toast.LENGTH_SHORT).show();
                return;
            }
            if (name_edt3.getText().length() <= 0) {
                Toast.makeText(YA_Custom_Activity.this, "输入选项", Toast.LENGTH_SHORT).show();
                return;
            }
            if (name_edt4.getText().length() <= 0) {
                Toast.makeText(YA_Custom_Activity.this, "输入选项", Toast.LENGTH_SHORT).show();
                return;
            }
            if (name_edt5.getText().length() <= 0) {
                Toast.makeText(YA_Custom_Activity.this, "输入选项", Toast.LENGTH_SHORT).show();
                return;
            }

            if (name_edt6.getText().length() <= 0) {
                Toast.makeText(YA_Custom_Activity.this, "输入选项", Toast.LENGTH_SHORT).show();
                return;
            }
            if (name_edt7.getText().length() <= 0) {
                Toast.makeText(YA_Custom_Activity.this, "输入选项", Toast.LENGTH_SHORT).show();
                return;
            }
            if (name_edt8.getText().length() <= 0) {
                Toast.makeText(YA_Custom_Activity.this, "输入选项", Toast.LENGTH_SHORT).show();
                return;
            }
            // One list of exactly eight strings in field order, which becomes a single entry in
            // TrueBean's lists.
            ArrayList<String> strings = new ArrayList<>();
            strings.add(name_edt1.getText().toString());
            strings.add(name_edt2.getText().toString());
            strings.add(name_edt3.getText().toString());
            strings.add(name_edt4.getText().toString());
            strings.add(name_edt5.getText().toString());
            strings.add(name_edt6.getText().toString());
            strings.add(name_edt7.getText().toString());
            strings.add(name_edt8.getText().toString());

            // This is a read-modify-write of the whole stored list under the key chosen by type.
            // The "" default, returned for a missing key, means nothing has been saved yet, so a
            // fresh TrueBean is used.
            String str = MMKV.defaultMMKV().decodeString(type == 1 ? "TrueBean" : type == 2 ? "TrueBean1" : "TrueBean2", "");
            TrueBean trueBeans;
            // A non-empty stored string is parsed with Gson, and the parsed object's list receives
            // the new entry.
            if (!str.isEmpty()) {
                trueBeans = new Gson().fromJson(str, TrueBean.class);
            } else {
                trueBeans = new TrueBean();
            }

            // Appends rather than replaces, so every save adds one more list. Saving the same
            // eight options twice stores two identical entries.
            trueBeans.getLists().add(strings);
            // The key expression must match the one used in decodeString above. Otherwise the list
            // read and the list written would belong to different keys.
            MMKV.defaultMMKV().encode(type == 1 ? "TrueBean" : type == 2 ? "TrueBean1" : "TrueBean2", new Gson().toJson(trueBeans));

            // Finishes only after encode, so the data is already written when the previous screen
            // resumes. A failed validation returns earlier and keeps this screen open.
            finish();
        } else if (v.getId() == R.id.iv_back) {
            // Back leaves without saving anything typed.
            finish();
        }
    }
}
