/*
 * Shows one station's page: a header with name, hot level and circular logo, above a paged
 * vertical list of its items read from a feed address passed in the launching intent. A refresh
 * resets to page 0 and a load-more asks for the next page. A worker thread stores the parsed
 * result in the shared feed field and signals the main-thread handler, which fills the header and
 * list and ends the refresh. currentPage and pageAll decide whether load-more stays enabled. The
 * activity also tells its refresh layout, from the touch position, whether the list can still
 * scroll.
 */
package com.welmenia.scfocus.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.jiongbull.jlog.JLog;
import com.ruihang.generalibrary.ui.util.ViewUtils;
import com.ruihang.generalibrary.ui.widget.CustomEXImageView;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.ruihang.generalibrary.ui.widget.CustomLinearLayout;
import com.ruihang.generalibrary.utils.ListUtils;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.application.Cache;
import com.welmenia.scfocus.application.Constances;
import com.welmenia.scfocus.base.BaseDetailActivity;
import com.welmenia.scfocus.beans.FOrganDetail;
import com.welmenia.scfocus.beans.NewsItem;
import com.welmenia.scfocus.beans.RssFeed;
import com.welmenia.scfocus.ui.adapter.CityStaHomepageAdapter;
import com.welmenia.scfocus.ui.util.RBaseItemDecoration;
import com.welmenia.scfocus.ui.utils.GlideCircleTransform;
import com.welmenia.scfocus.ui.utils.GlideUtil;
import com.welmenia.scfocus.ui.utils.RssFeed_SAXParser;
import com.welmenia.scfocus.ui.utils.TitleUtils;

import java.io.IOException;
import java.net.URL;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class CountyStatePageActivity extends BaseDetailActivity
		implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.IScrollView {

	/**
	 * Request code for the city chooser opened from the title logo; a RESULT_OK answer closes this
	 * page.
	 */
	private static final int TO_CHOOSE_CITY = 1;

	/**
	 * Same key as the literal "hot_tag" that initView reads for the hot level extra.
	 */
	public static final String HOT_TAG = "hot_tag";

	public static final String CHANNEL_SUBSCRIBE = "channel_isSubscribe";

	public static final String INIT_SUBSCRIBE = "init_isSubscribe";

	/**
	 * Request code whose result reloads from page 0 in onActivityResult, whatever its result code.
	 */
	public static final int REQUEST_CODE_LOGIN = 101;

	@BindView(R.id.city_sta_homepager_refreshLayout)
	protected CanRefreshLayout refreshLayout;

	@BindView(R.id.can_content_view)
	protected CustomLinearLayout layout;

	@BindView(R.id.city_sta_home_page_isSubscribe)
	protected CustomFontTextView status;

	@BindView(R.id.title_top_layout_edit)
	protected CustomFontTextView share;


	@BindView(R.id.city_sta_home_page_icon)
	protected CustomEXImageView icon;

	@BindView(R.id.city_sta_home_page_channelName)
	protected CustomFontTextView channelName;

	@BindView(R.id.city_sta_home_page_hot)
	protected ImageView hot_icon;

	@BindView(R.id.city_sta_home_page_list)
	protected RecyclerView video_list;

	private LinearLayoutManager manager;

	private FOrganDetail detail;

	//传过来的Id
	private String id;
	/**
	 * Filled from the launch extras in initView: title is shown as the channel name, and detailUrl
	 * is the list address the feed address is built from.
	 */
	private String title;
	private String detailUrl;

	/**
	 * Private copy of the current gesture's ACTION_DOWN event, owned by canScrollUp, which also
	 * recycles it.
	 */
	private MotionEvent mCurrentMotion;
	/**
	 * currentPage is the zero-based index of the last page asked for; pageAll is the page total
	 * from the first loaded data, and while it is 0 load-more stays off.
	 */
	private int currentPage = 0;
	private int pageAll = 0;

	private CityStaHomepageAdapter adapter;
	/**
	 * Written by the worker thread in getDetailList and read on the main thread once message 1
	 * arrives; only the latest result is kept.
	 */
	private RssFeed feed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new TitleUtils(this);

		// Set before initView, whose first refresh may answer from its worker thread at once.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Message 1 shows the parsed feed and message 2 shows the error toast; both end
				// whatever refresh or load is in progress.
				if(msg.what == 1){
					setDetailData(feed);
					onNetFinish();
				}else if(msg.what == 2){
					toast("数据错误");
					onNetFinish();
				}
			}
		};
		initView();
	}

	@Override
	protected void initInject() {
		setContentView(R.layout.activity_city_sta_homepage);
		ButterKnife.bind(this);
	}

	private Handler handler;

	/**
	 * Refresh works from here on, but load-more stays disabled until onNetFinish learns a page
	 * count greater than the next index.
	 */
	private void initView() {
		TextView title = (TextView) findViewById(R.id.title_top_logo);
		if (title != null) {
			title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent = new Intent(CountyStatePageActivity.this, ChooseCityActivity.class);
					intent.putExtra("title_key", Cache.getInstance().getChoosedCity());
					startActivityForResult(intent, TO_CHOOSE_CITY);
				}
			});
		}
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadMoreListener(this);
		refreshLayout.setLoadMoreEnabled(false);

		id = getIntent().getStringExtra("ex_id");
		this.title = getIntent().getStringExtra("ex_title");
		detailUrl = getIntent().getStringExtra("ex_url");

		String hot_tag = getIntent().getStringExtra("hot_tag");
		// "0", "1" and "2" pick the high, mid and low hot icons; an empty or other value leaves
		// the icon as the layout set it.
		if (!TextUtils.isEmpty(hot_tag)) {
			if (hot_tag.equals("0")) {
				hot_icon.setImageResource(R.mipmap.icon_hot_high);
			} else if (hot_tag.equals("1")) {
				hot_icon.setImageResource(R.mipmap.icon_hot_mid);
			} else if (hot_tag.equals("2")) {
				hot_icon.setImageResource(R.mipmap.icon_hot_low);
			}
		}


		status.setVisibility(View.GONE);
		share.setVisibility(View.GONE);

		if (!TextUtils.isEmpty(this.title)) {
			channelName.setText(this.title);
		}

		manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		video_list.setLayoutManager(manager);
		video_list.setItemAnimator(new DefaultItemAnimator());
		video_list.addItemDecoration(new RBaseItemDecoration(2));

		// Makes this activity the scroll judge for the content layout, so canScrollUp and
		// canScrollDown decide, per touch, whether the list can still move.
		this.layout.setiScrollView(this);

		refreshLayout.autoRefresh();

	}

	@Override
	public void onRefresh() {
		// Back to page 0, so setDetailData replaces the list instead of appending to it.
		currentPage = 0;
		getDetailList(currentPage);
	}

	@Override
	public void onLoadMore() {
		// A load-more that overlaps a refresh is ended at once and leaves currentPage unchanged.
		if (refreshLayout.isRefreshing()) {
			refreshLayout.loadMoreComplete();
			return;
		}
		// Example: with pageAll 3 and currentPage 1, the index becomes 2 and page 2 is requested;
		// from currentPage 2 it becomes 3, which is not below 3, so nothing is requested.
		currentPage++;
		if (currentPage < pageAll) {
			getDetailList(currentPage);
		}
	}

	private void getDetailList(int page) {
		// Only a non-empty URL ending in ".json" is accepted. Anything else shows the toast, ends
		// the refresh and sends no request.
		if (TextUtils.isEmpty(detailUrl) || !detailUrl.endsWith(".json")) {
			toast("数据错误");
			onNetFinish();
			return;
		}

		// Network and parsing run on a worker thread, since Android forbids network access on the
		// main thread. The feed is the station's RSS beside its list (".xml" for ".json", on the
		// server when relative), for the page asked. The result reaches the main thread through
		// handler message 1; a parse or IO failure is printed and sent as message 2, which shows
		// the error toast and ends the refresh.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					RssFeed_SAXParser parser = new RssFeed_SAXParser();
					// Example: detailUrl "a/b.json" with page 2 becomes "a/b.xml?page=2", resolved
					// against Constances.BASE_URL.
					feed = parser.getFeed(new URL(new URL(Constances.BASE_URL), detailUrl.replaceFirst("\\.json$", ".xml") + "?page=" + page).toString());
					JLog.e(CountyStatePageActivity.class.getSimpleName(),"------------feed size-------------"+feed.getList().size());
					CountyStatePageActivity.this.handler.sendEmptyMessage(1);
				} catch (ParserConfigurationException | SAXException | IOException e) {
					e.printStackTrace();
					CountyStatePageActivity.this.handler.sendEmptyMessage(2);
				}

			}
		}).start();

	}

	/**
	 * Runs on the main thread after each result. Load-more stays on only while a later page
	 * exists: with pageAll 3, currentPage 1 gives 2 < 3, so it is enabled; currentPage 2 gives 3 <
	 * 3, so it is disabled.
	 */
	private synchronized void onNetFinish() {
		// 刷新结束
		if (refreshLayout.isRefreshing()) {
			refreshLayout.refreshComplete();
		}

		// 加载结束
		if (refreshLayout.isLoading()) {
			refreshLayout.loadMoreComplete();
		}

		refreshLayout.setLoadMoreEnabled((currentPage + 1 < pageAll));

	}

	/**
	 * pageAll is taken from the first data; once it is non-zero, later data never changes it,
	 * refreshes included. Each item is set to news type 7 before display. Page 0 creates the
	 * adapter the first time and replaces its data after that; later pages append. A null or empty
	 * list leaves the rows as they were.
	 */
	private void setDetailData(FOrganDetail data) {

		// 初始化分页总数
		if (pageAll == 0) {
			pageAll = data.getPageAll();
		}

		initInfo(data);

		List<NewsItem> list = data.getDynamicList();
		if (ListUtils.isListValued(list)) {
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setNewsType(7);
			}

			// 首页
			if (currentPage == 0) {
				if (adapter == null) {
					adapter = new CityStaHomepageAdapter(this, list);
					video_list.setAdapter(adapter);
				} else {
					adapter.setData(list);
				}
			} else {
				adapter.addDatas(list);
			}

		}

	}

	/**
	 * Loads the institution image into the header icon as a circle, with the avatar image shown
	 * while loading and if the load fails.
	 */
	private void initInfo(FOrganDetail data) {
		GlideUtil.getGlid(this, data.getInstitutionImage()).error(R.mipmap.icon_circle_avatar).placeholder(R.mipmap.icon_circle_avatar).transform(new GlideCircleTransform(this)).into(icon);

	}

	@OnClick({// 返回、分享
			R.id.title_top_layout_back, R.id.title_top_layout_edit, R.id.title_top_layout_refresh})
	public void ItemClcik(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.title_top_layout_back:
				finish();
				break;
			case R.id.title_top_layout_edit:
				break;
			case R.id.title_top_layout_refresh:
				break;
		}
	}

	@Override
	public void onBackPressed() {
		setResultes();
		super.onBackPressed();
	}

	/**
	 * Hands the launching intent back with RESULT_OK, so the caller receives its own extras, then
	 * closes the page.
	 */
	private void setResultes() {
		setResult(RESULT_OK, getIntent());
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A login return refreshes whatever the result code; a city chosen with RESULT_OK closes
		// this page.
		if (requestCode == REQUEST_CODE_LOGIN) {
			onRefresh();
		} else if (requestCode == TO_CHOOSE_CITY && resultCode == RESULT_OK) {
			finish();
		}

	}

	/**
	 * Tells the refresh layout whether the list can still scroll toward its top at the touch
	 * point; this is false when the list is missing or the point lies outside it.
	 */
	@Override
	public boolean canScrollUp(MotionEvent event) {
		if (video_list == null)
			return false;

		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				// The passed event is recycled after dispatch, so a copy is kept. During
				// ACTION_MOVE the down position decides, so a drag that starts on the list stays
				// with the list even if the finger leaves it. A copy left from an earlier gesture is
				// recycled first.
				if (mCurrentMotion != null)
					mCurrentMotion.recycle();
				mCurrentMotion = MotionEvent.obtain(event);
				return canScrolledUp(event);

			case MotionEvent.ACTION_MOVE:
				if (mCurrentMotion != null) {
					return canScrolledUp(mCurrentMotion);
				} else {
					return canScrolledUp(event);
				}
			case MotionEvent.ACTION_UP:
			default:
				// ACTION_UP, ACTION_CANCEL and every other action recycle and reset the stored down
				// event.
				if (mCurrentMotion != null)
					mCurrentMotion.recycle();
				mCurrentMotion = null;
				return canScrolledUp(event);
		}
	}

	/**
	 * True only when the touch point lies inside the list and the list can still scroll down
	 * (direction 1); this method uses the event as given, not the stored down event.
	 */
	@Override
	public boolean canScrollDown(MotionEvent event) {

		if (video_list == null)
			return false;

		if (ViewUtils.isTouchPointInView(video_list, event.getRawX(), event.getRawY(), 0)) {

			return ViewCompat.canScrollVertically(video_list, 1);
		} else if (ViewUtils.isTouchPointInView(video_list, event.getRawX(), event.getRawY(), 0)) {

			return ViewCompat.canScrollVertically(video_list, 1);
		} else {
			return false;
		}

	}

	/**
	 * Direction -1 asks whether the list can scroll toward its top. The test uses raw screen
	 * coordinates, so a point outside the list's bounds on screen gives false.
	 */
	private boolean canScrolledUp(MotionEvent event) {

		if (ViewUtils.isTouchPointInView(video_list, event.getRawX(), event.getRawY(), 0)) {

			return ViewCompat.canScrollVertically(video_list, -1);
		} else if (ViewUtils.isTouchPointInView(video_list, event.getRawX(), event.getRawY(), 0)) {

			return ViewCompat.canScrollVertically(video_list, -1);
		} else {
			return false;
		}

	}

}
