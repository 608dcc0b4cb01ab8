/*
 * Drives the search screen end to end in Robolectric. Each test opens MainActivity, clicks the
 * home tab's search icon, builds SearchNewsActivity from the intent that click starts, and then
 * enters a keyword or a voice result. Results arrive from the server asynchronously, so the tests
 * wait for an exact row count before reading rows. Rows are category headers, each followed by its
 * items, so assertions pick rows by position and check which activity a row click starts. A server
 * is started before every test and stopped after it.
 */
package com.welmenia.scfocus.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welmenia.scfocus.R;
import com.welmenia.scfocus.TestServer;
import com.welmenia.scfocus.ui.fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Search from the home page's search button against the stand-in server: results by category, the empty state,
 * voice input and the paged list of one category.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchNewsActivityTest {

    /**
     * Started fresh for each test and stopped in tearDown, so no test sees another's requests.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        // The voice test sets this property so the recognizer hears a phrase; clearing it keeps
        // later tests from getting a recognized phrase they did not ask for.
        System.clearProperty("iflytek.recognizer.text");
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted, such as starting an activity, so
        // the next started intent can be read right after this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The search screen as the home page's search button opens it. */
    private SearchNewsActivity open() {
        // setup() takes MainActivity through create, start and resume so its tab fragments exist;
        // the home page fragment is found under the tag "tab0".
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        click(home.getView().findViewById(R.id.home_search_iv));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The intent the home page started is replayed into a new SearchNewsActivity, so the
        // screen gets exactly the extras the home page put on it.
        return Robolectric.buildActivity(SearchNewsActivity.class, intent).setup().get();
    }

    private static void type(SearchNewsActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.search_key_ct)).setText(keyword);
        // Only an ENTER key-down is dispatched; submitting the search relies on the activity
        // acting on that key-down alone.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static RecyclerView rows(Activity activity, int id, final int count) throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(id);
        // Waits until the adapter reports exactly count items, because results are loaded
        // asynchronously; a count that never matches keeps waitFor from returning.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        // Without a measure and layout pass the RecyclerView creates no child views and getChildAt
        // returns null; the 4000 px height leaves room for the rows the tests read, up to the
        // thirteenth.
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aKeywordFindsTheMatchingNewsAndAResultOpensItsDetail() throws Exception {
        SearchNewsActivity search = open();
        type(search, "熊猫");
        // Two rows: index 0 is the news category header, whose "more" link is hidden, and index 1
        // is the single matching news item.
        RecyclerView list = rows(search, R.id.news_list, 2);
        assertEquals("新闻", text(list.getChildAt(0), R.id.item_search_category_title));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.item_search_category_more).getVisibility());
        assertTrue(text(list.getChildAt(1), R.id.item_news_title).contains("熊猫"));

        list.getChildAt(1).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals("com.welmenia.scfocus.ui.activities.NewesDetailActivity", detail.getComponent().getClassName());
    }

    @Test
    public void aKeywordWithNoMatchShowsTheEmptyState() throws Exception {
        final SearchNewsActivity search = open();
        type(search, "无此内容");
        final TextView status = (TextView) search.findViewById(R.id.search_status_txt);
        // The status text is only set once the empty response has come back, so the check waits
        // for it before looking at visibility.
        TestServer.waitFor(() -> status.getText().toString().equals("没有找到相关内容"));
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.news_list).getVisibility());
    }

    @Test
    public void voiceFillsTheKeywordAndACategoryPagesOnInMoreSearch() throws Exception {
        SearchNewsActivity search = open();
        click(search.findViewById(R.id.voice_search));
        // The voice button starts SpeakActivity for a result; its intent is reused to build both
        // SpeakActivity instances below.
        Intent speak = shadowOf(search).getNextStartedActivityForResult().intent;

        // Built while the recognizer-text property is unset, so nothing is recognized and the
        // status asks the user to speak again.
        SpeakActivity unheard = Robolectric.buildActivity(SpeakActivity.class, speak).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(unheard.getWindow().getDecorView(), R.id.speak_status).endsWith("点击重说"));

        System.setProperty("iflytek.recognizer.text", "直播");
        // With the property set, this instance recognizes the phrase and finishes; its result
        // intent is then handed to the search screen as the answer to the original request.
        SpeakActivity heard = Robolectric.buildActivity(SpeakActivity.class, speak).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.isFinishing());
        shadowOf(search).receiveResult(speak, Activity.RESULT_OK, shadowOf(heard).getResultIntent());
        assertEquals("直播", ((EditText) search.findViewById(R.id.search_key_ct)).getText().toString());

        // one news item, then the first page of lives (10 of 11), each under its category
        RecyclerView list = rows(search, R.id.news_list, 13);
        assertTrue(search.findViewById(R.id.voice_search).isShown());
        // With one news header and one news item before it, index 2 is the lives header, whose
        // "more" link is clicked next.
        assertEquals("直播", text(list.getChildAt(2), R.id.item_search_category_title));
        click(list.getChildAt(2).findViewById(R.id.item_search_category_more));
        Intent intent = shadowOf(search).getNextStartedActivity();
        // The default 0 makes a missing extra fail the check; 3 is the type the lives header
        // passes on.
        assertEquals(3, intent.getIntExtra("ex_type", 0));

        MoreSearchActivity more = Robolectric.buildActivity(MoreSearchActivity.class, intent).setup().get();
        // The first page holds 10 lives; onLoadMore fetches the next page, which brings the list
        // to all 11.
        rows(more, R.id.can_content_view, 10);
        more.onLoadMore();
        rows(more, R.id.can_content_view, 11).getChildAt(0).performClick();
        Intent live = shadowOf(more).getNextStartedActivity();
        assertEquals(LivingActivity.class.getName(), live.getComponent().getClassName());
        assertTrue(live.getStringExtra("ex_url").endsWith(".mp4"));
        assertTrue(live.getStringExtra("advance_start_time").startsWith("2018-"));
    }

    @Test
    public void anAnchorResultOpensTheAnchorsPage() throws Exception {
        SearchNewsActivity search = open();
        type(search, "小川");
        rows(search, R.id.news_list, 2).getChildAt(1).performClick();
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(H5NormalActivity.class.getName(), page.getComponent().getClassName());
        // The started page carries its address in "ex_html"; fetching that address from the server
        // shows the anchor page was chosen.
        assertTrue(WebPagesTest.fetch(page.getStringExtra("ex_html")).contains("美食主播"));
    }
}
