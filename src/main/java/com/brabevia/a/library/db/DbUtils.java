/*
 * Keeps users, feed floors, posts and likes in one SQLite file, which is created and seeded on
 * first open. Reads turn rows into beans: user() serves login and userInfo, getFloors lists the
 * floors and getDyList lists a floor's posts. Like and profile writes take the acting user from
 * MMKV "s_user_id", read again on every call. Signing in must store that key first. Likes are only
 * ever added or updated, and checkLike reads the newest one.
 */
package com.brabevia.a.library.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brabevia.a.library.bean.RegisterBean;
import com.brabevia.a.library.bean.UserInfoBean;
import com.brabevia.a.library.bean.Y_Dybean;
import com.brabevia.a.library.bean.Y_LikeBean;
import com.brabevia.a.library.bean.Y_Topic_Bean;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local database: users, the feed's floors and posts, and likes. The current user is
 * MMKV "s_user_id". A new database is seeded with three floors, each with posts by seeded users.
 */
public class DbUtils extends SQLiteOpenHelper {
    /**
     * Resource uris for this package's launcher icon and placeholder drawable. Every seeded avatar
     * and photo points at one of them.
     */
    private static final String AVATAR = "android.resource://com.brabevia.a.library/mipmap/ic_launcher";
    private static final String PHOTO = "android.resource://com.brabevia.a.library/drawable/ic_placeholder";

    public DbUtils(Context context) {
        // File name and version 1. SQLiteOpenHelper calls onCreate only when the file doesn't
        // exist yet, so the seed runs once per new database.
        super(context, "brabevia.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // phone is UNIQUE, which is how register detects a repeated phone. AUTOINCREMENT ids start
        // at 1, so the three seeded users get ids 1, 2 and 3, the author numbers that posts use.
        db.execSQL("CREATE TABLE users (s_user_id INTEGER PRIMARY KEY AUTOINCREMENT, nick_name TEXT,"
                + " phone TEXT UNIQUE, sex TEXT, header_img TEXT, sign TEXT)");
        db.execSQL("CREATE TABLE floors (topic_cate_id INTEGER PRIMARY KEY, name TEXT)");
        db.execSQL("CREATE TABLE dynamics (s_dynamic_item_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " topic_cate_id INTEGER, user_id TEXT, content TEXT, images TEXT, s_create_time TEXT)");
        // No column is unique here, so one user and post can have several rows.
        db.execSQL("CREATE TABLE likes (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,"
                + " to_user_id INTEGER, dynamic_item_id TEXT, like_status INTEGER)");
        String[][] users = {{"晴天小猪", "13800000001", "1"}, {"橘子汽水", "13800000002", "0"},
                {"山川湖海", "13800000003", "1"}};
        for (String[] user : users) {
            ContentValues values = new ContentValues();
            values.put("nick_name", user[0]);
            values.put("phone", user[1]);
            values.put("sex", user[2]);
            values.put("header_img", AVATAR);
            db.insert("users", null, values);
        }
        // Floor i is stored with topic_cate_id i, giving ids 0, 1 and 2, which the first column of
        // posts refers to.
        String[] floors = {"默认", "吃什么", "去哪玩"};
        // {floor, author, text, photos, age in minutes}
        Object[][] posts = {
                {0, 1, "周末转到了公园散步，天气刚好！", 1, 2},
                {0, 2, "今天的转盘让我去看书学习，收获满满。", 2, 200},
                {0, 3, "自驾旅游的路上，风景太美了。", 3, 3000},
                {1, 2, "转到了沸腾火锅，约上好友一起冲！", 1, 20},
                {1, 3, "奶茶咖啡二选一，转盘帮我选了咖啡。", 2, 600},
                {2, 1, "第一次玩剧本杀，太上头了。", 3, 50},
                {2, 3, "野外烧烤，自己动手更好吃。", 1, 1000}};
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < floors.length; i++) {
            ContentValues values = new ContentValues();
            values.put("topic_cate_id", i);
            values.put("name", floors[i]);
            db.insert("floors", null, values);
        }
        for (Object[] post : posts) {
            ContentValues values = new ContentValues();
            values.put("topic_cate_id", (Integer) post[0]);
            values.put("user_id", String.valueOf(post[1]));
            values.put("content", (String) post[2]);
            List<String> photos = new ArrayList<>();
            for (int n = 0; n < (Integer) post[3]; n++) {
                photos.add(PHOTO);
            }
            // A count of 2 gives PHOTO,PHOTO; String.join adds no comma at the end.
            values.put("images", String.join(",", photos));
            // Minutes times 60L is computed as a long. A post aged 200 minutes gets now minus
            // 12000.
            values.put("s_create_time", String.valueOf(now - (Integer) post[4] * 60L));
            db.insert("dynamics", null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Read on every call, never cached, so a new sign-in takes effect at once. Gives an empty
     * string when the key is missing or has been cleared.
     */
    private static String currentUser() {
        return MMKV.defaultMMKV().decodeString("s_user_id", "");
    }

    /** False when the phone is registered already. */
    public boolean register(RegisterBean bean) {
        ContentValues values = new ContentValues();
        values.put("nick_name", bean.getNick_name());
        values.put("phone", bean.getPhone());
        values.put("sex", bean.getSex());
        values.put("header_img", bean.getHeader_img());
        // SQLiteDatabase.insert returns -1 instead of throwing when a constraint fails, here the
        // UNIQUE phone.
        return getWritableDatabase().insert("users", null, values) != -1;
    }

    /** The user with that phone, or null. */
    public UserInfoBean login(String phone) {
        return user("phone = ?", phone);
    }

    /** The user with that id, or null. */
    public UserInfoBean userInfo(String userId) {
        return user("s_user_id = ?", userId);
    }

    private UserInfoBean user(String where, String arg) {
        // try-with-resources closes the cursor on every path, including the early null return.
        try (Cursor c = getReadableDatabase().query("users", null, where, new String[]{arg}, null, null, null)) {
            // Only the first row is read. phone and s_user_id are both unique, so a match is a
            // single row, and no match gives null.
            if (!c.moveToFirst()) {
                return null;
            }
            UserInfoBean bean = new UserInfoBean();
            bean.setS_user_id(c.getInt(c.getColumnIndexOrThrow("s_user_id")));
            bean.setNick_name(c.getString(c.getColumnIndexOrThrow("nick_name")));
            bean.setPhone(c.getString(c.getColumnIndexOrThrow("phone")));
            bean.setSex(c.getString(c.getColumnIndexOrThrow("sex")));
            bean.setHeader_img(c.getString(c.getColumnIndexOrThrow("header_img")));
            // sign stays null until updateUserSign sets it, since neither the seed nor register
            // writes it.
            bean.setSign(c.getString(c.getColumnIndexOrThrow("sign")));
            return bean;
        }
    }

    /** The floors that match the selection (all with null), in their order. */
    public List<Y_Topic_Bean> getFloors(String selection, String[] selectionArgs) {
        List<Y_Topic_Bean> floors = new ArrayList<>();
        // A null selection with null args lists every floor. Rows come in ascending id order, 0,
        // 1, 2 for the seed.
        try (Cursor c = getReadableDatabase().query("floors", null, selection, selectionArgs, null, null, "topic_cate_id")) {
            while (c.moveToNext()) {
                Y_Topic_Bean bean = new Y_Topic_Bean();
                bean.setTopic_cate_id(c.getInt(c.getColumnIndexOrThrow("topic_cate_id")));
                floors.add(bean);
            }
        }
        return floors;
    }

    /** The floor's posts, newest first. */
    public List<Y_Dybean> getDyList(int topicCateId) {
        List<Y_Dybean> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("dynamics", null, "topic_cate_id = ?",
                new String[]{String.valueOf(topicCateId)}, null, null, "CAST(s_create_time AS INTEGER) DESC")) {
            while (c.moveToNext()) {
                Y_Dybean bean = new Y_Dybean();
                bean.setS_dynamic_item_id(c.getInt(c.getColumnIndexOrThrow("s_dynamic_item_id")));
                bean.setUser_id(c.getString(c.getColumnIndexOrThrow("user_id")));
                bean.setContent(c.getString(c.getColumnIndexOrThrow("content")));
                bean.setImages(c.getString(c.getColumnIndexOrThrow("images")));
                bean.setS_create_time(c.getString(c.getColumnIndexOrThrow("s_create_time")));
                list.add(bean);
            }
        }
        return list;
    }

    /** The current user's like state of the post: the last one given, 0 when none. */
    public int checkLike(String dynamicItemId) {
        // Sorted by id descending with limit 1, so when this user has several rows for the post,
        // the latest one wins.
        try (Cursor c = getReadableDatabase().query("likes", new String[]{"like_status"},
                "user_id = ? AND dynamic_item_id = ?", new String[]{currentUser(), dynamicItemId},
                null, null, "id DESC", "1")) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public boolean addLike(Y_LikeBean bean) {
        ContentValues values = new ContentValues();
        // The liker comes from MMKV, not from the bean. An empty key stores an empty user_id.
        values.put("user_id", currentUser());
        values.put("to_user_id", bean.getTo_user_id());
        values.put("dynamic_item_id", bean.getDynamic_item_id());
        values.put("like_status", bean.getLike_status());
        return getWritableDatabase().insert("likes", null, values) != -1;
    }

    public boolean updateLikeState(int toUserId, String dynamicItemId, int likeStatus) {
        ContentValues values = new ContentValues();
        values.put("like_status", likeStatus);
        // Matches user, author and post together. Returns true if at least one row changed and
        // false when there is no row to change, since update never inserts.
        return getWritableDatabase().update("likes", values, "user_id = ? AND to_user_id = ? AND dynamic_item_id = ?",
                new String[]{currentUser(), String.valueOf(toUserId), dynamicItemId}) > 0;
    }

    public boolean updateUserName(String nickName) {
        return updateUser("nick_name", nickName);
    }

    public boolean updateUserSign(String sign) {
        return updateUser("sign", sign);
    }

    private boolean updateUser(String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        // Updates the row whose id equals the MMKV id string; "2" matches user 2. The result is
        // true only when that row exists.
        return getWritableDatabase().update("users", values, "s_user_id = ?", new String[]{currentUser()}) > 0;
    }
}
