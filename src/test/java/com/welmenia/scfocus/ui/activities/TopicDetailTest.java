/*
 * Follows a topic from the home channel list through TopicDetailActivity: its news and comment
 * rows, collecting it and reopening it from MyCollectionActivity, and replying to a comment
 * through CommentActivity. A second test finds a topic through the full-text search API and opens
 * it with SkipUtil, checking that the same activity is chosen. The helpers click, collected and
 * texts come from NewsDetailTest. Each test starts a server and begins logged out.
 */
package com.welmenia.scfocus.ui.activities;

import static com.welmenia.scfocus.ui.activities.NewsDetailTest.click;
import static com.welmenia.scfocus.ui.activities.NewsDetailTest.collected;
import static com.welmenia.scfocus.ui.activities.NewsDetailTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welmenia.scfocus.R;
import com.welmenia.scfocus.TestServer;
import com.welmenia.scfocus.beans.SearchResult;
import com.welmenia.scfocus.http.AbsNetCallBack;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.ui.utils.SkipUtil;
import com.welmenia.scfocus.utils.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

/**
 * A topic opened from the home channel list, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void topicShowsItsNewsAndComments_collectIsListedAndOpens_aReplyAppears() throws Exception {
        final TopicDetailActivity topic = NewsDetailTest.openFirstHomeItem(TopicDetailActivity.class, 4);
        // The check waits for a comment's text, so it does not pass before the comment rows have
        // loaded.
        TestServer.waitFor(() -> texts(topic.topic_list).contains("准备去稻城亚丁看看。"));
        String shown = texts(topic.topic_list);
        assertTrue(shown, shown.contains("五一去哪儿") && shown.contains("[专题] 五一自驾线路推荐")
                && shown.contains("乐山大佛景区实行预约游览") && shown.contains("最新评论"));
        // The topic's own item must be listed before the news it contains.
        assertTrue(shown.indexOf("五一自驾线路推荐") < shown.indexOf("乐山大佛景区实行预约游览"));

        click(topic, R.id.comment_layout_collection);
        assertTrue(collected().contains("五一去哪儿"));
        Activity collections = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) collections.findViewById(R.id.title_list);
        // A layout pass makes the RecyclerView create its rows; every row whose text contains the
        // topic title is clicked.
        rows.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("五一去哪儿")) rows.getChildAt(i).performClick();
        }
        Intent open = shadowOf(collections).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), open.getComponent().getClassName());
        // The collection opens the same topic address that opened the topic page.
        assertEquals(topic.getIntent().getStringExtra("ex_url"), open.getStringExtra("ex_url"));

        TestServer.loginAs("13800000001");
        // Scrolling to the last item and idling binds the comment's row; if no row matches, row
        // stays null and the click below throws, failing the test.
        topic.topic_list.scrollToPosition(topic.topic_list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View row = null;
        for (int i = 0; i < topic.topic_list.getChildCount(); i++) {
            if (texts(topic.topic_list.getChildAt(i)).contains("准备去稻城亚丁看看。")) row = topic.topic_list.getChildAt(i);
        }
        row.findViewById(R.id.item_topic_detail_comment_reply).performClick();
        Intent write = shadowOf(topic).getNextStartedActivityForResult().intent;
        // The reply screen is told which comment it answers through this id.
        assertEquals("c3", write.getStringExtra("ex_answer_id"));
        CommentActivity reply = Robolectric.buildActivity(CommentActivity.class, write).setup().get();
        reply.comment_et.setText("稻城秋天更美");
        click(reply, R.id.comment_send);
        TestServer.waitFor(reply::isFinishing);
        // The reply screen's own result code and intent are delivered to the topic page, which
        // then reloads its comments.
        shadowOf(topic).receiveResult(write, shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        TestServer.waitFor(() -> texts(topic.topic_list).contains("稻城秋天更美"));
        // The new reply is shown with the replier's name, the reply word and the name of the
        // commenter answered.
        assertTrue(texts(topic.topic_list).contains("蓉城小记者 回复 川西行者"));
    }

    @Test
    public void aTopicFoundBySearchOpensTheTopicPage() throws Exception {
        // A one-element array lets the anonymous callback store the result, and waitFor polls it.
        final SearchResult[] result = new SearchResult[1];
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", "五一");
        params.put("option", 2);
        // Calls the search API directly with the keyword and option 2; onSuc stores the result
        // once the response is parsed into a SearchResult.
        NetUtils.getNetAdapter().keywordOptionSearchFulltext("t", params, new AbsNetCallBack<SearchResult>(SearchResult.class) {
            @Override
            public void onSuc(SearchResult r) {
                result[0] = r;
            }
        });
        TestServer.waitFor(() -> result[0] != null);
        // A plain activity serves as the screen SkipUtil starts from; SkipUtil alone picks the
        // target activity from the item.
        Activity search = Robolectric.buildActivity(Activity.class).setup().get();
        SkipUtil.skipWithNewsItem(search, result[0].getSpecialList().get(0), new HashMap<String, Object>());
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), open.getComponent().getClassName());
        final TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        TestServer.waitFor(() -> texts(topic.topic_list).contains("五一去哪儿"));
    }
}
