/*
 * Home screen fragment showing a looping banner pager and a paged information list split into
 * three tabs, 0, 1 and 2, with pull-to-refresh and load-more. Each tab keeps its own list, page,
 * read position and no-more flag, and currentTab and currentPage select which of them requests,
 * scroll handling and results use. The banner request and the list request each concat a network
 * source with a disk-cache source and take the first non-empty list, so cached data appears when
 * the network yields nothing. The numbered listener classes apply the results on the main thread.
 */
package zaltenex.com.mobileclass.frg;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.Banner;
import com.velrono.data.server.response.HomeInformationRes;
import com.edu24lib.utils.CollectionUtils;
import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.cache.SimpleDiskLruCache;
import com.yy.android.educommon.utils.DisplayUtils;
import com.yy.android.educommon.utils.NetworkUtil;
import com.yy.android.educommon.widget.LoadingLayout;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.activity.BrowseActivity;
import zaltenex.com.mobileclass.adapter.HomeInformAdapter;
import zaltenex.com.mobileclass.common.base.BaseFragment;
import zaltenex.com.mobileclass.common.ui.indicator.CirclePageIndicator;
import zaltenex.com.mobileclass.data.InformModelBean;
import zaltenex.com.mobileclass.stat.StatAgent;
import zaltenex.com.mobileclass.storage.PrefStore;
import zaltenex.com.mobileclass.ui.widget.LoopViewPager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    private static final String KEY_BANNER = "key_home_banner";

    /**
     * Per-tab end-of-data flags. setNoMoreData writes them and hasNoMoreData reads them to stop
     * scroll-triggered loads.
     */
    private boolean noMoreAll = false;
    private boolean noMoreToefl = false;
    private boolean noMoreIelts = false;

    LoadingLayout loadingLayout;
    SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private RadioGroup headerTabGroup;
    RadioGroup sectionTabGroup;
    private RadioButton headerAllButton;
    private RadioButton headerToeflButton;
    private RadioButton headerIeltsButton;
    private RadioButton sectionAllButton;
    private RadioButton sectionToeflButton;
    private RadioButton sectionIeltsButton;
    private ImageView liveEnterView;

    private LoopViewPager bannerPager;
    private CirclePageIndicator bannerIndicator;

    private LinearLayout footerLayout;
    private TextView loadMoreText;
    TextView emptyText;
    TextView networkErrorText;

    /**
     * Banner list behind the pager. With several banners it holds the last banner, then all of
     * them, then the first, so the looping pager can wrap.
     */
    private List<Banner> banners = new ArrayList<>();

    /**
     * Disk cache shared with the listener classes and obtained in onAttach. Its keys are the
     * banner key and key_information_<tab>_<page>.
     */
    SimpleDiskLruCache diskCache;
    /**
     * Selected tab index, 0, 1 or 2. It is also sent to the server as the first argument of the
     * list request.
     */
    int currentTab;
    /**
     * True when the tab was chosen from the floating section bar and false when chosen from the
     * header bar. onTabSelected uses it to check the matching button in the other bar.
     */
    boolean sectionMode;

    InformModelBean allInforms = new InformModelBean();
    InformModelBean toeflInforms = new InformModelBean();
    InformModelBean ieltsInforms = new InformModelBean();
    /**
     * The list the adapter currently shows; updateInformList points it at the current tab's list.
     */
    List<HomeInformationRes.Information> displayedInforms = new ArrayList<>();
    /**
     * Adapter content used when a load fails with no cached list and nothing already shown to
     * keep.
     */
    List<HomeInformationRes.Information> fallbackInforms = new ArrayList<>();

    private HomeFragment$ImgPagerAdapter bannerAdapter;
    /**
     * Page of the current request, copied from the current tab's model in requestInformations.
     * Page 1 means the tab's list is replaced rather than appended to.
     */
    int currentPage;
    HomeInformAdapter informAdapter;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cache is obtained here so it exists before onCreateView starts the first load.
        diskCache = SimpleDiskLruCache.getInstance(activity.getApplicationContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_home, container, false);
        loadingLayout = (LoadingLayout) view.findViewById(R.id.loading_layout);
        listView = (ListView) view.findViewById(R.id.inform_listview);
        liveEnterView = (ImageView) view.findViewById(R.id.live_enter_view);
        //为ListView添加头部广播view
        View bannerHeader = inflater.inflate(R.layout.layout_home_banner, listView, false);
        listView.addHeaderView(bannerHeader);
        //为ListView添加头部表格view
        View tabHeader = inflater.inflate(R.layout.home_rg_header, listView, false);
        // Header order matters: the banner header is list position 0 and the tab header is
        // position 1, which the scroll listener's test for position 1 or more relies on.
        listView.addHeaderView(tabHeader);
        headerTabGroup = (RadioGroup) tabHeader.findViewById(R.id.inform_rg_header);
        headerAllButton = (RadioButton) tabHeader.findViewById(R.id.inform_rb_header_all);
        headerToeflButton = (RadioButton) tabHeader.findViewById(R.id.inform_rb_header_toefl);
        headerIeltsButton = (RadioButton) tabHeader.findViewById(R.id.inform_rb_header_ielts);
        emptyText = (TextView) tabHeader.findViewById(R.id.inform_empty_text);
        networkErrorText = (TextView) tabHeader.findViewById(R.id.inform_network_text);

        sectionTabGroup = (RadioGroup) view.findViewById(R.id.inform_rg_section);
        sectionAllButton = (RadioButton) view.findViewById(R.id.inform_rb_section_all);
        sectionToeflButton = (RadioButton) view.findViewById(R.id.inform_rb_section_toefl);
        sectionIeltsButton = (RadioButton) view.findViewById(R.id.inform_rb_section_ielts);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fresh_information_layout);
        refreshLayout.setColorSchemeResources(R.color.primary_color);

        View footer = inflater.inflate(R.layout.home_list_footer, null);
        footerLayout = (LinearLayout) footer.findViewById(R.id.home_listview_footer_layout);
        loadMoreText = (TextView) footer.findViewById(R.id.loading_more_footer_view);
        listView.addFooterView(footer);
        // The adapter starts with displayedInforms; updateInformList replaces its content for each
        // tab.
        informAdapter = new HomeInformAdapter(getActivity(), displayedInforms);
        listView.setAdapter(informAdapter);
        bannerPager = (LoopViewPager) bannerHeader.findViewById(R.id.vp);
        bannerIndicator = (CirclePageIndicator) bannerHeader.findViewById(R.id.v_page_indicator);
        // Created with the still-empty banners list and the default image turned on, until
        // showBanners receives real data.
        bannerAdapter = new HomeFragment$ImgPagerAdapter(this, banners, true);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setOffscreenPageLimit(5);
        bannerIndicator.setViewPager(bannerPager);
        //防止父listview胡乱抢轮播图广播动作
        bannerPager.setOnTouchListener(new HomeFragment$1(this));

        // loadInitialData afterwards either shows this layout through refreshHome or switches it
        // to state 2 when there is no network and no cache.
        loadingLayout.setState(1);
        loadingLayout.setVisibility(View.GONE);

        bindListeners();
        // Listeners are bound before loading, so refresh and retry work while the first request
        // runs.
        loadInitialData();
        return view;
    }

    /**
     * Footer states: 1 shows the tap-to-load-more text, 2 shows the loading text, and 0, 3 and any
     * other value hide the footer. applyInformations uses 0 when page 1 already holds everything;
     * 3 is used after each request and on tab switches.
     */
    void setFooterState(int state) {
        switch (state) {
            case 0:
                //没有更多数据时隐藏footer
                footerLayout.setVisibility(View.GONE);
                break;
            case 1:
                footerLayout.setVisibility(View.VISIBLE);
                loadMoreText.setText("加载更多 >");
                break;
            case 2:
                footerLayout.setVisibility(View.VISIBLE);
                loadMoreText.setText("正在加载...");
                break;
            case 3:
                footerLayout.setVisibility(View.GONE);
                break;
            default:
                footerLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Rebuilds the pager's banner list. A non-empty input replaces it, and with more than one
     * banner the last is put first and the first is added at the end, so A,B,C becomes C,A,B,C,A.
     * A null or empty input keeps any banners already shown and adds a blank placeholder shown
     * with the default image only when none exist.
     */
    void showBanners(List<Banner> bannerList) {
        boolean useDefaultImg;
        if (!CollectionUtils.isEmpty(bannerList)) {
            useDefaultImg = false;
            banners.clear();
            banners.addAll(bannerList);
            if (bannerList.size() > 1) {
                Banner firstBanner = bannerList.get(0);
                Banner lastBanner = bannerList.get(bannerList.size() - 1);
                banners.add(firstBanner);
                banners.add(0, lastBanner);
            }
        } else {
            useDefaultImg = true;
            if (banners.size() > 0) {
                return;
            }
            Banner defaultBanner = new Banner();
            banners.add(defaultBanner);
        }
        bannerAdapter.setDefaultImage(useDefaultImg);
        bannerAdapter.notifyDataSetChanged();
        if (banners.size() > 0) {
            bannerPager.setCurrentItem(0);
        }
    }

    /**
     * Reloads the banners and the current tab's list as two independent requests. showProgress
     * shows the full loading overlay; otherwise the overlay is hidden, as during pull-to-refresh,
     * which has its own spinner.
     */
    void refreshHome(boolean showProgress) {
        if (showProgress) {
            loadingLayout.setState(1);
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
        //刷新banner
        loadBanners();
        //刷新新闻列表
        requestInformations(false);
    }

    /**
     * Applies one page of results to the current tab, treating 10 rows as a full page. Fewer than
     * 10 rows marks the tab as out of data: for example, page 2 with 4 rows appends them, toasts
     * that there is no more, and blocks further scroll loads. Page 1 replaces the tab's list and
     * restores its read position; later pages append without moving the list. An empty page 1 only
     * shows the empty text and leaves the old list as it is.
     */
    void applyInformations(List<HomeInformationRes.Information> data) {
        if (currentPage == 1 && data.size() == 0) { //没更多内容的时候处理
            emptyText.setVisibility(View.VISIBLE);//page面已请求第一页，且数据为空
        } else {
            if (data.size() < 10) { //分页
                if (currentPage == 1) {
                    setFooterState(0);
                } else {
                    ToastUtil.show(getActivity(), (getString(R.string.inform_list_add_more_empty)));
                }
                setNoMoreData(true);
            } else {
                setNoMoreData(false);
            }
            switch (currentTab) {
                case 0:
                    if (currentPage == 1) {
                        allInforms.getInformations().clear();
                    }
                    allInforms.getInformations().addAll(data);
                    break;
                case 1:
                    if (currentPage == 1) {
                        toeflInforms.getInformations().clear();
                    }
                    toeflInforms.getInformations().addAll(data);
                    break;
                case 2:
                    if (currentPage == 1) {
                        ieltsInforms.getInformations().clear();
                    }
                    ieltsInforms.getInformations().addAll(data);
                    break;
            }
            if (currentPage == 1 ) {
                updateInformList(true);
            } else {
                updateInformList(false);
            }
        }
    }

    /**
     * currentPage is copied from the tab's model first. The network mapper, the cache source and
     * the result subscriber read currentTab and currentPage from the fragment when they run, not
     * values captured here.
     */
    private void requestInformations(boolean showProgress) { //读取缓存的List数据（新闻列表数据），同时把新闻列表最新数据存到缓存
        emptyText.setVisibility(View.GONE);
        networkErrorText.setVisibility(View.GONE);
        IServerApi serverApi = DataApiFactory.getInstance().getServerApi();
        switch (currentTab) {
            case 0:
                currentPage = allInforms.getInfromBeanPage();
                break;
            case 1:
                currentPage = toeflInforms.getInfromBeanPage();
                break;
            case 2:
                currentPage = ieltsInforms.getInfromBeanPage();
                break;
        }
        Observable<List<HomeInformationRes.Information>> cacheLoaded = Observable.create(new HomeFragment$20(this));
        Observable<List<HomeInformationRes.Information>> networkLoaded = serverApi.getHomeInformation(currentTab, currentPage)//请求新闻列表最新数据
                .flatMap(new HomeFragment$21(this));

        // concat tries the network list first and the cached list second. first() takes the first
        // non-empty one or errors with NoSuchElementException. The earlier subscribeOn(io) runs
        // the sources on io, while the later subscribeOn(mainThread) makes the doOnSubscribe
        // progress action run on the main thread.
        mCompositeSubscription.add(Observable.concat(
                networkLoaded,
                cacheLoaded)
                .first(new HomeFragment$24(this))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new HomeFragment$23(this, showProgress))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeFragment$22(this)));
    }

    /**
     * Wires all view listeners and hides the footer until a request sets it. It also places the
     * live entry button at the right edge, 61.8% down the screen and 15dp in; a screen 1920px high
     * gives a top margin of (int) 1186.56 = 1186px.
     */
    private void bindListeners() {
        networkErrorText.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        //所有页签的tab
        headerAllButton.setOnClickListener(new HomeFragment$2(this));
        headerToeflButton.setOnClickListener(new HomeFragment$3(this));
        headerIeltsButton.setOnClickListener(new HomeFragment$4(this));
        //悬浮的tab
        sectionAllButton.setOnClickListener(new HomeFragment$5(this));
        sectionToeflButton.setOnClickListener(new HomeFragment$6(this));
        sectionIeltsButton.setOnClickListener(new HomeFragment$7(this));
        listView.setOnScrollListener(new HomeFragment$8(this));
        refreshLayout.setOnRefreshListener(new HomeFragment$9(this));
        loadingLayout.setLoadingLayoutListener(new HomeFragment$10(this));
        footerLayout.setOnClickListener(this);
        footerLayout.setVisibility(View.GONE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT);
        lp.topMargin = (int) (DisplayUtils.getScreenHeight(getContext()) * 0.618F);
        lp.rightMargin = DisplayUtils.dip2px(getContext(), 15.0F);
        liveEnterView.setLayoutParams(lp);
        liveEnterView.setOnClickListener(this);
    }

    /**
     * Sets the no-more flag of the current tab only; tab values other than 0, 1 and 2 change
     * nothing.
     */
    final void setNoMoreData(boolean noMore) {
        switch (currentTab) {
            case 0:
                noMoreAll = noMore;
                break;
            case 1:
                noMoreToefl = noMore;
                break;
            case 2:
                noMoreIelts = noMore;
                break;
        }
    }

    /**
     * Called after a tab button has set currentTab and sectionMode. It checks a button in the
     * other bar so both bars agree, and shows a notice when offline but carries on. It then hides
     * the error text and the footer. If the tab has no rows yet, it requests page 1 with the
     * progress dialog; otherwise it shows the kept list at its saved read position.
     */
    final void onTabSelected() {
        if (sectionMode) {
            switch (currentTab) {
                case 0:
                    ((RadioButton)headerTabGroup.getChildAt(0)).setChecked(true);
                    break;
                case 1:
                    ((RadioButton)headerTabGroup.getChildAt(2)).setChecked(true);
                    break;
                case 2:
                    ((RadioButton)headerTabGroup.getChildAt(1)).setChecked(true);
                    break;
            }
        } else {
            switch (currentTab) {
                case 0:
                    ((RadioButton)sectionTabGroup.getChildAt(0)).setChecked(true);
                    break;
                case 1:
                    ((RadioButton)sectionTabGroup.getChildAt(2)).setChecked(true);
                    break;
                case 2:
                    ((RadioButton)sectionTabGroup.getChildAt(1)).setChecked(true);
                    break;
            }
        }
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastUtil.show(getActivity(), (getString(R.string.no_net_notice)));
        }
        networkErrorText.setVisibility(View.GONE);
        setFooterState(3);
        switch (currentTab) {
            case 0:
                if (allInforms.getInformations().isEmpty()) {
                    allInforms.setInfromBeanPage(1);
                    requestInformations(true);
                } else {
                    updateInformList(true);
                }
                break;
            case 1:
                if (toeflInforms.getInformations().isEmpty()) {
                    toeflInforms.setInfromBeanPage(1);
                    requestInformations(true);
                } else {
                    updateInformList(true);
                }
                break;
            case 2:
                if (ieltsInforms.getInformations().isEmpty()) {
                    ieltsInforms.setInfromBeanPage(1);
                    requestInformations(true);
                } else {
                    updateInformList(true);
                }
                break;
        }
    }

    /**
     * Points displayedInforms and the adapter at the current tab's list, falling back to tab 0 for
     * unknown values. resetSelection restores the tab's saved first-visible position; appending
     * later pages passes false so the list stays where it is.
     */
    private void updateInformList(boolean resetSelection) {
        switch (currentTab) {
            case 0:
                displayedInforms = allInforms.getInformations();
                break;
            case 1:
                displayedInforms = toeflInforms.getInformations();
                break;
            case 2:
                displayedInforms = ieltsInforms.getInformations();
                break;
            default:
                displayedInforms = allInforms.getInformations();
                break;
        }
        if (informAdapter != null) {
            informAdapter.setInformations(displayedInforms);
            if (resetSelection) {
                switch (currentTab) {
                    case 0:
                        listView.setSelection(allInforms.getInformReadPosition());
                        break;
                    case 1:
                        listView.setSelection(toeflInforms.getInformReadPosition());
                        break;
                    case 2:
                        listView.setSelection(ieltsInforms.getInformReadPosition());
                        break;
                }
            }
        }
    }

    /**
     * Starts the first load when there is network or a cached banner list, resetting tab 0 to page
     * 1 and showing the loading overlay.
     */
    final void loadInitialData() {
        //这里需要判断缓存来展示界面
        //有网直接执行
        if (NetworkUtil.isNetworkAvailable(getActivity()) || diskCache.contains(KEY_BANNER)) {
            allInforms.setInfromBeanPage(1);
            loadingLayout.setVisibility(View.VISIBLE);
            refreshHome(true);
        } else {
            //无网络连接，且没缓存
            loadingLayout.setState(2);
            // State 2 is shown with no network and no cached banners, and the layout's retry calls
            // this method again.
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadBanners() {
        // The server banners come first and the disk cache second. HomeFragment$18 shows the first
        // non-empty list and falls back to the cache again on error. Unlike the list request, no
        // progress dialog is used.
        Observable<List<Banner>> networkBannerObservable =
                DataApiFactory.getInstance().getServerApi().getHomeBanners(6)
                        .flatMap(new HomeFragment$16(this));
        Observable<List<Banner>> banners =
                Observable.create(new HomeFragment$17(this));
        mCompositeSubscription.add(Observable.concat(
                networkBannerObservable,
                banners)
                .first(new HomeFragment$19(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeFragment$18(this)));
    }

    /**
     * Returns false for any tab value other than 0, 1 or 2, so loading is never blocked for such
     * values.
     */
    final boolean hasNoMoreData() {
        switch (currentTab) {
            case 0:
                return noMoreAll;
            case 1:
                return noMoreToefl;
            case 2:
                return noMoreIelts;
        }
        return false;
    }

    /**
     * Advances the current tab's page, or tab 0's page for unknown values, and requests it without
     * the progress dialog.
     */
    final void loadNextPage() {
        switch (currentTab) {
            case 0:
                allInforms.addCurrentPage();
                break;
            case 1:
                toeflInforms.addCurrentPage();
                break;
            case 2:
                ieltsInforms.addCurrentPage();
                break;
            default:
                allInforms.addCurrentPage();
                break;
        }
        requestInformations(false);
    }

    public void scrollToTop() {
        // The null check covers calls made before onCreateView has bound the list.
        if (listView != null) {
            listView.setSelection(0); //滑动到顶部
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.live_enter_view:
                StatAgent.reportEvent(getActivity().getApplicationContext(), "Home_LiveButton_Click");
                String liveUrl = getString(R.string.default_enter_live_url);
                if (!TextUtils.isEmpty(liveUrl)) {
                    // The token is added after ? or &, depending on whether the URL already has a
                    // query; an empty URL is passed on unchanged.
                    if (liveUrl.contains("?")) {
                        liveUrl = liveUrl + "&token=" + UserHelper.getPassport();
                    } else {
                        liveUrl = liveUrl + "?token=" + UserHelper.getPassport();
                    }
                }
                BrowseActivity.start(getActivity(), liveUrl);
                break;
            case R.id.home_listview_footer_layout:
                setFooterState(2);
                loadNextPage();
                break;
            case R.id.inform_network_text:
                switch (currentTab) {
                    case 0:
                        allInforms.setInfromBeanPage(1);
                        break;
                    case 1:
                        toeflInforms.setInfromBeanPage(1);
                        break;
                    case 2:
                        ieltsInforms.setInfromBeanPage(1);
                        break;
                }
                // The error text retries page 1 of the current tab with the progress dialog.
                requestInformations(true);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header and footer rows were added without data, so their positions return null and the
        // click is ignored.
        HomeInformationRes.Information homeInformationModelBean = (HomeInformationRes.Information) parent.getAdapter().getItem(position);
        if (homeInformationModelBean == null) {
            return;
        }
        switch (currentTab) {
            case 0:
                StatAgent.reportEvent(getActivity().getApplicationContext(),
                        "HomePage_Click_All");
                break;
            case 1:
                StatAgent.reportEvent(getActivity().getApplicationContext(),
                        "HomePage_Click_TOEFL");
                break;
            case 2:
                StatAgent.reportEvent(getActivity().getApplicationContext(),
                        "HomePage_Click_IELTS");
                break;
        }
        StatAgent.reportEvent(getActivity().getApplicationContext(),
                "HomePage_Click_Info");
        String readInformStrInfo = PrefStore.getInstance().getInformReadInfo();
        // Read ids are kept as one comma-terminated string such as 12,7, and the comma put in
        // front lets only whole ids match: ,12,7, contains ,7, but ,17, does not.
        if (TextUtils.isEmpty(readInformStrInfo) || !("," + readInformStrInfo).contains("," + homeInformationModelBean.id + ",")) {
            //未阅读过
            PrefStore.getInstance().setInformReadInfo(readInformStrInfo + homeInformationModelBean.id + ",");
        }
        // from=app is added after ? or &, using the same query test as the token URLs.
        String url_detail = homeInformationModelBean.url;
        if (!TextUtils.isEmpty(url_detail)) {
            if (url_detail.contains("?")) {
                url_detail = url_detail + "&from=app";
            } else {
                url_detail = url_detail + "?from=app";
            }
            BrowseActivity.startWithTitle(this.getActivity(),
                    url_detail, true,
                    getResources().getString(R.string.h5_fixed_title));
            // The adapter is given the list again, without moving the scroll position, after the
            // read ids have been updated.
            updateInformList(false);
        } else {
            ToastUtil.show(this.getActivity(), "当前跳转链接异常");
        }
    }
}
