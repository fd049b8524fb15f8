/*
 * Checks the message list screen. A message added on the test server ten minutes ago must head a
 * list of ten, followed by nine titles the server already holds for the account. The first row
 * must show the new message's title, body and date. The screen is opened through ProfileRig and
 * read both from its NewsAdapter's data and from the laid-out rows. The request behind it must ask
 * for page 1.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.Stage;
import com.zalsafen.mirror.data.resp.mine.NewsResp;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.adapter.NewsAdapter;
import com.zalsafen.mirror.standin.MirrorApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {
    private final MirrorApiServer server = Stage.server();

    @After
    public void clear() {
        Stage.closeAll();
        server.clearFailures();
    }

    @Test
    public void theNewestTenMessagesAreListedWithTheirDates() {
        String phone = "13900110401";
        Stage.signIn(phone, 20 * 86400L);
        // sent is ten minutes before now, in seconds, which makes it the newest message.
        long sent = System.currentTimeMillis() / 1000 - 600;
        server.account().addMessage(phone, "会员开通成功", "你的年度会员已开通。", sent);
        NewsLIstActivity screen = ProfileRig.open(NewsLIstActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_collec);
        // The adapter must hold items, and the extra idle lets rows be bound before they are read.
        Stage.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        Stage.idleFor(100);

        List<String> titles = new ArrayList<>();
        // Titles are read from the adapter's data, not the views, so all ten count even if fewer
        // rows are laid out.
        for (NewsResp.ListBean item : ((NewsAdapter) list.getAdapter()).getData()) {
            titles.add(item.getTitle());
        }
        assertEquals(Arrays.asList("会员开通成功", "新课上线", "直播预告", "训练提醒", "系统升级", "会员福利", "活动通知",
                "课程更新", "功能上新", "健康小贴士"), titles);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("会员开通成功", text(first, R.id.tv_title));
        assertEquals("你的年度会员已开通。", text(first, R.id.tv_content));
        Date at = new Date(sent * 1000L);
        // The date reads month-day, three spaces, then hours:minutes, all in local time.
        assertEquals(new SimpleDateFormat("MM-dd").format(at) + "   " + new SimpleDateFormat("HH:mm").format(at), text(first, R.id.tv_date));
        assertEquals("新课上线", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_title));
        // The first request to v1/message/list must carry page "1".
        assertEquals("1", server.paramsOf("v1/message/list").get(0).get("page"));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
