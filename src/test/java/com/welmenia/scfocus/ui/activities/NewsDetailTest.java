/*
 * Tests the news detail and comment screens with data from a fresh server in each test.
 * openFirstHomeItem fetches the home channel through NetUtils, picks the first item of the given
 * news type and opens it through SkipUtil, as the list does, then builds the activity that was
 * started. texts flattens a view tree into its strings, so assertions can look for content without
 * knowing the row layout, and writeComment runs CommentActivity and passes its result back by
 * hand. The tests cover comments, collecting, sharing, voting, likes, font size and voice
 * playback.
 */
package com.welmenia.scfocus.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welmenia.scfocus.R;
import com.welmenia.scfocus.TestServer;
import com.welmenia.scfocus.beans.ADynamicsItem;
import com.welmenia.scfocus.beans.NewsItem;
import com.welmenia.scfocus.http.AbsListNetCallback;
import com.welmenia.scfocus.http.NetUtils;
import com.welmenia.scfocus.ui.adapter.holder.AnchorCommentDynamicsHolder;
import com.welmenia.scfocus.ui.adapter.holder.AnchorHomeDynamicsHolder;
import com.welmenia.scfocus.ui.utils.SkipUtil;
import com.welmenia.scfocus.utils.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import standin.StandInServer;

/**
 * The news detail opened from a home channel item, against the stand-in server: content, comments, collect, share.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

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

    /** The first item of the home channel, opened as its list opens it (SkipUtil). */
    static <T extends Activity> T openFirstHomeItem(Class<T> screen, int newsType) throws Exception {
        // A one-element array lets the anonymous callback hand the list out, since a local
        // variable it captures must be effectively final; the wait below ends once onSuc has
        // stored the list.
        final List<NewsItem>[] items = new List[1];
        NetUtils.getNetAdapter().getNewsArray("t", "sctv/channel/1.json", new AbsListNetCallback<NewsItem>(NewsItem.class) {
            @Override
            public void onSuc(List<NewsItem> list) {
                items[0] = list;
            }
        });
        TestServer.waitFor(() -> items[0] != null);
        // A blank Activity hosts the SkipUtil call so that the intent it starts can be read from
        // the host's shadow.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the first item of the matching type is opened; if no item matches, nothing starts
        // and the check below fails.
        for (NewsItem item : items[0]) {
            if (item.getNewsType() == newsType) {
                SkipUtil.skipWithNewsItem(main, item, new HashMap<String, Object>());
                break;
            }
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the write button, sends the text from CommentActivity and hands its result back. */
    private static void writeComment(Activity from, int button, String text) throws Exception {
        click(from, button);
        // The write button starts CommentActivity for a result, and its code and intent are passed
        // back with receiveResult, since Robolectric does not return results itself.
        Intent write = shadowOf(from).getNextStartedActivityForResult().intent;
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, write).setup().get();
        comment.comment_et.setText(text);
        click(comment, R.id.comment_send);
        TestServer.waitFor(comment::isFinishing);
        shadowOf(from).receiveResult(write, shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
    }

    static String texts(View v) {
        // A TextView adds its text and a newline. Any other view adds nothing unless it is a
        // ViewGroup, whose children are walked in order.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            // Measuring a RecyclerView makes it create its rows before its children are read;
            // lists nested deeper are reached by the recursion.
            if (v instanceof RecyclerView) ((RecyclerView) v).measure(0, 0);
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NewesDetailActivity openDetail() throws Exception {
        final NewesDetailActivity detail = openFirstHomeItem(NewesDetailActivity.class, 0);
        // The detail counts as loaded once a known comment from the server shows in the list.
        TestServer.waitFor(() -> texts(detail.comment_list).contains("终于通车了"));
        return detail;
    }

    @Test
    public void homeItemOpensTheNewsWithItsComments_aWrittenCommentJoinsThem() throws Exception {
        NewesDetailActivity detail = openDetail();
        assertEquals("成都地铁新线开通试运营", detail.newes_title.getText().toString());
        assertEquals("四川观察", detail.newes_source.getText().toString());
        // The count label starts at 2 and must read 3 after the new comment is added.
        assertEquals("2评", detail.comment_number.getText().toString());

        // The login happens after the screen opened as a guest, so writing must pick up the
        // current user.
        TestServer.loginAs("13800000002");
        writeComment(detail, R.id.comment_layout_write_comment, "支持地铁延长运营时间");
        TestServer.waitFor(() -> texts(detail.comment_list).contains("支持地铁延长运营时间"));
        assertEquals("3评", detail.comment_number.getText().toString());
    }

    @Test
    public void guestWritingACommentIsSentToLogin() throws Exception {
        NewesDetailActivity detail = openDetail();
        click(detail, R.id.comment_layout_write_comment);
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        // A guest's CommentActivity starts LoginActivity right away, and a cancelled login
        // finishes the comment screen.
        Intent login = shadowOf(comment).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(comment).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertTrue(comment.isFinishing());
    }

    static String collected() {
        // A new MyCollectionActivity is built on each call, so its text shows what is stored at
        // that moment.
        return texts(Robolectric.buildActivity(MyCollectionActivity.class).setup().get().findViewById(R.id.title_list));
    }

    @Test
    public void collectTogglesTheStoredCollect_shareReachesThePlatform() throws Exception {
        NewesDetailActivity detail = openDetail();
        // The first tap collects the news and the second removes it; each check opens the
        // collection screen anew.
        click(detail, R.id.comment_layout_collection);
        assertEquals("已收藏", detail.mBtnCollect.getText().toString());
        assertTrue(collected().contains("成都地铁新线开通试运营"));
        click(detail, R.id.comment_layout_collection);
        assertFalse(collected().contains("成都地铁新线开通试运营"));

        click(detail, R.id.comment_layout_share);
        DialogFragment share = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("share");
        ((ViewGroup) share.getView()).getChildAt(0).performClick();
        // The first child of the share dialog is a platform button; idling runs the share
        // callback, whose success toast is then checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anchorPostCommentsHaveThePostAsHeadRow() throws Exception {
        final List<ADynamicsItem>[] posts = new List[1];
        // Anchor posts are fetched the same way as the news in openFirstHomeItem, with a
        // one-element array holding the callback's list.
        NetUtils.getNetAdapter().getAnchorDynamics("t", new HashMap<String, Object>(), new AbsListNetCallback<ADynamicsItem>(ADynamicsItem.class) {
            @Override
            public void onSuc(List<ADynamicsItem> list) {
                posts[0] = list;
            }
        });
        TestServer.waitFor(() -> posts[0] != null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View row = LayoutInflater.from(host).inflate(R.layout.item_anchor_dynamics, null);
        // Binds the first post to a real row and clicks it, which starts CommentDetailActivity as
        // the anchor list would.
        new AnchorHomeDynamicsHolder(host, row).setData(posts[0].get(0));
        row.performClick();
        final CommentDetailActivity comments = Robolectric.buildActivity(CommentDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The refresh ends when the comments request finishes. Row 0 is then the post itself,
        // bound by AnchorCommentDynamicsHolder, and the empty footer shows because the post has no
        // comments.
        TestServer.waitFor(() -> !comments.refreshLayout.isRefreshing());
        assertTrue(comments.comment_list.findViewHolderForAdapterPosition(0) instanceof AnchorCommentDynamicsHolder);
        assertTrue(texts(comments.comment_list).contains("今天去吃了宽窄巷子的钵钵鸡，推荐！"));
        assertEquals(View.VISIBLE, comments.layFootEmpty.getVisibility());

        TestServer.loginAs("13800000002");
        writeComment(comments, R.id.comment_write_comment, "看着就好吃");
        TestServer.waitFor(() -> texts(comments.comment_list).contains("看着就好吃"));
        // Once a comment exists, the footer changes from the empty one to allLoaded.
        assertEquals(View.VISIBLE, comments.allLoaded.getVisibility());
    }

    @Test
    public void voteNeedsAChoiceAndCountsOncePerUser_likeToggles() throws Exception {
        NewesDetailActivity detail = openDetail();
        TestServer.loginAs("13800000001");
        click(detail, R.id.newes_detail_vote);
        // A vote with no option selected is refused locally.
        assertEquals("请选择一项", ShadowToast.getTextOfLatestToast());
        // The vote list is laid out by hand so its rows exist; the second row is the option voted
        // for, which then shows one vote.
        detail.vote_list.measure(0, 0);
        detail.vote_list.layout(0, 0, 1000, 1000);
        detail.vote_list.getChildAt(1).performClick();
        click(detail, R.id.newes_detail_vote);
        TestServer.waitFor(() -> texts(detail.vote_list).contains("不会　1票"));
        // A second vote by the same user is refused with the already-voted toast.
        click(detail, R.id.newes_detail_vote);
        TestServer.waitFor(() -> "您已投过票".equals(ShadowToast.getTextOfLatestToast()));

        // Like toggles: the first tap raises the count to 1 and the second returns it to 0.
        click(detail, R.id.comment_layout_doup);
        TestServer.waitFor(() -> "赞 1".equals(detail.comment_doup.getText().toString()));
        click(detail, R.id.comment_layout_doup);
        TestServer.waitFor(() -> "赞 0".equals(detail.comment_doup.getText().toString()));
    }

    @Test
    public void fontSizeIsKept_voicePlayPausesAndResumes() throws Exception {
        NewesDetailActivity detail = openDetail();
        click(detail, R.id.newes_detail_font_size);
        DialogFragment font = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("dia_font_size_fragment");
        ((ViewGroup) font.getView()).getChildAt(3).performClick();
        // A detail opened again must use the size picked in the font dialog (its fourth child),
        // which shows the choice was stored and not only applied to one screen.
        NewesDetailActivity again = openDetail();
        // Dividing by scaledDensity turns the pixel size into sp, which must be 28 to within 0.5.
        assertEquals(28f, again.newes_title.getTextSize() / again.getResources().getDisplayMetrics().scaledDensity, 0.5f);

        // The voice button alternates: the first tap starts playback and shows the pause label,
        // and the second pauses and shows the resume label.
        click(again, R.id.news_voice_play_layout);
        assertEquals("暂停播报", again.voicePlayText.getText().toString());
        click(again, R.id.news_voice_play_layout);
        assertEquals("继续播报", again.voicePlayText.getText().toString());
    }
}
