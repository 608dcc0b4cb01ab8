/*
 * Runs the anchor post flows through the real screens against a local server. One test shares
 * pictures from the Me tab, then finds the post in My Posts and deletes it. Others check that a
 * video with no readable frame is refused, that a non-anchor is refused and a guest is sent to
 * login, that an expired login is handled, and that the anchor column and a live page show their
 * rows. Picker results are fed through a system property read by PictureSelectorActivity. Dialog,
 * picker and preview steps use helpers from RebllionFragmentTest. The tests treat 13800000001 as
 * an anchor account and 13800000002 as one that is not.
 */
package com.welmenia.scfocus.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.TestServer;
import com.welmenia.scfocus.application.Constances;
import com.welmenia.scfocus.ui.adapter.HomePagerAdapter;
import com.welmenia.scfocus.ui.adapter.holder.AnchorHomeDynamicsHolder;
import com.welmenia.scfocus.ui.fragment.HomeFragment;
import com.welmenia.scfocus.ui.fragment.RebllionFragmentTest;
import com.welmenia.scfocus.utils.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

/**
 * Anchor posts: share from Me, the own list with delete, the live page's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorDynamicsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // resetDebounce runs before each test so every test starts from the same debounce state.
        RebllionFragmentTest.resetDebounce();
    }

    @After
    public void tearDown() {
        // Queued main-looper work runs before the server goes away.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Finds the view holder at a position in the RecyclerView with the given id, using
     * RebllionFragmentTest's lookup.
     */
    private static RecyclerView.ViewHolder row(Activity activity, int listId, int position) {
        return RebllionFragmentTest.holder((RecyclerView) activity.findViewById(listId), position);
    }

    @Test
    public void anAnchorSharesTwoPicturesSeesThePostInMyPostsAndDeletesIt() throws Exception {
        TestServer.loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share entry on the Me tab is visible for the anchor account.
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_share_anchor).getVisibility());
        main.findViewById(R.id.mine_share_anchor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share screen is built from the intent that MainActivity started for a result.
        ShareAnchorActivity share = Robolectric.buildActivity(ShareAnchorActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        // The picker will return these two comma-separated picture paths on the next pick.
        System.setProperty(PictureSelectorActivity.PATHS_PROPERTY,
                RebllionFragmentTest.picture("c.png") + "," + RebllionFragmentTest.picture("d.png"));
        row(share, R.id.share_anchor_pic_list, 0).itemView.performClick();
        RebllionFragmentTest.chooseInDialog(1);
        RebllionFragmentTest.answerPicker(share);
        // After the pick the list holds three rows: two pictures and one more row after them. That
        // row is what the later tap at position 1 opens, once one picture is left.
        assertEquals(3, ((RecyclerView) share.findViewById(R.id.share_anchor_pic_list)).getAdapter().getItemCount());
        // the first picture deleted in the preview, a photo taken: the post has the other one and the photo
        RebllionFragmentTest.deleteInPreview(share, R.id.share_anchor_pic_list, 0);
        System.setProperty(PictureSelectorActivity.PATHS_PROPERTY, RebllionFragmentTest.picture("e.png"));
        row(share, R.id.share_anchor_pic_list, 1).itemView.performClick();
        RebllionFragmentTest.chooseInDialog(0);
        // Two dialogs are answered with option 0 each; the video test answers the same pair with 0
        // and then 1.
        RebllionFragmentTest.chooseInDialog(0);
        RebllionFragmentTest.answerPicker(share);
        // Still three rows: the picture that was kept, the photo, and the trailing row.
        assertEquals(3, ((RecyclerView) share.findViewById(R.id.share_anchor_pic_list)).getAdapter().getItemCount());
        ((EditText) share.findViewById(R.id.share_anchor_content)).setText("春天的人民公园");
        share.findViewById(R.id.title_top_edit).performClick();
        // title_top_edit publishes the post; the screen finishes only after the post succeeded,
        // and a success toast follows.
        RebllionFragmentTest.waitFor(share::isFinishing);
        assertTrue(ShadowToast.showedToast("发布成功"));

        main.findViewById(R.id.mine_anchor_edit).performClick();
        MyAnchorDyActivity mine = Robolectric.buildActivity(MyAnchorDyActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.can_content_view);
        // My Posts is expected to hold two posts once it loads: the new one first, and one the
        // server already holds for this account.
        RebllionFragmentTest.waitFor(() -> list.getAdapter().getItemCount() == 2);
        View first = row(mine, R.id.can_content_view, 0).itemView;
        ViewGroup intro = (ViewGroup) first.findViewById(R.id.item_anchor_dynamics_home_page_intro);
        // The post text is the first child of the intro group.
        assertEquals("春天的人民公园", ((TextView) intro.getChildAt(0)).getText().toString());
        RecyclerView pics = (RecyclerView) first.findViewById(R.id.item_anchor_dynamic_home_pic);
        // The post carries the two uploaded images: the picture kept and the photo.
        assertEquals(2, pics.getAdapter().getItemCount());
        first.performClick();
        Intent comments = shadowOf(mine).getNextStartedActivity();
        // A tap on a post opens comment details with comment type 3, and that screen must not
        // finish itself during setup.
        assertEquals(3, comments.getIntExtra("ex_comment_type", 0));
        assertFalse(Robolectric.buildActivity(CommentDetailActivity.class, comments).setup().get().isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        first.findViewById(R.id.item_anchor_home_delete).performClick();
        // The delete click removes the post, and the list is awaited until one row is left.
        RebllionFragmentTest.waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aVideoWithoutAFrameForItsCoverIsNotPosted() throws Exception {
        TestServer.loginAs("13800000001");
        ShareAnchorActivity share = Robolectric.buildActivity(ShareAnchorActivity.class).setup().get();
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "w.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The eight bytes form only the start of an MP4 header, so no frame can be read from
            // the file for a cover.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        System.setProperty(PictureSelectorActivity.PATHS_PROPERTY, video.getPath());
        row(share, R.id.share_anchor_pic_list, 0).itemView.performClick();
        RebllionFragmentTest.chooseInDialog(0);
        RebllionFragmentTest.chooseInDialog(1);
        RebllionFragmentTest.answerPicker(share);
        ((EditText) share.findViewById(R.id.share_anchor_content)).setText("雨夜");
        share.findViewById(R.id.title_top_edit).performClick();
        // Without a cover the post stops with the picture-upload failure toast, and the share
        // screen stays open.
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isFinishing());
    }

    @Test
    public void onlyAnAnchorMayShareAndAGuestLogsInFirst() throws Exception {
        TestServer.loginAs("13800000002");
        ShareAnchorActivity share = Robolectric.buildActivity(ShareAnchorActivity.class).setup().get();
        ((EditText) share.findViewById(R.id.share_anchor_content)).setText("你好");
        share.findViewById(R.id.title_top_edit).performClick();
        // The non-anchor is refused with a toast; next, clearing the stored user makes the same
        // button open LoginActivity instead.
        assertEquals("只有主播可以发布动态", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), null);
        share.findViewById(R.id.title_top_edit).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPostWithAnExpiredLoginAnswersOneAndOpensLogin() throws Exception {
        TestServer.loginAs("13800000001");
        server.stop();
        // The fresh server instance is expected not to know the token issued by the stopped one.
        // TestServer.start also points BASE_URL at the new port, so the next post meets an expired
        // login.
        server = TestServer.start();
        ShareAnchorActivity share = Robolectric.buildActivity(ShareAnchorActivity.class).setup().get();
        ((EditText) share.findViewById(R.id.share_anchor_content)).setText("你好");
        share.findViewById(R.id.title_top_edit).performClick();
        // Result code 1 is set on the expired login, which also opens LoginActivity and clears the
        // stored user.
        RebllionFragmentTest.waitFor(() -> shadowOf(share).getResultCode() == 1);
        assertEquals(LoginActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void theAnchorColumnAndALivePageShowTheirRows() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        ViewPager pager = (ViewPager) home.getView().findViewById(R.id.home_content_vp);
        // The pager's adapter appears only after the channel list loads. Column id "5" is mapped
        // to its pager position before switching to it.
        RebllionFragmentTest.waitFor(() -> pager.getAdapter() != null);
        HomePagerAdapter pages = (HomePagerAdapter) pager.getAdapter();
        pager.setCurrentItem(pages.getPosCurrentPage("5"));
        shadowOf(Looper.getMainLooper()).idle();
        // The looper idles first so that the fragment at that position has its view.
        View column = pages.getFragmentByPos(pages.getPosCurrentPage("5")).getView();
        RecyclerView anchors = (RecyclerView) column.findViewById(R.id.can_content_view);
        RebllionFragmentTest.waitFor(() -> anchors.getAdapter().getItemCount() > 0);
        assertTrue(anchors.findViewHolderForAdapterPosition(0) instanceof AnchorHomeDynamicsHolder);
        anchors.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_anchor_home_dynamics_img).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(H5NormalActivity.class.getName(), page.getComponent().getClassName());
        // A tap on a row's image opens H5NormalActivity. The HTML named in ex_html is fetched
        // through WebPagesTest and checked for the expected title.
        assertTrue(WebPagesTest.fetch(page.getStringExtra("ex_html")).contains("蓉城小记者"));

        // The live page is built directly in advance mode, and its video URL points at the local
        // server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivingActivity.class)
                .putExtra("ex_url", Constances.BASE_URL + "video.example/seed/live1.mp4")
                .putExtra("advance_type", true).putExtra("advance_title", "龙泉山桃花节开幕式")
                .putExtra("advance_start_time", "2018-04-30 09:00:00");
        LivingActivity living = Robolectric.buildActivity(LivingActivity.class, intent).setup().get();
        assertEquals("开始时间：2018-04-30 09:00:00", ((TextView) living.findViewById(R.id.living_start_time)).getText().toString());
        RecyclerView list = (RecyclerView) living.findViewById(R.id.living_list);
        RebllionFragmentTest.waitFor(() -> list.getAdapter().getItemCount() == 2);
        View first = row(living, R.id.living_list, 0).itemView;
        assertEquals("开幕式现场，桃花已经开满山坡。", ((TextView) first.findViewById(R.id.item_live_room_content)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_live_room_img2).getVisibility());
        // The first of two comments has two images, so the second image slot is visible and the
        // third is invisible.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.item_live_room_img3).getVisibility());
    }
}
