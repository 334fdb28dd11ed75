/*
 * Builds and drives the app's home screen: one cached view tree holding a pull-to-refresh news
 * list whose header carries a horizontal row of six column shortcuts with page dots and a 16:9
 * banner carousel. The first onCreateView inflates everything and runs initView, which loads
 * credentials, wires the header and list, and sends the first news request. Each news response
 * goes to CallBackHomePagerBannerAndNews, which either replaces the article and banner data
 * (refresh) or appends articles (load more), rebuilds the carousel's URL and title lists, and
 * finally stops the list's refresh and load indicators. onResume patches one article's reply and
 * praise counts from shared preference keys, resets those keys, and reloads the session id and
 * token that later requests send. A separate request fills the weather icon and temperature range
 * in the top bar on every onCreateView.
 */
package com.teltavia.yubei.fragement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.yubei.R;
import com.teltavia.yubei.activity.ActActivity;
import com.teltavia.yubei.activity.BaseActivity;
import com.teltavia.yubei.activity.BaseFragement;
import com.teltavia.yubei.activity.BigPicActivity;
import com.teltavia.yubei.activity.ChainWebView;
import com.teltavia.yubei.activity.DirectSeedingActivity;
import com.teltavia.yubei.activity.NewDetailActivity;
import com.teltavia.yubei.activity.NewDetailZhuanTiActivity_AndroidCreate;
import com.teltavia.yubei.activity.NewsSearchActivity;
import com.teltavia.yubei.activity.ReadilyShootActivity;
import com.teltavia.yubei.activity.firstpage.PersonalCenterActivity;
import com.teltavia.yubei.activity.main.MainActicityBottomMenu;
import com.teltavia.yubei.activity.secondpage.F2_secondf;
import com.teltavia.yubei.activity.webview.BottomLifeWebView;
import com.teltavia.yubei.activity.webview.WebUrlActivity;
import com.teltavia.yubei.adapter.HomePageColumnAdapter;
import com.teltavia.yubei.adapter.NewsListAdapter;
import com.teltavia.yubei.config.Configs;
import com.teltavia.yubei.conversation.HomePageSubjectActivity;
import com.teltavia.yubei.conversation.activity.SubjectIssueActivity;
import com.teltavia.yubei.dao.SettingDao;
import com.teltavia.yubei.dao.UserDao;
import com.teltavia.yubei.dataclass.DataClass;
import com.teltavia.yubei.dataclass.NewListItemDataClass;
import com.teltavia.yubei.dataclass.SettingClass;
import com.teltavia.yubei.dataclass.UserClass;
import com.teltavia.yubei.dataclass.WeatherDataClass;
import com.teltavia.yubei.interfacer.OnItemClickListener;
import com.teltavia.yubei.util.BaseTools;
import com.teltavia.yubei.util.RequestBuilder;
import com.teltavia.yubei.util.SPreferencesmyy;
import com.teltavia.yubei.util.ScreenUtils;
import com.teltavia.yubei.view.ImageCycleView;
import com.teltavia.yubei.view.XListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 *-----------------------------------------------------------------------------------
 * 首页---fragement
 */
public class HomePagerFragement extends BaseFragement implements View.OnClickListener,OnItemClickListener {

	/***
	 *首页---根布局
	 */
	private View mHomePagerView;

	/***
	 *首页---顶部视图
	 **/
	private View mHomePagerViewHeader;

	/***
	 *顶部的搜索图标
	 */
	private ImageView mTvMainSearch;

	/**
	 * Weather icon in the top bar; it lives in the root layout, not the list header, and is filled
	 * by getWeatherData.
	 */
	private ImageView mIvMainWeather;

	private TextView mTvMainWeather;

	private LinearLayout mLinearSettings;

	/**
	 * Page indicator under the column row; initDots gives it one child per page of four columns,
	 * and the scroll listener relies on child index i meaning page i.
	 */
	private LinearLayout ll_dots;

	private XListView xlvHomePagerView;

	private RecyclerView mRecyclerView;

	/**
	 * Column labels; index i pairs with the icon at the same index in mImgDatas and with case i in
	 * onItemClick, so the three must be reordered together.
	 */
	private List<String> mNameDatas;

	private List<Integer> mImgDatas;

	/**
	 * Backing list of NewsListAdapter; a refresh clears it before adding the response, a load-more
	 * appends, and its last entry supplies the paging cursor for the next load-more.
	 */
	private ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfo;

	/**
	 * Static reference to the same list object as mListArticleListInfo, set in onCreateView, so
	 * onResume edits the very rows the adapter displays.
	 */
	public static ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfoTemp;

	/**
	 * Banner items in carousel order; onImageClick indexes it by the clicked slide position, so it
	 * must stay aligned with infos and infostitle.
	 */
	private ArrayList<NewListItemDataClass.NewListInfo> mListBannerListInfo;

	/**
	 * Same adapter object as mNewsListAdapter; onResume tests it for null, so nothing is patched
	 * before the first onCreateView.
	 */
	private BaseAdapter mBaseAdapter;

	private NewsListAdapter mNewsListAdapter;

	/**
	 * Shown in place of the list when there is no network; tapping it retries.
	 */
	private RelativeLayout icErrorView;

	////-----------幻灯片展示
	private ImageCycleView ad_homebanner_view;

	private ImageView ivActIndex;

	private RelativeLayout jump_to_search;

	/**
	 * Divider inside the list header, made visible once during the first onCreateView.
	 */
	private View viewLine;

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
	}

	/**
	 *-----------------------------------------------------------------------------------
	 * 创建视图
	 * */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//-------------------------------------------------------------------------------
		if (mHomePagerView == null) {
			// Inflated only when no view is cached, so everything inside this block runs once per
			// fragment instance and later calls reuse the same views and listeners.
			mHomePagerView = inflater.inflate(R.layout.fragement_homepager, container, false);
			////-----------------------------------------------------------------------
			//获取搜索图标
			mTvMainSearch = (ImageView) mHomePagerView.findViewById(R.id.tv_main_search);
			mTvMainSearch.setOnClickListener(this);
			////-----------------------------------------------------------------------
			mHomePagerViewHeader = LayoutInflater.from(getActivity()).inflate(R.layout.item_fragement_homepager_head, null);

			//设置显示页点点—for循环生成dot
			ll_dots = (LinearLayout) mHomePagerViewHeader.findViewById(R.id.ll_dots);
			// Looked up on the root view rather than the header because the weather widgets sit in
			// the top bar.
			mIvMainWeather = (ImageView) mHomePagerView.findViewById(R.id.iv_main_weather);

			mTvMainWeather = (TextView) mHomePagerView.findViewById(R.id.tv_main_weather);

			////------------------------------------------------------------------------
			//当前导航条目的数据内容
			mNameDatas = new ArrayList<String>(Arrays.asList("时政", "大美渝北", "随手拍", "凡人有梦", "话题", "活动"));
			// Called only after mNameDatas is set and ll_dots is found, because it sizes the dots
			// from that list and adds them to that container.
			initDots();
			/**
			 *图标列表 */
			mImgDatas = new ArrayList<Integer>(
					Arrays.asList(R.drawable.icon_home_piaowu,
							R.drawable.icon_dameiyubei,
							R.drawable.icon_home_suishoupai,
							R.drawable.icon_fanrenyoumeng,
							R.drawable.icon_subject,
							R.drawable.icon_home_huodong));
			//新增分割线
			viewLine = mHomePagerViewHeader.findViewById(R.id.viewLine);
			// Drawn as a separator between the header content and the news rows.
			viewLine.setVisibility(View.VISIBLE);
			/**
			 *------------初始化和内容相关的变量
			 */
			mListArticleListInfo = new ArrayList<NewListItemDataClass.NewListInfo>();
			// Shares one list instance with the static field so later in-place edits show through
			// the adapter.
			mListArticleListInfoTemp = mListArticleListInfo;

			// The adapter holds the list object itself, so later addAll and clear calls on
			// mListArticleListInfo change what it shows after notifyDataSetChanged.
			mNewsListAdapter = new NewsListAdapter(getActivity(), mListArticleListInfo, "","","");

			mBaseAdapter = mNewsListAdapter;

			/**
			 *初始化RecyclerView, 轮播图， 以及数据---初始化水平列表
			 */
			initView();

			//更新检查
			UpDataAppMethod();
		}//end nul if
		//--------------------------------------------------------------------------------
		//页面初始化之后---获取到的父类容器Parent
		ViewGroup mViewGroup = (ViewGroup) mHomePagerView.getParent();

		// The cached root may still be attached to the container of an earlier view creation;
		// Android throws IllegalStateException when a view that already has a parent is added
		// again, so it is detached first.
		if (mViewGroup != null) {
			mViewGroup.removeView(mHomePagerView);
		}//end null if
		//----------------------------------
		getWeatherData();

		// Returns the cached root; the weather request just above runs on every call, not only on
		// the first creation.
		return mHomePagerView;
	}

	/**
	 * Computes the number of four-column pages by rounding up: 6 labels give 6 % 4 = 2, then (6 -
	 * 2) / 4 + 1 = 2 dots; 8 labels give remainder 0 and 8 / 4 = 2 dots.
	 */
	private void initDots() {
		//设置显示页点点—for循环生成dot
		if (mNameDatas != null && mNameDatas.size() > 0) {
			dotsCount = mNameDatas.size() % 4;
			if (dotsCount == 0) {
				dotsCount = mNameDatas.size() / 4;
			} else {
				dotsCount = (mNameDatas.size() - dotsCount) / 4 + 1;
			}
			ll_dots.setVisibility(View.VISIBLE);
			// The first dot starts selected, matching a row that starts scrolled to the left edge.
			for (int i = 0; i < dotsCount; i++) {
				ImageView iv = new ImageView(getActivity());
				if (i == 0)
					iv.setBackgroundResource(R.drawable.icon_three_point_pre);
				else
					iv.setBackgroundResource(R.drawable.icon_three_point);
				LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// setMargins takes pixels, so the 3-pixel gap between dots does not scale with
				// screen density.
				layout.setMargins(3, 0, 3, 0);
				iv.setLayoutParams(layout);
				ll_dots.addView(iv);
			}
		} else {
			// With no labels there are no pages, so the indicator is hidden instead of left empty.
			ll_dots.setVisibility(View.GONE);
		}
	}

	/**
	 *----------------------------------------------------------------------------------------------
	 * 初始化RecyclerView, 轮播图， 以及数据
	 */
	private void initView() {
		// Runs first so the first news request sent further down already carries the stored
		// session id and token.
		getSessionIdAndToken();

		/**
		 * 首页--水平列表 */
		mRecyclerView = (RecyclerView) mHomePagerViewHeader.findViewById(R.id.id_recyclerview_horizontal);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRecyclerView.setLayoutManager(linearLayoutManager);//设置布局管理器
		// The adapter reports taps back to this fragment's onItemClick with the item position.
		mRecyclerView.setAdapter(new HomePageColumnAdapter(getActivity(), mImgDatas, mNameDatas, this));

		/**---------------------------------幻灯内容-----------------------------------*/
		mListBannerListInfo = new ArrayList<NewListItemDataClass.NewListInfo>();

		/**
		 *幻灯片 */
		ad_homebanner_view = (ImageCycleView) mHomePagerViewHeader.findViewById(R.id.ad_homebanner_view);

		//设置图片宽高比为16 ： 9--幻灯视图加载
		LinearLayout.LayoutParams mHomebannerLayoutParams = (LinearLayout.LayoutParams) ad_homebanner_view.getLayoutParams();
		// Height is the screen width times 9/16 using integer division; a 1080-pixel-wide screen
		// gives 9720 / 16 = 607 pixels.
		mHomebannerLayoutParams.height = ScreenUtils.getScreenWidth(getActivity()) * 9 / 16;
		ad_homebanner_view.setLayoutParams(mHomebannerLayoutParams);

		// Seeds one empty URL and title so the carousel has a single placeholder slide before any
		// response arrives.
		infos.add("");
		infostitle.add("");
		ad_homebanner_view.setImageResources(infos, infostitle, mAdCycleViewListener);
		/**
		 *下拉刷新列表 */
		xlvHomePagerView = (XListView) mHomePagerView.findViewById(R.id.xlvHomePagerView);

		//将头部添加入XListView
		xlvHomePagerView.addHeaderView(mHomePagerViewHeader);

		//设置下拉刷新
		xlvHomePagerView.setPullRefreshEnable(true);
		//设置上拉
		xlvHomePagerView.setPullLoadEnable(true);
		// The load-more footer stays hidden until a load starts; stopLoadAndRefresh hides it again
		// after each request.
		xlvHomePagerView.mFooterView.hide();

		xlvHomePagerView.setAdapter(mNewsListAdapter);
		// onScrolled only forwards to super; all dot updates happen once scrolling changes state.
		mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
				if (layoutManager instanceof LinearLayoutManager) {
					LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
					// Finds the page holding the last visible column: with four columns per page,
					// last position 5 satisfies 4 <= 5 < 8, so dot 1 is selected and every other
					// dot is cleared.
					int lastItemPosition = linearManager.findLastVisibleItemPosition();
					int count = ll_dots.getChildCount();
					//每页4个条目，按最后可见位置高亮对应的点
					for (int i = 0; i < count; i++) {
						if (lastItemPosition >= i * 4 && lastItemPosition < (i + 1) * 4) {
							ll_dots.getChildAt(i).setBackgroundResource(R.drawable.icon_three_point_pre);
						} else {
							ll_dots.getChildAt(i).setBackgroundResource(R.drawable.icon_three_point);
						}
					}

				}
			}
		});
		// Initial load: false and empty cursor strings ask for the first page and replace any
		// existing data.
		getHomePagerBannerAndNew(false, "", "", "");

		xlvHomePagerView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Pull-down refresh sends the same first-page request as the initial load.
				getHomePagerBannerAndNew(false, "", "", "");
			}

			@Override
			public void onLoadMore() {
				// Uses the last loaded article's id, sortNo and onlineTime as the paging cursor;
				// with an empty list no request is made.
				if (mListArticleListInfo != null && mListArticleListInfo.size() > 0) {
					NewListItemDataClass.NewListInfo newListInfo = mListArticleListInfo.get(mListArticleListInfo.size() - 1);
					getHomePagerBannerAndNew(true, newListInfo.id, newListInfo.sortNo, newListInfo.onlineTime);
				}
			}
		});

		icErrorView = (RelativeLayout) mHomePagerView.findViewById(R.id.icErrorView);
		// noNetNote also shows a toast; the first request has already been sent at this point, so
		// this only swaps the visible views.
		if (!noNetNote()) {
			icErrorView.setVisibility(View.VISIBLE);
			xlvHomePagerView.setVisibility(View.GONE);
		}

		icErrorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retries only when the network is back; the error view then gives way to the list
				// and the first page is requested again.
				if (noNetNote()) {
					icErrorView.setVisibility(View.GONE);
					xlvHomePagerView.setVisibility(View.VISIBLE);
					getHomePagerBannerAndNew(false, "", "", "");
				}
			}
		});


	}

	/**
	 *----------------------------------------------------------------------------------------------
	 * 获取sessionId和token
	 */
	private String sessionId = "";

	private String token = "";

	private UserClass user;

	/**
	 * Reads the user row with id 1; if the row is missing, user.getSessionId() throws
	 * NullPointerException, the catch prints it, and both fields keep their previous values, which
	 * start as empty strings.
	 */
	private void getSessionIdAndToken() {
		try {
			user = new UserDao(getActivity()).queryForId(1);

			if (TextUtils.isEmpty(user.getSessionId())) {
				sessionId = "";
			} else {
				sessionId = user.getSessionId();
			}
			if (TextUtils.isEmpty(user.getToken())) {
				token = "";
			} else {
				token = user.getToken();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Number of column pages, set by initDots.
	 */
	private int dotsCount;
	////------幻灯内容-----------------------------------
	private ArrayList<String> infos = new ArrayList<String>();
	private ArrayList<String> infostitle = new ArrayList<String>();
	/**
	 *onResume---生命周期
	 */
	@Override
	public void onResume() {
		// Applies a pending change to one article: the list index, reply count, praise state and
		// praise count are read from shared preferences.
		super.onResume();
		////----------------------------------------------------------------------------------替换回复数
		if (mBaseAdapter != null) {
			//-------------------------------------------------------------------------------判断回复数是否有改变
			if ((Boolean) SPreferencesmyy.getData(mContext, "ischangereplycount", false) && mListArticleListInfoTemp != null && mListArticleListInfoTemp.size() > 0) {
				// The reply count is patched only when the change flag is true, the stored count
				// is non-empty and the stored index is not -1 and is below the list size.
				if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, "listdatatypecount", "").toString()) && (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) != -1 && (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) < mListArticleListInfoTemp.size()) {
					mListArticleListInfoTemp.get((Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1)).setReplyCount(SPreferencesmyy.getData(mContext, "listdatatypecount", "").toString());
				}//end null if
				//--------------------------------------------------------------------------------------点赞
				if (!TextUtils.isEmpty(SPreferencesmyy.getData(mContext, "isPraisedSuccess", "").toString()) && (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) != -1 && (Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1) < mListArticleListInfoTemp.size()) {
					// Praise state and count are patched under the same index checks whenever a
					// praise result string is stored.
					mListArticleListInfoTemp.get((Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1)).setIsPraised(SPreferencesmyy.getData(mContext, "isPraisedSuccess", "0").toString());
					mListArticleListInfoTemp.get((Integer) SPreferencesmyy.getData(mContext, "listdatatypeindex", -1)).setPriseCount(SPreferencesmyy.getData(mContext, "isPraisedCount", "0").toString());
				}//end null if
			}//end null if
			//----------------------------------------------------------------------------------------
			SPreferencesmyy.setData(mContext, "isPraisedCount", "0");
			SPreferencesmyy.setData(mContext, "isPraisedSuccess", "");
			//----------------------------------------------------------------------------------------
			SPreferencesmyy.setData(mContext, "ischangereplycount", false);
			SPreferencesmyy.setData(mContext, "listdatatypecount", "");
			SPreferencesmyy.setData(mContext, "listdatatypeindex", -1);
			//---------------------------------------------------------------------------------
			mBaseAdapter.notifyDataSetChanged();
		}//end null if
		// Reloads credentials on each resume so later requests use the current login state.
		getSessionIdAndToken();
	}//public void onResume()

	/**
	 *---------------------------------------------------------------------------------------------------------
	 * requestDataAndGetErrorMsg----交由父类处理
	 */
	@Override
	protected String requestDataAndGetErrorMsg(RequestBuilder.RequestObject reqObj, DataClass dc) {
		// Passes straight through to BaseFragement's handling.
		return super.requestDataAndGetErrorMsg(reqObj, dc);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// The search icon opens news search; a view with id jump_to_search opens the personal
		// center.
		switch (v.getId()) {
		//搜索按钮
			case R.id.tv_main_search:
				intent = new Intent(getActivity(), NewsSearchActivity.class);
				startActivity(intent);
				break;
			//个人中心
			case R.id.jump_to_search:
				intent = new Intent(getActivity(), PersonalCenterActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}//end onClick Switch
	}//end onClick

	/**
	 *刷新推荐位
	 */
	private void getRecommended() {
		// Posts the app id, session id and token; CallBackRecommended replaces the news list with
		// at most two returned items.
		RequestParams mRequestParams = new RequestParams("http://api.newsportal.example/getRecommended.html");
		mRequestParams.addBodyParameter("appId", Configs.appId);
		mRequestParams.addBodyParameter("sessionId", sessionId);
		mRequestParams.addBodyParameter("token", token);
		x.http().post(mRequestParams, new CallBackRecommended());
	}//end

	/**
	 *----------------------------------------------------------------------------------------------
	 * RecyclerView 项目点点击事件
	 */
	@Override
	public void onItemClick(View view, int postion) {
		// Positions follow the order of mNameDatas. Cases 0 and 1 store a fixed column id under
		// Configs.MEDIALSCROLL, switch the bottom menu to tab 2 and call jumpToColumn when the
		// second-tab fragment exists; the other cases start activities with a slide-in transition.
		switch (postion) {
			//-----------------------------时政
			case 0:
				//--------------------------------------------------------------------
				SPreferencesmyy.setData(mContext, Configs.MEDIALSCROLL, "672");
				//----------------------------------------------------------------
				MainActicityBottomMenu.instance.setChioceItem(2);
				//--------------------------------------------------------------------
				if (F2_secondf.instance != null) {
					F2_secondf.instance.jumpToColumn();
				}
				break;
			//------------------------大美渝北
			case 1:
				MainActicityBottomMenu.instance.setChioceItem(2);
				SPreferencesmyy.setData(mContext, Configs.MEDIALSCROLL, "681");
				SPreferencesmyy.setData(mContext, Configs.NAMEYUBEI, "大美渝北");
				if (F2_secondf.instance != null) {
					F2_secondf.instance.jumpToColumn();
				}
				break;
			//-------------------随手拍
			case 2:
				startActivity(new Intent(getActivity(), ReadilyShootActivity.class));
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;
			//-------------------凡人有梦
			case 3:
				Intent intent = new Intent(mContext, BottomLifeWebView.class);
				// Passes the label at index 3 as the page title and a fixed page URL under the
				// extra key MyGridViewAdapter2.
				intent.putExtra("location", mNameDatas.get(3));
				intent.putExtra("MyGridViewAdapter2", "http://h5.newsportal.example/topic/detail/936240.html?isOpenApp=isOpenApp");
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;
			//------------------------话题
			case 4:
				startActivity(new Intent(getActivity(), HomePageSubjectActivity.class));
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;
			//---------------------------------活动
			case 5:
				startActivity(new Intent(getActivity(), ActActivity.class));
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;
			default:
				break;
		}
	}

	/**
	 * Always sends isCarousel true and column 670, so one request returns both banner items and
	 * news; empty cursor strings mean the first page, and isAdd tells the callback whether to
	 * replace or append.
	 */
	private void getHomePagerBannerAndNew(boolean isAdd, String lastId, String lastSortNo, String lastOnlineTime) {
		//-------------------------------------------获取轮播服务标识
		RequestParams requestParams = new RequestParams("http://api.newsportal.example/news.html");

		requestParams.addBodyParameter("appId", Configs.appId);
		requestParams.addBodyParameter("sessionId", sessionId);
		requestParams.addBodyParameter("token", token);
		//功能差别--Banner内容服务
		requestParams.addBodyParameter("isCarousel", "true");
		requestParams.addBodyParameter("columnId", "670");
		//------------------------------------------
		requestParams.addBodyParameter("lastId", lastId);
		requestParams.addBodyParameter("lastSortNo", lastSortNo);
		requestParams.addBodyParameter("lastOnlineTime", lastOnlineTime);
		x.http().post(requestParams, new CallBackHomePagerBannerAndNews(isAdd));
	}//end Method
	////----------------------------------
	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
		@Override
		public void displayImage(String imageURL, ImageView imageView) {

			try {
				SettingClass settingClass = null;
				SettingDao settingDao = new SettingDao(mContext);
				try {
					settingClass = settingDao.queryForId(1);
				} catch (Exception e) {
					e.printStackTrace();
				}
				//--------------------------------
				if (settingClass != null) {
					if (settingClass.isNoPic == 0) {
						ImageLoader.getInstance().displayImage(imageURL, imageView);
						//设置图片
					} else {
						ImageLoader.getInstance().displayImage("drawable://" + R.drawable.image_default, imageView);
						//无图模式下显示默认图片
					}//end null if
				}//end null if
				//-----------------------------------
			} catch (Exception e) {
				e.printStackTrace();
			}//end try Catch
		}

		@Override
		public void onImageClick(String info, int position, View imageView) {
			// Picture items (contextType "1") open the large-picture viewer. Otherwise the checks
			// run in order: type "4" opens the live room, contextType "3" opens ChainWebView,
			// detailViewType "3" opens the topic detail, and anything else opens
			// NewDetailActivity; an item with contextType "3" and type "4" therefore goes to the
			// live room. Clicking the empty placeholder slide does nothing.
			if (mListBannerListInfo.size() > 0 && !TextUtils.isEmpty(mListBannerListInfo.get(position).contextType) && mListBannerListInfo.get(position).contextType.equals("1")) {
				//是图片类型
				Intent intentpictureinformation = new Intent(mContext, BigPicActivity.class);
				intentpictureinformation.putExtra("informationId", mListBannerListInfo.get(position).informationId);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("newscontent", mListBannerListInfo.get(position));
				intentpictureinformation.putExtras(mBundle);
				mContext.startActivity(intentpictureinformation);
			} else if (mListBannerListInfo.size() > 0) {
				Intent intent;
				//判断跳直播间
				if (mListBannerListInfo != null && mListBannerListInfo.size() > position && mListBannerListInfo.get(position) != null && !TextUtils.isEmpty(mListBannerListInfo.get(position).type) && mListBannerListInfo.get(position).type.equals("4")) {
					intent = new Intent(mContext, DirectSeedingActivity.class);
					//将APP跳转到直播间页面
				} else if (mListBannerListInfo != null && mListBannerListInfo.size() > position && mListBannerListInfo.get(position) != null && !TextUtils.isEmpty(mListBannerListInfo.get(position).contextType) && mListBannerListInfo.get(position).contextType.equals("3")) {
					intent = new Intent(mContext, ChainWebView.class);
				} else if (mListBannerListInfo != null && mListBannerListInfo.size() > position && mListBannerListInfo.get(position) != null && !TextUtils.isEmpty(mListBannerListInfo.get(position).detailViewType) && mListBannerListInfo.get(position).detailViewType.equals("3")) {
					intent = new Intent(mContext, NewDetailZhuanTiActivity_AndroidCreate.class);
				} else {
					if (info != null && !TextUtils.isEmpty(mListBannerListInfo.get(position).contextType) && !TextUtils.isEmpty(mListBannerListInfo.get(position).type) && mListBannerListInfo.get(position).type.equals("4")) {
						intent = new Intent(mContext, DirectSeedingActivity.class);
					} else {
						intent = new Intent(mContext, NewDetailActivity.class);
					}
				}
				//--------------------------------------------------数据传递
				intent.putExtra("informationId", mListBannerListInfo.get(position).informationId);
				intent.putExtra("columnsId", mListBannerListInfo.get(position).id);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("newscontent", mListBannerListInfo.get(position));
				intent.putExtras(mBundle);
				mContext.startActivity(intent);
			}//end null if
			//-----------------------------------------
		}
	};

	/**
	 *--------------------------------------------------------------------------------------------------
	 * Banner/news内容解析与设置
	 */
	private class CallBackHomePagerBannerAndNews implements Callback.ProgressCallback<String> {
		/**
		 *是否为加载更多 */
		private boolean isAdd;

		/**
		 * isAdd true means load-more: existing articles and banner data are kept and new articles
		 * are appended.
		 */
		public CallBackHomePagerBannerAndNews(boolean isAdd) {
			this.isAdd = isAdd;
		}

		@Override
		public void onWaiting() {

		}

		@Override
		public void onStarted() {

		}

		@Override
		public void onLoading(long total, long current, boolean isDownloading) {

		}

		@Override
		public void onSuccess(String result) {
			NewListItemDataClass dc = new NewListItemDataClass();
			dc.getDataClassFromStr(result);
			////
			if (!isAdd) {
				mListArticleListInfo.clear();
				//----------------------------Banner数据清空
				mListBannerListInfo.clear();
				infos.clear();
				infostitle.clear();
				//--------------------------------------------------
				infos.add("");
				infostitle.add("");
			}//end null if

			// When the response has banner items they are added to mListBannerListInfo and the
			// carousel lists are rebuilt from them.
			if (dc != null && dc.data != null && dc.data.carousels != null && dc.data.carousels.size() > 0) {
				mListBannerListInfo.addAll(dc.data.carousels);
				/**
				 *轮播设置 */
				infos.clear();
				infostitle.clear();
				//多张图片时只取第一张
				for (int i = 0; i < dc.data.carousels.size(); i++) {
					try {
						// Only the first of several comma-separated image URLs is shown:
						// "a.jpg,b.jpg" gives "a.jpg"; a single URL is used unchanged.
						if (-1 != dc.data.carousels.get(i).images.indexOf(",")) {
							infos.add(dc.data.carousels.get(i).images.split(",")[0]);
						} else {
							infos.add(dc.data.carousels.get(i).images);
						}//end null if
						//-------------------------
					} catch (Exception e) {
						// An exception while reading the URL is printed and the loop continues;
						// the title for that item is still added.
						e.printStackTrace();
					}//end try Catch
					infostitle.add(dc.data.carousels.get(i).title);
				}//end for 循环
				////
				ad_homebanner_view.setImageResources(infos, infostitle, mAdCycleViewListener);
			} else {
				// Without banner items the carousel is reset to one empty placeholder slide.
				infos.clear();
				infostitle.clear();
				//
				infos.add("");
				infostitle.add("");
				//
				ad_homebanner_view.setImageResources(infos, infostitle, mAdCycleViewListener);
			}//end null if
			//--------------------------------------
			if (dc != null && dc.data != null && dc.data.news != null) {
				// New articles are appended and the list redrawn; an empty news array shows a "no
				// more data" toast instead.
				if (dc.data.news.size() > 0) {
					mListArticleListInfo.addAll(dc.data.news);
					mNewsListAdapter.notifyDataSetChanged();
				} else {
					showToast("没有更多数据");

				}
			}
		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			// Any request failure shows a "network is poor" toast; the existing list is left as it
			// was.
			showToast("当前网络不佳");
		}

		@Override
		public void onCancelled(Callback.CancelledException cex) {

		}

		@Override
		public void onFinished() {
			// Runs after both success and error, so the pull-down and load-more indicators always
			// stop once a request ends.
			stopLoadAndRefresh();
		}
	}//public class CallBackHomePagerBannerAndNews

	/**
	 * Request codes checked in onActivityResult, and the intent extra keys that carry a scan
	 * result.
	 */
	private static final int REQUEST_CODE_SCAN = 0;
	private static final int REQUEST_LOGIN_SECUESS = 1;
	private static final String DECODED_CONTENT_KEY = "codedContent";
	private static final String DECODED_BITMAP_KEY = "codedBitmap";

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//
		if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				String content = data.getStringExtra(DECODED_CONTENT_KEY);
				//----------------------------------------------------
				Bitmap bitmap = data.getParcelableExtra(DECODED_BITMAP_KEY);
				//----------------------------------------------------输出信息
				if (content.startsWith("http://") || content.startsWith("https://")) {
					Intent intent = new Intent(getActivity(), WebUrlActivity.class);
					intent.putExtra("intentUrl", content.trim());
					intent.putExtra("title", "扫一扫");
					startActivity(intent);
					//------------------------------------------------------------
				} else {
					BaseTools.getInstance().alertDialog(getActivity(), "扫描结果", content);
				}//end null if
			}//end null if
		} else if (requestCode == REQUEST_LOGIN_SECUESS && resultCode == Activity.RESULT_OK) {
			///----------------------------------------------------------------------------------------
			List<String> typedsIdList = new ArrayList<>();
			for (int i = 0; i < longList.size(); i++) {
				// Converts the topic type ids to strings because the intent carries them as a
				// string list.
				typedsIdList.add(String.valueOf(longList.get(i)));
			}
			if (typedsIdList != null && typedsIdList.size() > 0) {
				Intent inten = new Intent(mContext, SubjectIssueActivity.class);
				inten.putStringArrayListExtra("typeIds", (ArrayList<String>) typedsIdList);
				inten.putStringArrayListExtra("typeIdContent", (ArrayList<String>) dropKindList);
				startActivity(inten);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}//end null if

		}//end null if

	}//end onCallActivity

	/**
	 *----------------------------------------------------------------------------------------------
	 * 话题类型ID及其内容
	 */
	private List<Long> longList = new ArrayList<>();

	/**
	 * Topic type labels passed beside the ids as typeIdContent.
	 */
	private List<String> dropKindList = new ArrayList<>();

	/**
	 * Handles the recommendation response from getRecommended; only onSuccess and onFinished do
	 * work.
	 */
	private class CallBackRecommended implements Callback.ProgressCallback<String> {
		@Override
		public void onWaiting() {

		}

		@Override
		public void onStarted() {

		}

		@Override
		public void onLoading(long total, long current, boolean isDownloading) {

		}

		@Override
		public void onSuccess(String result) {
			NewListItemDataClass dc = new NewListItemDataClass();
			dc.getDataClassFromStr(result);
			//--------------------------------------
			if (dc != null && dc.data != null && dc.data.dataList != null) {
				mListArticleListInfo.clear();
				if (dc.data.dataList.size() > 2) {
					mListArticleListInfo.add(dc.data.dataList.get(0));
					mListArticleListInfo.add(dc.data.dataList.get(1));
				} else {
					mListArticleListInfo.addAll(dc.data.dataList);
				}//end null if
				mNewsListAdapter.notifyDataSetChanged();
			}//end null if

		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {

		}

		@Override
		public void onCancelled(Callback.CancelledException cex) {

		}

		@Override
		public void onFinished() {
			// Stops the list indicators after the request ends, as the news callback does.
			stopLoadAndRefresh();
		}
	}//end Method

	/**
	 * Ends both pull-down and load-more animations and hides the footer; safe to call when neither
	 * is running.
	 */
	private void stopLoadAndRefresh() {
		xlvHomePagerView.stopRefresh();
		xlvHomePagerView.stopLoadMore();
		xlvHomePagerView.mFooterView.hide();
	}

	/**
	 * Returns false and shows a toast when BaseActivity reports no network; returns true
	 * otherwise.
	 */
	private boolean noNetNote() {
		boolean status = true;
		if (!BaseActivity.isNetworkAvailable(mContext)) {
			status = false;
			showToast("当前网络不佳");
		}
		return status;
	}
	//=============================
	/**
	 * 获取天气数据
	 */
	public void getWeatherData() {
		// Reads the user row fresh rather than using the cached fields, and sends empty strings
		// when the row or its values are null.
		UserClass uClass = new UserDao(getActivity()).queryForId(1);
		//用户数据
		RequestParams requestParams = new RequestParams("http://api.newsportal.example/weather.html");
		requestParams.addBodyParameter("appId", Configs.appId);
		requestParams.addBodyParameter("sessionId", (uClass != null && uClass.getSessionId() != null ? uClass.getSessionId() : ""));
		requestParams.addBodyParameter("token", (uClass != null && uClass.getToken() != null ? uClass.getToken() : ""));
		//----------------------------------------------------------
		x.http().post(requestParams, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					WeatherDataClass backdataWeather = new WeatherDataClass();
					backdataWeather.getDataClassFromStr(result);
					// A login-required code is ignored. Code 0 loads the condition icon when a URL
					// is present and shows the range as min-max°C, so 12 and 20 give "12-20°C".
					// Any other code shows the server message as a toast.
					if (backdataWeather != null && backdataWeather.code == Configs.WANT_LOGIN_CODE) {
						//需要登录时不处理
					} else if (backdataWeather != null && backdataWeather.code == 0) {
						if (!TextUtils.isEmpty(backdataWeather.data.conditionIconUrl)) {
							ImageLoader.getInstance().displayImage(backdataWeather.data.conditionIconUrl, mIvMainWeather);
						}//end null if
						mTvMainWeather.setText(backdataWeather.data.tmpMin + "-" + backdataWeather.data.tmpMax + "°C");
					} else {
						//显示错误信息
						BaseTools.getInstance().showToast(getActivity(), backdataWeather.message);
					}
				} catch (Exception e) {
					// Parsing or display errors are printed and the weather widgets keep their
					// previous content.
					e.printStackTrace();
				}
			}//

			// Network failure, cancellation and completion are not handled, so a failed weather
			// request leaves the top bar unchanged.
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}//end Methods

}//end Class
