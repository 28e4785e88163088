package com.brabevia.a.library.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheels of one's own, each a list of its options, stored as JSON under one MMKV key.
 */
public class TrueBean {
    private List<ArrayList<String>> lists = new ArrayList<>();

    public List<ArrayList<String>> getLists() {
        return lists;
    }
}
