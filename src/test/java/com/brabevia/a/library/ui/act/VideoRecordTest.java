/*
 * Checks that a spin result can be recorded as a video, and that the records list them. Wheels
 * saved in MMKV as Gson TrueBean JSON are spun from a row on the detail or history screen. The
 * result popup opens a video gallery, and the picked file is stored as a record in MMKV under
 * "HISTPORY" (a MaoBean list) with its title, time and file url. The same url is also kept under
 * "voice". The record list screen formats each time and opens a player for a record.
 */
package com.brabevia.a.library.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import com.brabevia.a.library.AppTestSupport;
import com.brabevia.a.library.R;
import com.brabevia.a.library.bean.MaoBean;
import com.brabevia.a.library.bean.MaoListBean;
import com.brabevia.a.library.bean.TrueBean;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoRecordTest extends AppTestSupport {

    private static void saveWheel(String key, String... options) {
        // Appends one wheel of options to the TrueBean stored under the key, starting a new bean
        // when the key is empty. Repeated calls therefore add wheels rather than replace them.
        String json = mmkv().decodeString(key, "");
        TrueBean bean = json.isEmpty() ? new TrueBean() : new Gson().fromJson(json, TrueBean.class);
        bean.getLists().add(new ArrayList<>(Arrays.asList(options)));
        mmkv().encode(key, new Gson().toJson(bean));
    }

    private static List<MaoListBean> records() {
        // A missing "HISTPORY" key reads as "{}". The first test relies on that giving an empty
        // list.
        return new Gson().fromJson(mmkv().decodeString("HISTPORY", "{}"), MaoBean.class).getArrayList();
    }

    /** Spins the row's wheel: its result shows in a popup, whose button opens the video gallery. */
    private static String spinAndAskForVideo(Activity screen, View row) {
        // Taps the row's spin button and waits for the spin to end. The popup's result text must
        // match the toast after the "转盘选择结果为：" prefix.
        click(row.findViewById(R.id.rv_iv_node));
        waitMs(2000);
        View popup = popup().getContentView();
        String result = text(popup, R.id.pop_result_tv);
        assertEquals("转盘选择结果为：" + result, toast());
        click(popup.findViewById(R.id.pop_video_tv));
        return result;
    }

    /** The user picks a video made on the phone in the gallery the screen opened. */
    private static File pickVideo(Activity screen, String name) throws Exception {
        ShadowActivity.IntentForResult gallery = gallery(screen);
        // The video gallery opens the selector activity with request code 1880 in video mode.
        assertEquals(1880, gallery.requestCode);
        assertEquals(PictureSelectorActivity.class.getName(), gallery.intent.getComponent().getClassName());
        assertEquals(PictureMimeType.ofVideo(), PictureSelectionConfig.getInstance().chooseMode);
        File video = userFile(name);
        pick(screen, gallery, media(video));
        return video;
    }

    private static void assertRecord(MaoListBean record, String title, File video) throws Exception {
        assertEquals(title, record.getTitle());
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(record.getTime())) < 60);
        assertEquals(mmkv().decodeString("voice"), record.getUrl());
        assertTrue(record.getUrl().startsWith("file://"));
        assertEquals(Files.readAllLines(video.toPath()), Files.readAllLines(Paths.get(Uri.parse(record.getUrl()).getPath())));
    }

    @Test
    public void detailScreenRecordsAnUploadedVideoForEachResult() throws Exception {
        saveWheel("TrueBean", "唱歌", "跳舞", "讲笑话");
        TrueWOrdDetailActivity dare = start(TrueWOrdDetailActivity.class, extras("type", 1));
        View row = rows(dare.findViewById(R.id.ya_true_rv)).get(0);
        String first = spinAndAskForVideo(dare, row);
        // Cancelling the gallery stores no record. The popup is still open after the pause, so its
        // video button can be tapped again.
        shadowOf(dare).receiveResult(gallery(dare).intent, Activity.RESULT_CANCELED, null);
        assertTrue(records().isEmpty());
        afterAWhile();
        click(popup().getContentView().findViewById(R.id.pop_video_tv));
        File video = pickVideo(dare, "first.mp4");
        // The dialog shown while the video is saved is closed once the record exists.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, records().size());
        assertRecord(records().get(0), first, video);
        VideoView player = popup().getContentView().findViewById(R.id.pop_video_vv);
        // The popup's player is set to the picked file's path.
        assertEquals(video.getAbsolutePath(), shadowOf(player).getVideoPath());

        afterAWhile();
        String second = spinAndAskForVideo(dare, row);
        File video2 = pickVideo(dare, "second.mp4");
        assertEquals(2, records().size());
        // Each new record is appended, so the second spin's record is at index 1.
        assertRecord(records().get(1), second, video2);
        click(dare, R.id.title_more);
        // The title bar's more button opens the record list.
        assertEquals(RecordListActivity.class.getName(), next(dare).getComponent().getClassName());
    }

    @Test
    public void historyScreenListsBothKindsAndRecordsTheVideoUrl() throws Exception {
        saveWheel("TrueBean", "唱歌", "跳舞");
        saveWheel("TrueBean1", "最怕什么", "最想去哪");
        saveWheel("TrueBean1", "初恋", "偶像");
        // The history screen lists the one TrueBean wheel followed by the two TrueBean1 wheels, so
        // row 2 is the wheel with 初恋 and 偶像.
        YA_HistoryActivity history = start(YA_HistoryActivity.class, (Intent) null);
        List<View> rows = rows(history.findViewById(R.id.ya_true_rv));
        assertEquals(3, rows.size());
        String result = spinAndAskForVideo(history, rows.get(2));
        assertTrue(Arrays.asList("初恋", "偶像").contains(result));
        File video = pickVideo(history, "history.mp4");
        assertEquals(1, records().size());
        assertRecord(records().get(0), result, video);
    }

    @Test
    public void recordListShowsEachRecordAndPlaysIt() {
        MaoBean bean = new MaoBean();
        // Record times are in seconds: three days ago, 600 seconds ago and now. The list is
        // expected to show a full date, "5分钟前" and "刚刚".
        long now = System.currentTimeMillis() / 1000;
        String[][] records = {{String.valueOf(now - 3 * 86400), "老的", "file:///old.mp4"},
                {String.valueOf(now - 600), "早些", "file:///earlier.mp4"}, {String.valueOf(now), "刚录的", "file:///new.mp4"}};
        for (String[] r : records) {
            MaoListBean record = new MaoListBean();
            record.setTime(r[0]);
            record.setTitle(r[1]);
            record.setUrl(r[2]);
            bean.getArrayList().add(record);
        }
        mmkv().encode("HISTPORY", new Gson().toJson(bean));
        RecordListActivity list = start(RecordListActivity.class, (Intent) null);
        List<View> rows = rows(list.findViewById(R.id.record_rv));
        assertEquals(3, rows.size());
        assertTrue(text(rows.get(0), R.id.time_tv).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        assertEquals("5分钟前", text(rows.get(1), R.id.time_tv));
        assertEquals("刚刚", text(rows.get(2), R.id.time_tv));
        assertEquals("刚录的", text(rows.get(2), R.id.type_tv));
        // Tapping play starts the player for that row's url, here the one recorded 600 seconds
        // ago. The player itself opens nothing further.
        click(rows.get(1).findViewById(R.id.play_iv));
        Intent play = nextFromApp();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        VideoPlayerActivity player = start(VideoPlayerActivity.class, play);
        assertEquals("file:///earlier.mp4", shadowOf((VideoView) player.findViewById(R.id.player_vv)).getVideoURIString());
        assertNull(nextFromApp());
    }
}
