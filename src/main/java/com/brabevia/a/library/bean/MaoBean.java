package com.brabevia.a.library.bean;

import java.util.ArrayList;

/**
 * The video records, stored as JSON under "HISTPORY".
 */
public class MaoBean {
    private ArrayList<MaoListBean> arrayList = new ArrayList<>();

    public ArrayList<MaoListBean> getArrayList() {
        return arrayList;
    }
}
