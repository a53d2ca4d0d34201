/*
 * Checks the order, favourite, watch-history, message, feedback and help screens against the test
 * server. Lists are read through helpers statically imported from ProfileTest: rows waits for a
 * first row and lays the list out so that row can reach its view holders. post asks the server API
 * directly, to confirm what a screen changed without trusting the screen's own list. Each deletion
 * clicks the row's delete button, confirms in the latest dialog, then waits for the count to drop
 * by one.
 */
package com.selnolin.xingmengjiaoyu;

import static com.selnolin.xingmengjiaoyu.ProfileTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.selnolin.AppTest;
import com.selnolin.adapter.XiaoXiAdapter;
import com.selnolin.model.YiJIanFanKui.DataBean.ListBean;
import com.zhy.base.adapter.ViewHolder;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Jobs 12-16: orders, favourites and history, messages, feedback, help. */
public class ListsTest extends AppTest {
    /**
     * The title of course 1, which the favourite and history test expects at the head of both
     * lists.
     */
    static final String COURSE1 = "三年级数学（上册）精讲";

    static View row(RecyclerView list, int position) {
        // Throws for a row that has not been laid out, so the list must first go through waitRows
        // or rows.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void ordersListOpensOrderDetail() {
        login();
        WoDeDingDanActivity orders = start(WoDeDingDanActivity.class);
        View first = row(rows(orders), 0);
        first.performClick();
        DingDanInfoActivity info = start(DingDanInfoActivity.class, nextStarted(orders));
        waitText(info, R.id.tv_kechengname, text(first, R.id.tv_kechengname));
        // The detail must repeat the first row's course name and price.
        assertEquals(text(first, R.id.tv_qian), shown(info, R.id.tv_jiage));
        assertTrue(shown(info, R.id.tv_dingdanhao).startsWith("XM"));
    }

    @Test
    public void favouriteAndHistoryListedAndFavouriteDeleted() throws Exception {
        login();
        KeChengActivity course = start(KeChengActivity.class, new Intent(context(), KeChengActivity.class).putExtra("id", "1"));
        waitText(course, R.id.tv_name, COURSE1);
        course.findViewById(R.id.tv_shocuang).performClick();
        waitText(course, R.id.tv_shocuang, "取消收藏");

        // Tag "1" opens favourites and tag "2" the watch history. The favourite just added is
        // expected at row 0.
        RecyclerView favs = rows(start(ShouCangActivity.class, tagged(ShouCangActivity.class, "1")));
        int count = favs.getAdapter().getItemCount();
        assertEquals(COURSE1, text(row(favs, 0), R.id.tv_kechengname));
        row(favs, 0).findViewById(R.id.bt_tixian_delete).performClick();
        inDialog("确定").performClick();
        waitRows(favs, count - 1);
        assertEquals("删除成功", getTextOfLatestToast());
        // The server is asked directly, so the check does not depend on the list the screen still
        // holds.
        assertFalse(post("MyCollect", "uid=" + pref("id")).contains(COURSE1));

        // Opening the bought course played its first lesson, which is recorded in the history.
        RecyclerView history = rows(start(ShouCangActivity.class, tagged(ShouCangActivity.class, "2")));
        assertEquals(COURSE1, text(row(history, 0), R.id.tv_kechengname));
        int watched = history.getAdapter().getItemCount();
        // Watched again (lesson 2, id 102) while the list stays as it was: its row still deletes.
        RecyclerView lessons = (RecyclerView) course.findViewById(R.id.lisview);
        // Any row count will do; waitRows also lays the lessons out so that position 1 has a view
        // holder.
        waitRows(lessons, -1);
        lessons.findViewHolderForAdapterPosition(1).itemView.performClick();
        // In this regex, (?s) lets . cross line breaks, and [^}]* keeps the "is_look":"1" match
        // inside the same JSON object as id 102. Only that lesson's watched flag counts.
        waitFor(() -> post("courseDetail", "id=1&uid=" + pref("id")).matches("(?s).*\"id\":\"102\"[^}]*\"is_look\":\"1\".*"));
        row(history, 0).findViewById(R.id.bt_tixian_delete).performClick();
        inDialog("确定").performClick();
        waitRows(history, watched - 1);
        assertEquals("删除成功", getTextOfLatestToast());

        // Past a page of favourites, scrolling down appends the next page.
        freshLogin();
        for (int cid = 1; cid <= 11; cid++) {
            post("collect", "uid=" + pref("id") + "&cid=" + cid);
        }
        favs = rows(start(ShouCangActivity.class, tagged(ShouCangActivity.class, "1")));
        waitRows(favs, 10);
        // waitRows laid the list out 6000 high, where all ten rows fit and nothing scrolls. At 800
        // high they overflow, so scrollBy reaches the end and loads the eleventh row.
        favs.layout(0, 0, 1080, 800);
        favs.scrollBy(0, 100000);
        waitRows(favs, 11);
    }

    @Test
    public void messagesNoticesNoticeDetailAndPush() {
        login();
        context().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "推送消息"));
        context().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_ALERT, "推送公告"));
        // Idling delivers both broadcasts before the message box reads what they stored.
        idle();
        WoDeXiaoXiActivity box = start(WoDeXiaoXiActivity.class);
        assertEquals("推送消息", shown(box, R.id.tv_xinxicontent));
        assertEquals("推送公告", shown(box, R.id.tv_gonggaocontent));

        box.findViewById(R.id.ll_xinxi).performClick();
        // Opening the message list resets the stored unread count to "0".
        assertEquals("0", pref("msgcount"));
        assertTrue(texts(rows(start(XiaoXiActivity.class, nextStarted(box)))).contains("您购买的课程有新的章节更新"));

        box.findViewById(R.id.ll_gonggao).performClick();
        XiaoXiActivity notices = start(XiaoXiActivity.class, nextStarted(box));
        View newest = row(rows(notices), 0);
        assertEquals("国庆节放假通知", text(newest, R.id.tv_titile));
        newest.performClick();
        assertTrue(html(start(WebActivity.class, nextStarted(notices))).contains("10月1日至7日"));

        // A row reused from a notice for a message with content opens nothing.
        XiaoXiAdapter adapter = new XiaoXiAdapter(notices, R.layout.item_xiaoxi, new ArrayList<>(Arrays.asList(
                new ListBean(), new Gson().fromJson("{content: '新章节', status: '0'}", ListBean.class))));
        ViewHolder reused = adapter.createViewHolder(rows(notices), 0);
        adapter.bindViewHolder(reused, 0);
        // Binding item 0 and then item 1 to one holder checks that the message binding replaces
        // whatever the notice binding set on the row.
        adapter.bindViewHolder(reused, 1);
        reused.itemView.performClick();
        assertNull(shadowOf(notices).getNextStartedActivity());
    }

    @Test
    public void feedbackListedAndSent() throws Exception {
        login();
        YiJianFanKuiActivity feedback = start(YiJianFanKuiActivity.class);
        ListView list = (ListView) feedback.findViewById(R.id.yijian_recycle);
        waitRows(list, -1);
        assertTrue(texts(list).contains("感谢您的建议，英语课程正在录制中。"));
        String mine = "希望增加奥数课" + System.nanoTime();
        // The count before sending; the list must grow by exactly one.
        int count = list.getCount();
        type(feedback, R.id.et_yijian, mine);
        feedback.findViewById(R.id.bt_yijianfasong).performClick();
        waitRows(list, count + 1);
        assertEquals("提交成功", getTextOfLatestToast());
        assertTrue(post("getFeedback", "uid=" + pref("id")).contains(mine));
    }

    /** Empty feedback and nickname are refused by the screen; blank feedback by the server. */
    @Test
    public void emptyFeedbackAndNicknameRefused() throws Exception {
        login();
        YiJianFanKuiActivity feedback = start(YiJianFanKuiActivity.class);
        String before = post("getFeedback", "uid=" + pref("id"));
        feedback.findViewById(R.id.bt_yijianfasong).performClick();
        assertEquals("请输入内容", getTextOfLatestToast());
        // Idling and clearing the toasts makes the toast awaited next come from the blank attempt,
        // not the empty one.
        idle();
        ShadowToast.reset();
        type(feedback, R.id.et_yijian, "   ");
        feedback.findViewById(R.id.bt_yijianfasong).performClick();
        waitFor(() -> "请输入内容".equals(getTextOfLatestToast()));
        assertEquals("   ", shown(feedback, R.id.et_yijian)); // not sent: kept for another try
        assertEquals(before, post("getFeedback", "uid=" + pref("id")));

        XiuGaiNiChengActivity nick = start(XiuGaiNiChengActivity.class);
        type(nick, R.id.et_nicheng, "  ");
        nick.findViewById(R.id.bt_baocun).performClick();
        assertEquals("请输入昵称", getTextOfLatestToast());
        assertFalse(nick.isFinishing());
    }

    @Test
    public void helpCenterOpensHelpDetail() {
        BangZhuZhongXinActivity help = start(BangZhuZhongXinActivity.class);
        RecyclerView list = rows(help);
        assertTrue(texts(list).contains("忘记密码怎么办？"));
        row(list, 0).performClick();
        Intent open = nextStarted(help);
        // The help detail opens WebActivity with tag "3".
        assertEquals("3", open.getStringExtra("tag"));
        assertTrue(html(start(WebActivity.class, open)).contains("立即购买"));
    }
}
