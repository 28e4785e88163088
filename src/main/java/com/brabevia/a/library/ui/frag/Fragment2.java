/*
 * Lists posts from the local database by topic category, with three tab buttons that each load one
 * category. initData builds DbUtils, reads the topics with getFloors, and loads posts for the
 * first topic. It fills each post with its author's info and stored like state before binding them
 * to Fragment2Adapter. Row clicks open an image viewer, a report screen or a message screen, or
 * toggle a like in the database and redraw just that row. The dybeanList field is the same list
 * object the adapter holds, so row positions index it directly.
 */
package com.brabevia.a.library.ui.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brabevia.a.library.R;
import com.brabevia.a.library.base.YABaseFragment;
import com.brabevia.a.library.bean.Y_Dybean;
import com.brabevia.a.library.bean.Y_LikeBean;
import com.brabevia.a.library.bean.Y_Topic_Bean;
import com.brabevia.a.library.db.DbUtils;
import com.brabevia.a.library.ui.act.BigImageActivity;
import com.brabevia.a.library.ui.act.YASendMsg;
import com.brabevia.a.library.ui.act.Y_JuBaoActivity;
import com.brabevia.a.library.ui.act.Y_Publish_FloorActivity;
import com.brabevia.a.library.ui.ada.Fragment2Adapter;
import com.brabevia.a.library.ui.intfac.OnClickStringListener;
import com.brabevia.a.library.ui.intfac.OnItemClickListener;
import com.brabevia.a.library.utils.AppManager;

import java.util.List;

public class Fragment2 extends YABaseFragment {
    RecyclerView fragment_2_rv;
    DbUtils dbUtils;


    @Override
    protected int initRootView() {
        return R.layout.fragment2;
    }

    @Override
    protected void initArguments(Bundle arguments) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        // Views are found through the activity rather than this fragment's root, so each id must
        // be unique across the activity's tree. The tab ids here end in 1, unlike Fragment1's
        // moren_iv, eat_iv and change_iv.
        fragment_2_rv = getActivity().findViewById(R.id.fragment_2_rv);
        fabu_iv = getActivity().findViewById(R.id.fabu_iv);
        moren_iv = getActivity().findViewById(R.id.moren_iv1);
        eat_iv = getActivity().findViewById(R.id.eat_iv1);
        change_iv = getActivity().findViewById(R.id.change_iv1);
        refresh_find = getActivity().findViewById(R.id.refresh_find);
    }

    List<Y_Topic_Bean> arrayList;
    List<Y_Dybean> dybeanList;
    Fragment2Adapter fragment2Adapter;

    @Override
    public void initData() {

        dbUtils = new DbUtils(getActivity());
        // getFloors must return at least one topic here or get(0) throws
        // IndexOutOfBoundsException; the third tab needs three.
        arrayList = dbUtils.getFloors(null, null);
        dybeanList = dbUtils.getDyList(arrayList.get(0).getTopic_cate_id());

        // Each post gets its author info and like state before binding, since the like toggle and
        // the head click read them. The three tab handlers repeat this loop for their own lists.
        for (Y_Dybean y_dybean : dybeanList) {
            y_dybean.setUserInfoBean(dbUtils.userInfo(y_dybean.getUser_id()));
            y_dybean.setLikeState(dbUtils.checkLike(String.valueOf(y_dybean.getS_dynamic_item_id())));
        }

        fragment_2_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        fragment2Adapter = new Fragment2Adapter();
        fragment_2_rv.setAdapter(fragment2Adapter);
        // The adapter holds this same list object, so a position passed to the listeners below
        // indexes dybeanList directly.
        fragment2Adapter.setDybeanList(dybeanList);
        // The holder hands back a string, which is forwarded as the url extra to BigImageActivity.
        fragment2Adapter.setOnClickStringListener(new OnClickStringListener() {
            @Override
            public void onItemClick(String str) {
                Bundle bundle = new Bundle();
                bundle.putString("url", str);
                AppManager.getInstance().jumpActivity(getActivity(), BigImageActivity.class, bundle);
            }
        });
        fragment2Adapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                if (v.getId() == R.id.more_iv) {
                    AppManager.getInstance().jumpActivity(getActivity(), Y_JuBaoActivity.class, null);
                } else if (v.getId() == R.id.dz_tv) {
                    // Any state other than 1 counts as not liked, so a new like with status 1 is
                    // added; a liked post is set to 0 by updateLikeState. The in-memory state and
                    // the row change only when the database call returns true, so a failed call
                    // leaves the screen as it was.
                    if (dybeanList.get(pos).getLikeState() != 1) {
                        Y_LikeBean y_likeBean = new Y_LikeBean();
                        // The user id is a string, and Integer.parseInt throws
                        // NumberFormatException if it is not a whole number.
                        y_likeBean.setTo_user_id(Integer.parseInt(dybeanList.get(pos).getUser_id()));
                        y_likeBean.setDynamic_item_id(String.valueOf(dybeanList.get(pos).getS_dynamic_item_id()));
                        y_likeBean.setLike_status(1);
                        boolean booleanState = dbUtils.addLike(y_likeBean);
                        if (booleanState) {
                            dybeanList.get(pos).setLikeState(1);
                            fragment2Adapter.notifyItemChanged(pos);
                        }
                    } else {
                        boolean booleanState = dbUtils.updateLikeState(Integer.parseInt(dybeanList.get(pos).getUser_id()), String.valueOf(dybeanList.get(pos).getS_dynamic_item_id()), 0);
                        if (booleanState) {
                            dybeanList.get(pos).setLikeState(0);
                            fragment2Adapter.notifyItemChanged(pos);
                        }
                    }
                } else if (v.getId() == R.id.head_iv) {
                    // Passes the author's nick name, phone and avatar under the username, phone
                    // and head keys. userInfoBean was filled by the loading loop.
                    Bundle bundle = new Bundle();
                    bundle.putString("username", dybeanList.get(pos).getUserInfoBean().getNick_name());
                    bundle.putString("phone", dybeanList.get(pos).getUserInfoBean().getPhone());
                    bundle.putString("head", dybeanList.get(pos).getUserInfoBean().getHeader_img());
                    AppManager.getInstance().jumpActivity(getActivity(), YASendMsg.class, bundle);
                }
            }
        });
    }

    ImageView fabu_iv;
    TextView moren_iv, eat_iv, change_iv;
    SmartRefreshLayout refresh_find;

    @Override
    protected void initListener() {
        fabu_iv.setOnClickListener(this);
        moren_iv.setOnClickListener(this);
        eat_iv.setOnClickListener(this);
        change_iv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab highlights itself, then reloads posts for topic index 0, 1 or 2 of the list
        // read in initData, fills them and swaps them into the adapter.
        if (v.getId() == R.id.fabu_iv) {
            AppManager.getInstance().jumpActivity(getActivity(), Y_Publish_FloorActivity.class, null);
        } else if (v.getId() == R.id.moren_iv1) {
            moren_iv.setBackground(AppCompatResources.getDrawable(getActivity(), R.drawable.ff546dee_26_bg));
            eat_iv.setBackground(AppCompatResources.getDrawable(getActivity(), R.drawable.gradient_ffd0d6f7));
            change_iv.setBackground(AppCompatResources.getDrawable(getActivity(), R.drawable.gradient_ffd0d6f7));
            // The reload runs on the click thread between autoRefresh and finishRefresh, so the
            // refresh indicator is started and told to finish within the same click.
            refresh_find.autoRefresh();
            // Assigning the field rather than a local keeps the like and head handlers from
            // initData reading the list now on screen.
            dybeanList = dbUtils.getDyList(arrayList.get(0).getTopic_cate_id());
            for (Y_Dybean y_dybean : dybeanList) {
                y_dybean.setUserInfoBean(dbUtils.userInfo(y_dybean.getUser_id()));
                y_dybean.setLikeState(dbUtils.checkLike(String.valueOf(y_dybean.getS_dynamic_item_id())));
            }
            fragment2Adapter.setDybeanList(dybeanList);
            refresh_find.finishRefresh();
        } else if (v.getId() == R.id.eat_iv1) {
            moren_iv.setBackground(AppCompatResources.getDrawable(getActivity(), R.drawable.gradient_ffd0d6f7));
            eat_iv.setBackground(AppCompatResources.getDrawable(getActivity(), R.drawable.ff546dee_26_bg));
            change_iv.setBackground(AppCompatResources.getDrawable(getActivity(), R.drawable.gradient_ffd0d6f7));

            refresh_find.autoRefresh();
            // Uses topic index 1, so getFloors must have returned at least two topics.
            dybeanList = dbUtils.getDyList(arrayList.get(1).getTopic_cate_id());
            for (Y_Dybean y_dybean : dybeanList) {
                y_dybean.setUserInfoBean(dbUtils.userInfo(y_dybean.getUser_id()));
                y_dybean.setLikeState(dbUtils.checkLike(String.valueOf(y_dybean.getS_dynamic_item_id())));
            }
            fragment2Adapter.setDybeanList(dybeanList);
            refresh_find.finishRefresh();
        } else if (v.getId() == R.id.change_iv1) {
            moren_iv.setBackground(AppCompatResources.getDrawable(getActivity(), R.drawable.gradient_ffd0d6f7));
            eat_iv.setBackground(AppCompatResources.getDrawable(getActivity(), R.drawable.gradient_ffd0d6f7));
            change_iv.setBackground(AppCompatResources.getDrawable(getActivity(), R.drawable.ff546dee_26_bg));

            refresh_find.autoRefresh();
            // Uses topic index 2, so getFloors must have returned at least three topics, or get
            // throws IndexOutOfBoundsException.
            dybeanList = dbUtils.getDyList(arrayList.get(2).getTopic_cate_id());
            for (Y_Dybean y_dybean : dybeanList) {
                y_dybean.setUserInfoBean(dbUtils.userInfo(y_dybean.getUser_id()));
                y_dybean.setLikeState(dbUtils.checkLike(String.valueOf(y_dybean.getS_dynamic_item_id())));
            }
            fragment2Adapter.setDybeanList(dybeanList);
            refresh_find.finishRefresh();
        }
    }
}
