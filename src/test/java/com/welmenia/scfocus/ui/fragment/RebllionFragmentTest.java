/*
 * Exercises the report tab of MainActivity and RebllionCommitActivity under Robolectric against
 * TestServer. It covers publishing with pictures and a topic, a video report, input checks,
 * liking, reporting, commenting and the login redirect for a guest. openTab builds MainActivity,
 * waits for the home pager, switches to the tab and waits for RebllionAdapter rows. Rows are
 * reached through holder, which lays the list out tall enough to hold several of them. The public
 * static helpers drive the picture library's picker and preview screens and the latest dialog by
 * hand, delivering each result back to the screen that asked. setUp re-enables ButterKnife's
 * static click debounce before every test.
 */
package com.welmenia.scfocus.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.TestServer;
import com.welmenia.scfocus.beans.FRebellion;
import com.welmenia.scfocus.ui.activities.BaoCommentDetailActivity;
import com.welmenia.scfocus.ui.activities.CommentActivity;
import com.welmenia.scfocus.ui.activities.LoginActivity;
import com.welmenia.scfocus.ui.activities.MainActivity;
import com.welmenia.scfocus.ui.activities.RebllionCommitActivity;
import com.welmenia.scfocus.ui.adapter.RebllionAdapter;
import com.welmenia.scfocus.utils.UserManager;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * The 报料 tab against the stand-in server: a new report with pictures and a topic, like, report, comments, login.
 */
@RunWith(RobolectricTestRunner.class)
public class RebllionFragmentTest {

    private StandInServer server;
    /**
     * Set by openTab; tests that start RebllionCommitActivity directly only have it after they
     * call openTab.
     */
    private MainActivity main;
    /**
     * The fragment found under the tag "tab1"; valid only after openTab.
     */
    private RebllionFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        resetDebounce();
    }

    /** ButterKnife's click debounce is static; a test that ended before it was re-enabled would leave it off. */
    public static void resetDebounce() throws Exception {
        // The flag is a private static, so reflection is needed, and setBoolean with a null target
        // is how a static field is written.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }

    @After
    public void tearDown() {
        // Runs work the test left queued on the main looper before the server stops, so those
        // tasks do not run against a stopped server.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private void openTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the user sees the home columns before tapping the 报料 tab
        waitFor(() -> ((ViewPager) main.findViewById(R.id.home_content_vp)).getAdapter() != null);
        // Tapping the tab shows the report fragment, which is then looked up under "tab1".
        main.findViewById(R.id.main_tab_rebllion).performClick();
        fragment = (RebllionFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
        // Waits until the report list has rows loaded from the server.
        waitFor(() -> adapter() != null && adapter().getItemCount() > 0);
    }

    private RebllionAdapter adapter() {
        return (RebllionAdapter) list().getAdapter();
    }

    private RecyclerView list() {
        return (RecyclerView) fragment.getView().findViewById(R.id.rebllion_list);
    }

    private View row(int id) {
        // A child view of the first item's row; used for its like, report, comment and play
        // controls.
        return holder(list(), 0).itemView.findViewById(id);
    }

    /** The list laid out on a tall screen, and its row at the position. */
    public static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // EXACTLY specs at 1080x4000 make the list bind and lay out several rows, so holders after
        // the first can be found too; the call returns null for a position still not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * After the condition holds, the main looper is advanced 600 ms so work posted with a delay
     * after the response runs before the next step.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        TestServer.waitFor(condition);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Asserts the class of the screen that was started, then builds it from the same intent
        // and takes it to resumed, returning the live activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * A negative which is treated as a DialogInterface button constant such as BUTTON_POSITIVE;
     * zero or more clicks that row of the dialog's list. Idling first lets a dialog that was only
     * posted appear; idling after runs the click's effects.
     */
    public static void chooseInDialog(int which) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (which < 0) {
            ((AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((AlertDialog) dialog).getListView().performItemClick(null, which, which);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the picture at the position in the preview, deletes it there and hands the preview's answer back. */
    public static void deleteInPreview(Activity screen, int listId, int position) {
        // Tapping the picture's row starts the preview for a result.
        holder((RecyclerView) screen.findViewById(listId), position).itemView.performClick();
        Intent preview = shadowOf(screen).getNextStartedActivityForResult().intent;
        ActivityController<PictureExternalPreviewActivity> controller =
                Robolectric.buildActivity(PictureExternalPreviewActivity.class, preview);
        // The calling activity is set before setup, so the preview runs as if screen had started
        // it for a result.
        shadowOf(controller.get()).setCallingActivity(screen.getComponentName());
        Activity previewer = controller.setup().get();
        ArrayList<View> delete = new ArrayList<>();
        // The delete control is found by its text rather than by an id.
        previewer.getWindow().getDecorView().findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
        delete.get(0).performClick();
        // The preview's result code and intent are delivered to screen, which receives them as it
        // would in onActivityResult.
        shadowOf(screen).receiveResult(preview, shadowOf(previewer).getResultCode(), shadowOf(previewer).getResultIntent());
    }

    /** The picker answers the screen that asked with the files of PATHS_PROPERTY. */
    public static void answerPicker(Activity screen) {
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        // receiveResult is given the same intent the screen started, which lets Robolectric match
        // the answer to the screen's original request.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    public static String picture(String name) throws Exception {
        // Writes an 8x8 PNG into the app's cache directory and returns its path, so the picker
        // hands back files that can be read.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void reportWithTwoPicturesAndATopicIsListedFirstWithItsPictures() throws Exception {
        // Logs in before the tab opens, so the tab and the publish step act as that user.
        TestServer.loginAs("13800000002");
        openTab();
        // Three paths are set before the tap, so the picker answers with three pictures; one is
        // deleted in the preview, leaving two.
        System.setProperty(PictureSelectorActivity.PATHS_PROPERTY, picture("a.png") + "," + picture("b.png") + "," + picture("c.png"));
        main.findViewById(R.id.rebllion_content_iv).performClick();
        // Row 1 of the dialog is the entry that leads to the picker.
        chooseInDialog(1);
        answerPicker(main);

        // Once the picker answers, the tab must start RebllionCommitActivity with the chosen
        // pictures.
        RebllionCommitActivity commit = next(main, RebllionCommitActivity.class);
        deleteInPreview(commit, R.id.rebllion_commit_pic_list, 0);
        ViewGroup topics = (ViewGroup) commit.findViewById(R.id.id_flowlayout);
        // Topics load from the server; the first one is tapped, and it is later expected as the
        // new item's topic.
        waitFor(() -> topics.getChildCount() > 0);
        topics.getChildAt(0).performClick();
        ((EditText) commit.findViewById(R.id.rebllion_commit_content)).setText("锦江边的新步道开放了");
        commit.findViewById(R.id.title_top_edit_topic).performClick();
        // Publishing is asynchronous; the success toast marks the end, and the commit screen must
        // be finishing.
        waitFor(() -> ShadowToast.showedToast("发布成功"));
        assertTrue(commit.isFinishing());

        // Refreshing reloads the list, where the new report must come first.
        fragment.onRefresh();
        waitFor(() -> "锦江边的新步道开放了".equals(adapter().getItem(0).getDiscloseText()));
        FRebellion item = adapter().getItem(0);
        assertEquals("城市随手拍", item.getTopic());
        assertEquals(2, item.getDiscloseImage().size());
        // The second of the two remaining pictures is fetched to check that the server stored
        // non-empty content for it.
        HttpURLConnection c = (HttpURLConnection) new URL(item.getDiscloseImage().get(1).getImageUrl()).openConnection();
        assertEquals(200, c.getResponseCode());
        assertTrue(c.getContentLength() > 0);
    }

    @Test
    public void likeCountsUpAndBackReportReachesTheServerAndCommentsAreAdded() throws Exception {
        TestServer.loginAs("13800000002");
        openTab();
        // The row's id, used below to match the report operation in the server log.
        String infoId = adapter().getItem(0).getInfoId();
        TextView up = (TextView) row(R.id.tv_anchor_up);
        int before = adapter().getItem(0).getCountDigg();
        row(R.id.li_doup).performClick();
        // Liking toggles. The first tap sets isDigg and raises the count label by one; the second
        // clears it. A count back at 0 shows the text label instead: with before 3 the label goes
        // 4 then 3, with before 0 it goes 1 then the text.
        waitFor(() -> adapter().getItem(0).getIsDigg());
        assertEquals(String.valueOf(before + 1), up.getText().toString());
        row(R.id.li_doup).performClick();
        waitFor(() -> !adapter().getItem(0).getIsDigg());
        assertEquals(before > 0 ? String.valueOf(before) : "点赞", up.getText().toString());

        row(R.id.tv_report).performClick();
        chooseInDialog(DialogInterface.BUTTON_POSITIVE);
        // Waits until the server's operation log names both the report kind and this row.
        waitFor(() -> server.operations().toString().contains("投稿举报") && server.operations().toString().contains(infoId));
        // Every logged operation that names this row must carry channelId "9"; the message shows
        // the whole operation if it does not.
        for (JsonElement op : server.operations()) {
            if (op.toString().contains(infoId)) {
                assertEquals(op.toString(), "9", op.getAsJsonObject().get("channelId").getAsString());
            }
        }

        row(R.id.tv_anchor_comment).performClick();
        BaoCommentDetailActivity detail = next(main, BaoCommentDetailActivity.class);
        final TextView count = (TextView) detail.findViewById(R.id.tv_comment_count);
        // The comment count starts at zero for this row in the server's data.
        waitFor(() -> count.getText().toString().equals("评论（0）"));
        detail.findViewById(R.id.comment_write_comment).performClick();
        // Writing opens CommentActivity for a result; its answer is delivered to the detail screen
        // by hand, after which the count must rise to one.
        Intent write = shadowOf(detail).getNextStartedActivityForResult().intent;
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, write).setup().get();
        ((EditText) comment.findViewById(R.id.comment_edit)).setText("支持！");
        comment.findViewById(R.id.comment_send).performClick();
        waitFor(() -> comment.isFinishing());
        shadowOf(detail).receiveResult(write, shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
        waitFor(() -> count.getText().toString().equals("评论（1）"));
        // a like on the detail screen comes back to the list's row
        detail.findViewById(R.id.tv_anchor_up).performClick();
        waitFor(() -> adapter().getItem(0).getIsDigg());
    }

    @Test
    public void aVideoReportUploadsItsCoverThenTheVideoAndPlaysFromTheList() throws Exception {
        TestServer.loginAs("13800000002");
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "v.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The file is eight bytes long, which the length check on the served video matches
            // later.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // The registered frame lets the media metadata retriever return a cover bitmap for this
        // path.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        ArrayList<LocalMedia> media = new ArrayList<>();
        media.add(new LocalMedia(video.getPath(), "video/mp4", 16, 9));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RebllionCommitActivity.class)
                .putExtra("ex_type", 1).putExtra("ex_data", media);
        RebllionCommitActivity commit = Robolectric.buildActivity(RebllionCommitActivity.class, intent).setup().get();
        ((EditText) commit.findViewById(R.id.rebllion_commit_content)).setText("暴雨中的天府大道");
        commit.findViewById(R.id.title_top_edit_topic).performClick();
        waitFor(() -> ShadowToast.showedToast("发布成功"));

        openTab();
        FRebellion item = adapter().getItem(0);
        assertEquals("暴雨中的天府大道", item.getDiscloseText());
        // The cover URL must point into the upload path, showing the cover was uploaded before the
        // video.
        assertTrue(item.getCoverImage().contains("images.example/upload/"));
        row(R.id.item_rebllion_video_play).performClick();
        // Play starts the player for a result with the item's video URL, and fetching that URL
        // returns the eight bytes written above.
        Intent play = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(item.getDiscloseVideo(), play.getStringExtra("ex_url"));
        HttpURLConnection c = (HttpURLConnection) new URL(play.getStringExtra("ex_url")).openConnection();
        assertEquals(8, c.getContentLength());
        // A played position set on the item is reset to 0 when the player answers RESULT_OK with
        // ex_pos_item 0, the row's index.
        item.setPlayedPos(5000);
        shadowOf(main).receiveResult(play, Activity.RESULT_OK, new Intent().putExtra("ex_pos_item", 0));
        assertEquals(0, item.getPlayedPos());
    }

    @Test
    public void publishNeedsTextAndThePictureOrVideoItsTypeAsks() throws Exception {
        TestServer.loginAs("13800000002");
        // Started with no extras, so the form is empty.
        RebllionCommitActivity commit = Robolectric.buildActivity(RebllionCommitActivity.class).setup().get();
        // With no text, publishing stops at the text check first.
        commit.findViewById(R.id.title_top_edit_topic).performClick();
        assertEquals("请输入报料内容", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        commit.findViewById(R.id.rebllion_commit_type).performClick();
        // Row 3 of the type dialog selects the picture type, shown in the type title; text without
        // pictures then fails the picture check.
        chooseInDialog(3);
        assertEquals("图片报料", ((TextView) commit.findViewById(R.id.rebllion_commit_type_title)).getText().toString());
        ((EditText) commit.findViewById(R.id.rebllion_commit_content)).setText("没有图片");
        commit.findViewById(R.id.title_top_edit_topic).performClick();
        assertEquals("图片报料需要添加图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestIsSentToLogin() throws Exception {
        // Clearing the user makes the session a guest's.
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), null);
        openTab();
        row(R.id.li_doup).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Idling between the two taps lets the click debounce reset so the second click is
        // handled.
        shadowOf(Looper.getMainLooper()).idle();
        // The new-report entry must also send a guest to login.
        main.findViewById(R.id.rebllion_content_cv).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
