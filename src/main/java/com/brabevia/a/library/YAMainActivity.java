package com.brabevia.a.library;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brabevia.a.library.base.YABaseActivity;
import com.brabevia.a.library.ui.frag.Fragment1;
import com.brabevia.a.library.ui.frag.Fragment2;
import com.brabevia.a.library.ui.frag.Fragment3;

/**
 * The main screen: the wheel, the feed and "mine" tabs, one shown at a time. A signed-out user
 * gets the sign-in screen on top.
 */
public class YAMainActivity extends YABaseActivity {
    private final Fragment[] fragments = {new Fragment1(), new Fragment2(), new Fragment3()};
    private final int[] tabs = {R.id.main_tab1, R.id.main_tab2, R.id.main_tab3};

    @Override
    protected int initRootView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initViews() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragments look their views up through the activity, which finds the first view of
        // an id: the "mine" tab's head_iv and name_tv come before the feed rows' ones.
        for (int i = fragments.length - 1; i >= 0; i--) {
            transaction.add(R.id.main_container, fragments[i]);
            if (i > 0) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
        findViewById(tabs[0]).setSelected(true);
    }

    @Override
    protected void initData() {
        Fragment3.isSignIn(this);
    }

    /** Back from the sign-in screens (or any other): the "mine" tab shows who is signed in now. */
    @Override
    protected void onRestart() {
        super.onRestart();
        ((Fragment3) fragments[2]).initData();
    }

    @Override
    protected void initListener() {
        for (int tab : tabs) {
            findViewById(tab).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            findViewById(tabs[i]).setSelected(tabs[i] == v.getId());
            if (tabs[i] == v.getId()) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }
}
