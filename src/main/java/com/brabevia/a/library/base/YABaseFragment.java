package com.brabevia.a.library.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A tab of the main screen. Its views are looked up through the activity, so the set-up runs once
 * the fragment's view stands in the activity.
 */
public abstract class YABaseFragment extends Fragment implements View.OnClickListener {

    protected abstract int initRootView();

    protected abstract void initArguments(Bundle arguments);

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void loadData();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(initRootView(), container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initArguments(getArguments());
        initView();
        initData();
        initListener();
        loadData();
    }
}
