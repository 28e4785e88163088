/*
 * Tests the feed on the main screen's second tab, which lists posts from the app database by
 * category: default, eat and change, switched with moren_iv1, eat_iv1 and change_iv1. Each post
 * holds a nested photo grid. The tests check relative time labels, like toggling that survives a
 * category switch and a new main screen, and each post's actions: report, full-size photo and a
 * message to the author. feed, posts and columns are the shared helpers.
 */
package com.brabevia.a.library.ui.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevia.a.library.AppTestSupport;
import com.brabevia.a.library.R;
import com.brabevia.a.library.YAMainActivity;
import com.brabevia.a.library.ui.act.BigImageActivity;
import com.brabevia.a.library.ui.act.YASendMsg;
import com.brabevia.a.library.ui.act.Y_JuBaoActivity;

import org.junit.Test;

import java.util.List;

public class FeedTest extends AppTestSupport {

    private static YAMainActivity feed() {
        YAMainActivity main = start(YAMainActivity.class, (Intent) null);
        click(main, R.id.main_tab2);
        return main;
    }

    private static List<View> posts(YAMainActivity main) {
        return rows(main.findViewById(R.id.fragment_2_rv));
    }

    private static int columns(View post) {
        // Reads the span count of a post's nested photo grid.
        return ((GridLayoutManager) ((RecyclerView) post.findViewById(R.id.ada_rv)).getLayoutManager()).getSpanCount();
    }

    @Test
    public void eachFloorListsItsPostsFromTheDatabase() {
        YAMainActivity main = feed();
        List<View> posts = posts(main);
        assertEquals(3, posts.size());
        assertEquals("晴天小猪", text(posts.get(0), R.id.name_tv));
        assertEquals("周末转到了公园散步，天气刚好！", text(posts.get(0), R.id.content_tv));
        String[] ages = {"刚刚", "2小时前"};
        // In the default category, post i has i+1 photos laid out in i+1 columns. The first two
        // posts show "刚刚" and "2小时前", and the third shows a full date.
        for (int i = 0; i < 3; i++) {
            assertEquals(i + 1, columns(posts.get(i)));
            assertEquals(i + 1, ((RecyclerView) posts.get(i).findViewById(R.id.ada_rv)).getAdapter().getItemCount());
            assertTrue(i == 2 ? text(posts.get(i), R.id.sex_tv).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")
                    : ages[i].equals(text(posts.get(i), R.id.sex_tv)));
        }
        // Switching category reloads the list, so the rows must be fetched again before they are
        // read.
        click(main, R.id.eat_iv1);
        posts = posts(main);
        assertEquals("转到了沸腾火锅，约上好友一起冲！", text(posts.get(0), R.id.content_tv));
        assertEquals("5分钟前", text(posts.get(0), R.id.sex_tv));
        assertEquals("今天", text(posts.get(1), R.id.sex_tv));
        click(main, R.id.change_iv1);
        posts = posts(main);
        assertEquals("第一次玩剧本杀，太上头了。", text(posts.get(0), R.id.content_tv));
        assertEquals("1小时以内", text(posts.get(0), R.id.sex_tv));
        assertEquals("昨天", text(posts.get(1), R.id.sex_tv));
    }

    private static String like(YAMainActivity main, int post) {
        return ((TextView) posts(main).get(post).findViewById(R.id.dz_tv)).getText().toString();
    }

    @Test
    public void likesToggleAndAreKeptAfterReloadAndRestart() {
        YAMainActivity main = feed();
        // Likes toggle between "点赞" and "已点赞" per post. Post 0 is liked then unliked, post 1 stays
        // liked, and the eat category's second post is a different post and shows as unliked. A
        // new main screen reads back the same states: after post 0 is liked once more, posts 0 and
        // 1 are liked and post 2 is not.
        click(posts(main).get(0).findViewById(R.id.dz_tv));
        click(posts(main).get(1).findViewById(R.id.dz_tv));
        assertEquals("已点赞", like(main, 0));
        assertEquals("已点赞", like(main, 1));
        click(posts(main).get(0).findViewById(R.id.dz_tv));
        assertEquals("点赞", like(main, 0));
        click(main, R.id.eat_iv1);
        assertEquals("点赞", like(main, 1));
        click(main, R.id.moren_iv1);
        assertEquals("点赞", like(main, 0));
        assertEquals("已点赞", like(main, 1));
        click(posts(main).get(0).findViewById(R.id.dz_tv));
        YAMainActivity restarted = feed();
        assertEquals("已点赞", like(restarted, 0));
        assertEquals("已点赞", like(restarted, 1));
        assertEquals("点赞", like(restarted, 2));
    }

    @Test
    public void aPostOpensItsReportItsPhotoAndAMessageToItsAuthor() {
        YAMainActivity main = feed();
        View post = posts(main).get(1);
        // Reporting needs a reason. A submitted report shows a toast and closes the report screen.
        click(post.findViewById(R.id.more_iv));
        Y_JuBaoActivity report = start(Y_JuBaoActivity.class, next(main));
        click(report, R.id.jubao_submit_tv);
        assertEquals("请输入举报原因", toast());
        type(report, R.id.jubao_edt, "广告内容");
        click(report, R.id.jubao_submit_tv);
        assertEquals("举报成功，我们会尽快处理", toast());
        assertTrue(report.isFinishing());

        // The second photo of post 1 opens the full-size image screen with a url ending in
        // drawable/ic_placeholder.
        click(rows(post.findViewById(R.id.ada_rv)).get(1).findViewById(R.id.y_h_child_iv));
        Intent photo = next(main);
        assertEquals(BigImageActivity.class.getName(), photo.getComponent().getClassName());
        assertTrue(photo.getStringExtra("url").endsWith("drawable/ic_placeholder"));
        click(start(BigImageActivity.class, photo), R.id.big_iv);

        // Tapping the author's head opens a message screen titled with the author's name and
        // phone. An empty message is refused, and each sent message is appended as "我：" plus the
        // text and a newline.
        click(post.findViewById(R.id.head_iv));
        YASendMsg message = start(YASendMsg.class, next(main));
        assertEquals("橘子汽水", text(message, R.id.tv_title));
        assertEquals("13800000002", text(message, R.id.msg_phone_tv));
        click(message, R.id.send_tv);
        assertEquals("请输入消息内容", toast());
        type(message, R.id.msg_edt, "你好");
        click(message, R.id.send_tv);
        type(message, R.id.msg_edt, "一起吃火锅吗");
        click(message, R.id.send_tv);
        assertEquals("我：你好\n我：一起吃火锅吗\n", text(message, R.id.msg_list_tv));
    }
}
