/*
 * Builds the home tab: a banner carousel, a custom-plan entry, horizontal rows for live, hot and
 * new courses, and a device connection panel. initViews creates the mirror socket controller,
 * sizes the banner, sets up refresh and the rows, and paints the device state. loadHome, from
 * initListeners or from pull-to-refresh, returns through showHome, which fills every section and
 * hides empty ones. The fragment also serves as the controller's CallbackRegistry, whose methods
 * post status changes onto the state view. Event bus subscribers keep the rows in step with
 * collect and subscribe changes and run the per-second live countdowns.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.fragment.BaseFragment;
import com.lib.baseui.ui.html.HtmlAct;
import com.lib.common.util.EventBusUtils;
import com.lib.utils.navigation.IntentUtils2;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.connect.MirrorSocketController;
import com.zalsafen.mirror.connect.MirrorSocketControllerImpl;
import com.zalsafen.mirror.control.CallbackRegistry;
import com.zalsafen.mirror.data.event.collect.CourseCollectStateChange;
import com.zalsafen.mirror.data.event.live.LiveSubscribeEvent;
import com.zalsafen.mirror.data.event.tab.TabSwitchEvent;
import com.zalsafen.mirror.data.event.time.TimeSecondEvent;
import com.zalsafen.mirror.data.req.course.CourseListReq;
import com.zalsafen.mirror.data.resp.banner.BannerResp;
import com.zalsafen.mirror.data.resp.course.CourseResp;
import com.zalsafen.mirror.data.resp.course.LiveCourseResp;
import com.zalsafen.mirror.data.resp.home.HomeResp;
import com.zalsafen.mirror.data.resp.plan.HomePlanResp;
import com.zalsafen.mirror.mvp.ui.connect.Step1SearchMirrorActivity;
import com.zalsafen.mirror.mvp.ui.course.CourseDetailsActivity;
import com.zalsafen.mirror.mvp.ui.course.CourseListActivity;
import com.zalsafen.mirror.mvp.ui.live.LiveCourseListActivity;
import com.zalsafen.mirror.mvp.ui.main.fragment.home.adapter.HomeCourseAdapter;
import com.zalsafen.mirror.mvp.ui.main.fragment.home.adapter.HomeLiveCourseAdapter;
import com.zalsafen.mirror.mvp.ui.main.logic.HomeContract;
import com.zalsafen.mirror.mvp.ui.main.logic.HomePresenter;
import com.zalsafen.mirror.utils.ScreenUtil;
import com.zalsafen.mirror.utils.user.UserInfoManager;
import com.zalsafen.mirror.widget.StateViewGroup;
import com.zalsafen.mirror.widget.banner.CustomIndicatorBanner;
import com.zalsafen.mirror.widget.divider.GridItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

@RequiresPresenter(HomePresenter.class)
public class HomeFragment extends BaseFragment<HomeContract.Presenter>
		implements HomeContract.View2, CallbackRegistry {

	@BindView(R.id.home_welcome_tv)
	TextView mHomeWelcomeTv;
	@BindView(R.id.home_add_device_ll)
	LinearLayout mHomeAddDeviceLl;
	@BindView(R.id.home_banner_bv)
	CustomIndicatorBanner mHomeBannerBv;
	@BindView(R.id.home_add_custom_plan_ll)
	ConstraintLayout mHomeAddCustomPlanLl;
	@BindView(R.id.home_custom_plan_title_tv)
	TextView mHomeCustomPlanTitleTv;
	@BindView(R.id.home_custom_plan_tip1_tv)
	TextView mHomeCustomPlanTip1Tv;
	@BindView(R.id.home_custom_plan_tip2_tv)
	TextView mHomeCustomPlanTip2Tv;
	@BindView(R.id.home_live_zone_title)
	TextView mHomeLiveZoneTitle;
	@BindView(R.id.home_live_zone_more_tv)
	TextView mHomeLiveZoneMoreTv;
	@BindView(R.id.home_live_rv)
	RecyclerView mHomeLiveRv;
	@BindView(R.id.csl_live)
	ConstraintLayout cslLive;
	@BindView(R.id.home_hot_course_zone_title)
	TextView mHomeHotCourseZoneTitle;
	@BindView(R.id.home_hot_course_zone_more_tv)
	TextView mHomeHotCourseZoneMoreTv;
	@BindView(R.id.home_hot_course_rv)
	RecyclerView mHomeHotCourseRv;
	@BindView(R.id.csl_course_hot)
	ConstraintLayout cslCourseHot;
	@BindView(R.id.home_new_course_zone_title)
	TextView mHomeNewCourseZoneTitle;
	@BindView(R.id.home_new_course_zone_more_tv)
	TextView mHomeNewCourseZoneMoreTv;
	@BindView(R.id.home_new_course_rv)
	RecyclerView mHomeNewCourseRv;
	@BindView(R.id.home_device_status_container_rl)
	RelativeLayout mHomeDeviceStatusContainerRl;
	@BindView(R.id.smart_refresh_layout)
	SmartRefreshLayout mSmartRefreshLayout;
	@BindView(R.id.home_new_course_cl)
	ConstraintLayout mHomeNewCourseCl;
	@BindView(R.id.textView)
	TextView mTextView;
	@BindView(R.id.relativeLayout)
	RelativeLayout mRelativeLayout;
	@BindView(R.id.state_viewGroup)
	StateViewGroup stateViewGroup;

	/**
	 * Created in initRecyclerViews; showHome uses them without null checks, so that setup must run
	 * before the first home result arrives.
	 */
	private HomeLiveCourseAdapter    liveAdapter;
	private HomeCourseAdapter        hotCourseAdapter;
	private HomeCourseAdapter        newCourseAdapter;
	/**
	 * Created in initViews and used by refreshDeviceUi and addCallbackAt, so initViews must create
	 * it before either runs.
	 */
	private MirrorSocketController deviceManager;

	private List<LiveCourseResp> liveCourses;
	/**
	 * Per-tick scratch state for onSecondTimePassEvent: the tick methods read the item from
	 * currentLive, so the loop must set it before each call.
	 */
	private LiveCourseResp       currentLive;
	private int                  remainStartTime;
	private int                  liveStatus;

	/**
	 * Handles three cases. If the device was never connected, it shows the add-device entry and
	 * DISCONNECT. Otherwise the state starts as CONNECTED or CONNECT_FAIL from isConnected, and if
	 * a last mirror is remembered a reconnect begins. The welcome text takes the add-device
	 * entry's place whenever a connection has ever existed.
	 */
	private void refreshDeviceUi() {
		boolean neverConnect = deviceManager.isNeverConnect();
		mHomeAddDeviceLl.setVisibility(neverConnect ? View.VISIBLE : View.GONE);
		mHomeWelcomeTv.setVisibility(!neverConnect ? View.VISIBLE : View.GONE);
		if (neverConnect) {
			stateViewGroup.setState(StateViewGroup.State.DISCONNECT);
		} else {
			boolean connected = deviceManager.isConnected();
			stateViewGroup.setState(
					connected ?
							StateViewGroup.State.CONNECTED
							:
							StateViewGroup.State.CONNECT_FAIL
			);

			// Order matters: CONNECT_ING is set after the connected-or-fail choice so it wins
			// while the reconnect runs; this fragment is passed as the registry for that
			// reconnect.
			if (deviceManager.hasLastMirror()) {
				deviceManager.connectAndConfigure(this);
				stateViewGroup.setState(StateViewGroup.State.CONNECT_ING);
			}

			// show username
			if (UserInfoManager.getUserInfo() != null) {
				mHomeWelcomeTv.setText(getString(R.string.home_welcome_tip, UserInfoManager.getUserInfo().getNick_name()));
			}
		}
	}

	private void initRecyclerViews() {
		mHomeLiveRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
		mHomeNewCourseRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
		mHomeHotCourseRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

		// The rows don't take part in nested scrolling with the enclosing scroll container.
		mHomeLiveRv.setNestedScrollingEnabled(false);
		mHomeNewCourseRv.setNestedScrollingEnabled(false);
		mHomeHotCourseRv.setNestedScrollingEnabled(false);

		// All three rows get the same decoration: a dp_6 gap between items along the horizontal
		// axis and dp_0 across it.
		mHomeLiveRv.addItemDecoration(new GridItemDecoration.Builder(context)
				.setOrientation(RecyclerView.HORIZONTAL)
				.setVerticalSpan(R.dimen.dp_0)
				.setHorizontalSpan(R.dimen.dp_6)
				.setShowLastLine(false).build());
		mHomeNewCourseRv.addItemDecoration(new GridItemDecoration.Builder(context)
				.setOrientation(RecyclerView.HORIZONTAL)
				.setVerticalSpan(R.dimen.dp_0)
				.setHorizontalSpan(R.dimen.dp_6)
				.setShowLastLine(false).build());
		mHomeHotCourseRv.addItemDecoration(new GridItemDecoration.Builder(context)
				.setOrientation(RecyclerView.HORIZONTAL)
				.setVerticalSpan(R.dimen.dp_0)
				.setHorizontalSpan(R.dimen.dp_6)
				.setShowLastLine(false).build());

		liveAdapter = new HomeLiveCourseAdapter(getActivity(), true);
		hotCourseAdapter = new HomeCourseAdapter(context, true);
		newCourseAdapter = new HomeCourseAdapter(context, true);

		liveAdapter.bindToRecyclerView(mHomeLiveRv);
		newCourseAdapter.bindToRecyclerView(mHomeNewCourseRv);
		hotCourseAdapter.bindToRecyclerView(mHomeHotCourseRv);

		// A live item with status 3 shows the live-has-ended message instead of opening; the
		// countdowns in onSecondTimePassEvent move items into that status.
		liveAdapter.setOnItemClickListener((adapter1, view1, position) -> {
			LiveCourseResp itemBean = liveAdapter.getData().get(position);
			if (itemBean.getLive_status() == 3) {
				ToastUtils.showShort(getString(R.string.live_has_ended));
				return;
			}
			// The third argument is true for live items and false for the hot and new rows.
			CourseDetailsActivity.start(context, itemBean.getId(), true);
		});
		hotCourseAdapter.setOnItemClickListener((adapter1, view1, position) -> {
			CourseResp itemBean = hotCourseAdapter.getData().get(position);
			CourseDetailsActivity.start(context, itemBean.getId(), false);
		});
		newCourseAdapter.setOnItemClickListener((adapter1, view1, position) -> {
			CourseResp itemBean = newCourseAdapter.getData().get(position);
			CourseDetailsActivity.start(context, itemBean.getId(), false);
		});
	}

	private void initRefresh() {
		mSmartRefreshLayout.setEnableLoadMore(false);
		// The cast picks the library's OnRefreshListener type for the lambda; a pull reloads the
		// whole home payload.
		mSmartRefreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshlayout -> {
			getPresenter().loadHome();
		});
	}

	private void showBanners(List<BannerResp> beans) {
		// A null or empty list returns early, leaving whatever banner was shown before.
		if (beans == null || beans.size() == 0) {
			return;
		}
		// The click listener captures this same list, so a banner position maps to the entry that
		// setImages received.
		mHomeBannerBv.setOnBannerListener((OnBannerListener) position -> onBannerClick(beans.get(position)));
		mHomeBannerBv.setImages(beans);
		// displayImage gets each BannerResp as path because setImages was given the BannerResp
		// list; it loads that entry's image with Glide, stretched to fill the view.
		mHomeBannerBv.setImageLoader(new ImageLoaderInterface<View>() {
			@Override
			public void displayImage(Context context, Object path, View imageView) {
				// 轮播图数据get
				BannerResp bean = (BannerResp) path;
				// cast to ImageView
				ImageView iv = (ImageView) imageView;
				iv.setAdjustViewBounds(true);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				// do show
				com.bumptech.glide.Glide.with(imageView).load(bean.getImage()).into(iv);
			}

			@Override
			public View createImageView(Context context) {
				return null;
			}
		});
		mHomeBannerBv.isAutoPlay(true);
		mHomeBannerBv.setIndicatorGravity(7);
		mHomeBannerBv.setDelayTime(5000);
		mHomeBannerBv.start();
	}

	@Override
	public int getContentViewRsId() {
		return R.layout.fragment_tab_home;
	}

	@Override
	protected void loadData() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void initViews() {
		// The controller gets this fragment as a connect listener, and the state view is given the
		// same controller instance.
		deviceManager = new MirrorSocketControllerImpl(activity);
		deviceManager.addConnectListener(this);

		stateViewGroup.setController(deviceManager);

		// Keeps the banner at a 1080:864 aspect ratio across the full screen width, using integer
		// math. For example, a width of 1080 gives 864, and 1440 gives 1152.
		int width = ScreenUtil.getDisplayWidth(context);
		int height = width * 864 / 1080;

		ViewGroup.LayoutParams params = mHomeBannerBv.getLayoutParams();
		params.width = width;
		params.height = height;
		mHomeBannerBv.setLayoutParams(params);

		// Refresh and the rows are set up before refreshDeviceUi and before any home result,
		// because showHome needs the adapters and the refresh layout.
		initRefresh();

		initRecyclerViews();
		refreshDeviceUi();
	}

	@Override
	public void initListeners() {
		getPresenter().loadHome();
	}

	@Override
	public void handleClick(View v) {

	}

	@Override
	public void init() {

	}

	/**
	 * EventBus delivers on the main thread here, so adapters are touched directly; both course
	 * rows get the event and each adapter applies it itself.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCourseCollectStateChangeEvent(CourseCollectStateChange event) {
		if (hotCourseAdapter != null) {
			hotCourseAdapter.onCollectStateChanged(event);
		}
		if (newCourseAdapter != null) {
			newCourseAdapter.onCollectStateChanged(event);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLiveSubscribeStateEvent(LiveSubscribeEvent event) {
		if (liveAdapter == null) {
			return;
		}
		liveAdapter.onSubscribeChanged(event);
	}

	/**
	 * Advances each live item's countdown by one per TimeSecondEvent: status 1 counts
	 * remain_time_start down and status 2 counts remain_time_end down. An item that reaches zero
	 * moves to the next status and the adapter is told, so the next tick runs the other countdown;
	 * any other status is left alone.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSecondTimePassEvent(TimeSecondEvent event) {
		liveCourses = liveAdapter.getData();
		if (liveCourses.size() == 0) {
			return;
		}
		for (int i = 0; i < liveCourses.size(); i++) {
			currentLive = liveCourses.get(i);
			liveStatus = currentLive.getLive_status();
			if (liveStatus == 1) {
				tickStartCountdown(i);
			} else if (liveStatus == 2) {
				tickEndCountdown(i);
			}
		}
	}

	/**
	 * Scratch for one end-countdown tick, like remainStartTime; nothing reads it between events.
	 */
	private int remainEndTime;

	/**
	 * The two course "more" links open CourseListActivity with a CourseListReq under the key_beans
	 * extra and differ only in the second argument. The plan entry opens no screen; it posts
	 * TabSwitchEvent(2) on the event bus.
	 */
	@OnClick({R.id.home_hot_course_zone_more_tv, R.id.home_live_zone_more_tv, R.id.home_new_course_zone_more_tv, R.id.home_add_device_ll, R.id.home_add_custom_plan_ll})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.home_hot_course_zone_more_tv:
				Intent intent = new Intent(context, CourseListActivity.class);
				intent.putExtra("key_beans", new CourseListReq(1, 2));
				startActivity(intent);
				break;
			case R.id.home_live_zone_more_tv:
				IntentUtils2.startActivity(context, LiveCourseListActivity.class);
				break;
			case R.id.home_new_course_zone_more_tv:
				Intent intent2 = new Intent(context, CourseListActivity.class);
				intent2.putExtra("key_beans", new CourseListReq(1, 1));
				startActivity(intent2);
				break;
			case R.id.home_add_device_ll:
				IntentUtils2.startActivity(context, Step1SearchMirrorActivity.class);
				break;
			case R.id.home_add_custom_plan_ll:
				EventBusUtils.post(new TabSwitchEvent(2));
				break;
			default:
				break;
		}
	}

	/**
	 * The three registry callbacks apply their changes through stateViewGroup.post, which runs
	 * them on the UI thread whichever thread called. The null check skips them once the views are
	 * gone. clearCallbacks shows CONNECTED, addCallback CONNECT_ING and addCallbackAt
	 * CONNECT_FAIL.
	 */
	@Override
	public void clearCallbacks() {
		if (stateViewGroup == null) {
			return;
		}
		stateViewGroup.post(() -> {
			stateViewGroup.setState(StateViewGroup.State.CONNECTED);

			mHomeAddDeviceLl.setVisibility(View.GONE);
		});
	}

	@Override
	public void addCallback( com.xuhao.didi.socket.client.sdk.client.ConnectionInfo callback ) {
		if (stateViewGroup == null) {
			return;
		}
		stateViewGroup.post(() -> {
			stateViewGroup.setState(StateViewGroup.State.CONNECT_ING);

			mHomeAddDeviceLl.setVisibility(View.GONE);
		});

	}

	@Override
	public void addCallbackAt( com.xuhao.didi.socket.client.sdk.client.ConnectionInfo callback, int site ) {
		if (stateViewGroup == null) {
			return;
		}
		stateViewGroup.post(() -> {
			stateViewGroup.setState(StateViewGroup.State.CONNECT_FAIL);

			mHomeAddDeviceLl.setVisibility(View.GONE);

			// After the entry is hidden, it is shown again if the controller reports no past
			// connection, matching refreshDeviceUi.
			boolean neverConnect = deviceManager.isNeverConnect();
			mHomeAddDeviceLl.setVisibility(neverConnect ? View.VISIBLE : View.GONE);
		});
	}

	/**
	 * Example: a remain_time_start of 1 becomes 0 on this tick, so the item turns to status 2 and
	 * the next event ticks remain_time_end instead. Because the status changes at zero, the start
	 * count isn't decremented again.
	 */
	private void tickStartCountdown(int i) {
		remainStartTime = currentLive.getRemain_time_start();
		remainStartTime--;
		currentLive.setRemain_time_start(remainStartTime);
		if (remainStartTime <= 0) {
			currentLive.setLive_status(2);
			liveAdapter.onLiveStateChanged(currentLive);
		}
	}

	/**
	 * Works the same way for the end count: reaching zero sets status 3, which the live row's
	 * click handler treats as ended.
	 */
	private void tickEndCountdown(int i) {
		remainEndTime = currentLive.getRemain_time_end();
		remainEndTime--;
		currentLive.setRemain_time_end(remainEndTime);
		if (remainEndTime <= 0) {
			currentLive.setLive_status(3);
			liveAdapter.onLiveStateChanged(currentLive);
		}
	}

	private void onBannerClick(BannerResp resp) {
		// Event type 1 only logs, and type 2 opens HtmlAct with an empty string and content. Types
		// 3 and 4 open course details for the id in content, with the flag set to true or false.
		switch (resp.getEvent_type()) {
			case 1:
				LogUtils.e("do nothing");
				break;
			case 2:
				HtmlAct.start(context, "", resp.getContent());
				break;
			case 3:
				// Here content must hold a decimal integer; otherwise Integer.parseInt throws
				// NumberFormatException.
				CourseDetailsActivity.start(context, Integer.parseInt(resp.getContent()), true);
				break;
			case 4:
				CourseDetailsActivity.start(context, Integer.parseInt(resp.getContent()), false);
				break;
			default:
				break;
		}
	}

	private void updateSectionVisibility(HomeResp resp) {
		List<CourseResp> hotCourses = resp.getCourse_hot();
		// Each section hides when its list is null or empty and shows otherwise, so a later
		// refresh can bring a hidden section back.
		setGone(cslCourseHot, hotCourses == null || hotCourses.size() == 0);

		List<CourseResp> newCourses = resp.getCourse_new();
		setGone(mHomeNewCourseCl, newCourses == null || newCourses.size() == 0);

		List<LiveCourseResp> live = resp.getLive();
		setGone(cslLive, live == null || live.size() == 0);
	}

	/**
	 * The last home payload, kept so markPlanSet can change the plan flag without reloading.
	 */
	private HomeResp homeResp;

	@Override
	public void showHome(HomeResp resp) {
		// The spinner is ended first, so it stops even when the payload is null.
		mSmartRefreshLayout.finishRefresh();
		homeResp = resp;
		if (homeResp != null) {
			showBanners(resp.getBanner());
			updatePlanEntry(resp.getPlan());
			hotCourseAdapter.setNewData(resp.getCourse_hot());
			newCourseAdapter.setNewData(resp.getCourse_new());
			List<LiveCourseResp> livelist = resp.getLive();
			liveAdapter.setNewData(livelist);
		}
		if (resp != null) {
			updateSectionVisibility(resp);
		}
	}

	private void setGone(View view, boolean needGone) {
		view.setVisibility(needGone ? View.GONE : View.VISIBLE);
	}

	/**
	 * Marks the plan as set in the cached payload and hides the entry; with no payload or plan
	 * yet, it does nothing. A later refresh replaces the cache with new data.
	 */
	public void markPlanSet() {
		if (homeResp == null || homeResp.getPlan() == null) {
			return;
		}
		homeResp.getPlan().setIs_set(1);
		updatePlanEntry(homeResp.getPlan());
	}

	private void updatePlanEntry(HomePlanResp resp) {
		if (resp != null) {
			// equals against Integer 1 treats null or any other value as not set, which shows the
			// entry; a null plan leaves the entry as it was.
			if (Integer.valueOf(1).equals(resp.getIs_set())) {
				mHomeAddCustomPlanLl.setVisibility(View.GONE);
			} else {
				mHomeAddCustomPlanLl.setVisibility(View.VISIBLE);
			}
		}
	}
}
