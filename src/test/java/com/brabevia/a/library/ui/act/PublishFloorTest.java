/*
 * Drives the post-publishing screen, reached from the publish button on the main screen's second
 * tab, through one long Robolectric scenario. It checks the 50-character counter and cap, adds
 * photos through the picture selector, removes them by long press, switches category and sends the
 * post. The helpers use the shared AppTestSupport steps (click, rows, gallery, pick, waitMs). Each
 * photo helper blocks until the uploads finish, so the steps only work in the order written. Photo
 * cells map to publish.imageBeams, where an entry with an empty url is the trailing add cell.
 */
package com.brabevia.a.library.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brabevia.a.library.AppTestSupport;
import com.brabevia.a.library.R;
import com.brabevia.a.library.YAMainActivity;
import com.brabevia.a.library.utils.StringUtils;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

public class PublishFloorTest extends AppTestSupport {

    /**
     * Builds a picked item that is already marked compressed, with its compress path pointing at
     * the file itself, because the selector is opened with compression switched on.
     */
    private static LocalMedia compressed(File file) {
        LocalMedia media = media(file);
        media.setCompressed(true);
        media.setCompressPath(file.getAbsolutePath());
        return media;
    }

    /** Taps the slot, picks the photos and waits for their uploads, one after another. */
    private static void addPhoto(Y_Publish_FloorActivity publish, int slot, int expectedMax, String... names) throws Exception {
        // Tapping any cell opens the selector with request code 188, and maxSelectNum is the room
        // left out of nine. For example, with one photo already present the test expects 8.
        click(rows(publish.photo_rv).get(slot).findViewById(R.id.photo_iv));
        ShadowActivity.IntentForResult gallery = gallery(publish);
        assertEquals(188, gallery.requestCode);
        assertEquals(expectedMax, PictureSelectionConfig.getInstance().maxSelectNum);
        assertTrue(PictureSelectionConfig.getInstance().isCompress);
        LocalMedia[] picked = new LocalMedia[names.length];
        for (int i = 0; i < names.length; i++) {
            picked[i] = compressed(userFile(names[i]));
        }
        pick(publish, gallery, picked);
        // The wait grows by 1.5 s for each picked photo, because uploads run one after another.
        // Three names wait 4.7 s before the grid is read.
        Thread.sleep(1500L * names.length + 200);
        waitMs(100);
    }

    /** A long press on a photo cell, then 删除 in the dialog it opens. */
    private static void deleteByLongPress(Y_Publish_FloorActivity publish, int slot) {
        // The long press opens a confirmation dialog, and its right button confirms the deletion.
        rows(publish.photo_rv).get(slot).findViewById(R.id.photo_iv).performLongClick();
        waitMs(100);
        assertEquals("确定删除当前照片吗？", ((TextView) dialogView(R.id.dialog_update_tips_text)).getText().toString());
        click(dialogView(R.id.dialog_update_right_btn));
    }

    private static String photo(Y_Publish_FloorActivity publish, int slot) {
        String url = publish.imageBeams.get(slot).getImg_url();
        // The add cell has no url and reads as "add". Any other url yields the text after its last
        // underscore, so ".../x_b.jpg" gives "b.jpg".
        return StringUtils.isTxtNull(url) ? "add" : url.substring(url.lastIndexOf('_') + 1);
    }

    @Test
    public void publishingAPostCountsPicksUploadsDeletesAndSends() throws Exception {
        YAMainActivity main = start(YAMainActivity.class, (Intent) null);
        click(main, R.id.main_tab2);
        click(main, R.id.fabu_iv);
        Y_Publish_FloorActivity publish = start(Y_Publish_FloorActivity.class, next(main));
        type(publish, R.id.y_chang_edt, "今天转到了火锅");
        // "今天转到了火锅" is 7 characters, so the counter reads 7/50.
        assertEquals("7/50", text(publish, R.id.edt_num_tv));
        type(publish, R.id.y_chang_edt, "");
        StringBuilder keys = new StringBuilder();
        // Builds the 55 letters from 'A' onward. They are inserted one at a time at the cursor,
        // like keystrokes, so the 50-character limit has to drop the last five, leave the cursor
        // at 50 and show the toast.
        for (int i = 0; i < 55; i++) {
            keys.append((char) ('A' + i));
        }
        EditText edit = publish.y_chang_edt;
        for (int i = 0; i < keys.length(); i++) {
            edit.getText().insert(edit.getSelectionStart(), keys.substring(i, i + 1));
        }
        assertEquals(keys.substring(0, 50), text(publish, R.id.y_chang_edt));
        assertEquals(50, edit.getSelectionStart());
        assertEquals("50/50", text(publish, R.id.edt_num_tv));
        assertEquals("输入内容最多50", toast());

        // Picking at slot 0 allows 9 photos and at slot 1 allows 8. The result is three rows: two
        // photos plus the add cell.
        addPhoto(publish, 0, 9, "a.jpg");
        addPhoto(publish, 1, 8, "b.jpg");
        assertEquals(3, rows(publish.photo_rv).size());
        // The last uploaded url is kept in MMKV under "UPIMage".
        assertTrue(mmkv().decodeString("UPIMage").endsWith("_b.jpg"));
        // After this deletion the test expects a.jpg first and the add cell second.
        deleteByLongPress(publish, 0);
        assertEquals(2, rows(publish.photo_rv).size());
        assertEquals("a.jpg", photo(publish, 0));
        assertEquals("add", photo(publish, 1));
        // Three photos are picked in one go at slot 1, still with a limit of 8.
        addPhoto(publish, 1, 8, "b.jpg", "c.jpg", "d.jpg");
        assertEquals(5, rows(publish.photo_rv).size());
        assertEquals(Arrays.asList("a.jpg", "b.jpg", "c.jpg", "d.jpg", "add"),
                Arrays.asList(photo(publish, 0), photo(publish, 1), photo(publish, 2), photo(publish, 3), photo(publish, 4)));
        // Fills slots 4 to 8 one photo each. Slot 4 picks 'a'+4 = e.jpg with a limit of 5, and
        // slot 8 picks i.jpg with a limit of 1.
        for (int slot = 4; slot < 9; slot++) {
            addPhoto(publish, slot, 9 - slot, (char) ('a' + slot) + ".jpg");
        }
        // With nine photos there are nine rows, so no add cell is shown once the grid is full.
        assertEquals(9, rows(publish.photo_rv).size());
        assertEquals("i.jpg", photo(publish, 8));
        // Deleting from a full grid brings the add cell back at slot 8, leaving a.jpg to h.jpg in
        // slots 0 to 7.
        deleteByLongPress(publish, 0);
        assertEquals(9, rows(publish.photo_rv).size());
        assertEquals("a.jpg", photo(publish, 0));
        assertEquals("h.jpg", photo(publish, 7));
        assertEquals("add", photo(publish, 8));

        click(publish, R.id.eat_iv);
        click(publish, R.id.change_iv);
        // Once change_iv is chosen, eat_iv must show the gradient_ffd0d6f7 drawable again.
        assertEquals(publish.getDrawable(R.drawable.gradient_ffd0d6f7).getConstantState(), publish.findViewById(R.id.eat_iv).getBackground().getConstantState());
        // An empty text blocks sending with a toast. With text, the post is sent, a toast confirms
        // it and the screen finishes.
        type(publish, R.id.y_chang_edt, "");
        click(publish, R.id.fabu_iv);
        assertEquals("请输入发布的内容", toast());
        type(publish, R.id.y_chang_edt, "今天转到了火锅");
        click(publish, R.id.fabu_iv);
        assertEquals("发布成功，请等待审核通过！", toast());
        assertTrue(publish.isFinishing());
    }
}
