/*
 * Hosts the app's main screen: a five-tab bottom bar over a content frame, where each tab's
 * fragment is created the first time it is selected and afterwards only shown or hidden. Every tab
 * switch goes through setChioceItem, which resets all tabs via clearChioce, highlights the chosen
 * tab with the name and icon URL from the menu table, and swaps fragments in one transaction.
 * Lifecycle callbacks apply the day/night overlay, reload the stored user's session id, token and
 * phone, and drive analytics, push and app-indexing hooks. The sign-in icon is hidden on every tab
 * except the home one. Tapping it starts a login for result, prepares a bind-phone dialog, or
 * records a sign-in, depending on whether a phone and a token are stored.
 */
package com.teltavia.yubei.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.teltavia.yubei.R;
import com.teltavia.yubei.activity.BaseActivity;
import com.teltavia.yubei.activity.BindThirdAccountActivity;
import com.teltavia.yubei.activity.firstpage.F1_firstf;
import com.teltavia.yubei.activity.firstpage.LoginActivity;
import com.teltavia.yubei.activity.fivepage.F5_fivef;
import com.teltavia.yubei.activity.fivepage.F5_fivef_no_integral;
import com.teltavia.yubei.activity.fourpage.F4_fourf;
import com.teltavia.yubei.activity.secondpage.F2_secondf;
import com.teltavia.yubei.activity.threepage.F3_threef;
import com.teltavia.yubei.adapter.VideoAdapter;
import com.teltavia.yubei.application.XinhualongApplication;
import com.teltavia.yubei.common.UserIntegralSystem;
import com.teltavia.yubei.dao.MenuDao;
import com.teltavia.yubei.dao.SettingDao;
import com.teltavia.yubei.dao.UserDao;
import com.teltavia.yubei.dataclass.MenuClass;
import com.teltavia.yubei.dataclass.SettingClass;
import com.teltavia.yubei.dataclass.UserClass;
import com.teltavia.yubei.fragement.ConvenienceFragment;
import com.teltavia.yubei.fragement.HomePagerFragement;
import com.teltavia.yubei.util.BaseTools;
import com.teltavia.yubei.util.SPreferencesmyy;
import com.teltavia.yubei.view.DiaogUserIntegralSystemBindPhone;

import java.util.ArrayList;

public class MainActicityBottomMenu extends BaseActivity implements OnClickListener {
	@ID("llMainBottomMenu")
	public LinearLayout llMainBottomMenu;
	/**
	 * Static handle to this activity, assigned in onCreate; nothing in this class resets it.
	 */
	public static MainActicityBottomMenu instance;
	private HomePagerFragement mHomePagerFragement = null;
	private ConvenienceFragment mConvenienceFragment;// 便民--添加之后要加判断listMenu的size
	private F1_firstf fg1 = null;
	private F2_secondf fg2 = null;
	private F3_threef fg3 = null;
	private F4_fourf fg4 = null;
	private F5_fivef fg5 = null;
	private F5_fivef_no_integral fg51 = null;
	/**
	 * Support fragment manager fetched in onCreate; every tab switch opens a new transaction on
	 * it, so it must be set before the first setChioceItem call.
	 */
	FragmentManager fManager;
	private ImageView iv_bottom_menu1, iv_bottom_menu2, iv_bottom_menu3,
			iv_bottom_menu4, iv_bottom_menu5;
	private TextView tv_bottom_menu1, tv_bottom_menu2, tv_bottom_menu3,
			tv_bottom_menu4, tv_bottom_menu5;
	private RelativeLayout rl_bottom_menu1, rl_bottom_menu2, rl_bottom_menu3,
			rl_bottom_menu4, rl_bottom_menu5;
	private FrameLayout fl_mainbottom_content;
	@ID("iv_sign")
	private ImageView iv_sign;
	private LinearLayout mLinearLayout;
	private UserClass user;
	private DiaogUserIntegralSystemBindPhone dialog;
	/**
	 * Copies of the stored user's credentials, with "" meaning missing. ItemOnClick and
	 * onActivityResult branch on phone and token being empty, so they reflect the database only
	 * after getSessionIdAndToken has run in onResume or after a login result.
	 */
	private String sessionId = "", token = "", phone = "";
	/**
	 * Value 1 is the home tab; onResume uses it to refresh the sign-in icon only while home is
	 * showing.
	 */
	private int idnexout = 0;// 当前选中的底部菜单

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_bottommenu);
		fManager = getSupportFragmentManager();
		instance = this;
		initViews();
		// Selecting tab 2 and then tab 1 adds both fragments from the start: the first call adds
		// F2_secondf, and the second hides it and adds the home fragment, which ends up visible.
		setChioceItem(2);
		setChioceItem(1);// 默认进入默认第一个页面
		XinhualongApplication.getInstance().removeActivity(this);
		XinhualongApplication.getInstance().addActivity(this);

		// Built here, connected in onStart and disconnected in onStop; onStart dereferences it, so
		// it must exist before the first start.
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		JPushInterface.onResume(this);

		// 对白天黑夜模式进行判断设置，0-白天，1-黑夜
		SettingClass setting = new SettingDao(getApplicationContext())
				.queryForId(1);
		// A value of 0 gives a fully transparent overlay. Any other value applies #99000000, which
		// is black at alpha 0x99 (153/255, about 60%) over the content.
		if (setting.isNightStyle == 0) {
			mLinearLayout.setBackgroundColor(Color.parseColor("#00000000"));
		} else {
			mLinearLayout.setBackgroundColor(Color.parseColor("#99000000"));
		}
		// 每次进入本页面时更新sessionId、token，使之与数据库user表一致
		getSessionIdAndToken();
		// Only the home tab shows the sign-in icon, so its state is refreshed only when tab 1 is
		// current.
		if(idnexout==1){
			UserIntegralSystem.getInstance().userIntegralIsSign(MainActicityBottomMenu.this, iv_sign, null);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
	}

	/**
	 * 初始化组件
	 */
	public void initViews() {
		iv_bottom_menu1 = (ImageView) findViewById(R.id.iv_bottom_menu1);
		iv_bottom_menu2 = (ImageView) findViewById(R.id.iv_bottom_menu2);
		iv_bottom_menu3 = (ImageView) findViewById(R.id.iv_bottom_menu3);
		iv_bottom_menu4 = (ImageView) findViewById(R.id.iv_bottom_menu4);
		iv_bottom_menu5 = (ImageView) findViewById(R.id.iv_bottom_menu5);

		tv_bottom_menu1 = (TextView) findViewById(R.id.tv_bottom_menu1);
		tv_bottom_menu2 = (TextView) findViewById(R.id.tv_bottom_menu2);
		tv_bottom_menu3 = (TextView) findViewById(R.id.tv_bottom_menu3);
		tv_bottom_menu4 = (TextView) findViewById(R.id.tv_bottom_menu4);
		tv_bottom_menu5 = (TextView) findViewById(R.id.tv_bottom_menu5);

		// 把这5个按钮RelativeLayout也拿到对象
		rl_bottom_menu1 = (RelativeLayout) findViewById(R.id.rl_bottom_menu1);
		rl_bottom_menu2 = (RelativeLayout) findViewById(R.id.rl_bottom_menu2);
		rl_bottom_menu3 = (RelativeLayout) findViewById(R.id.rl_bottom_menu3);
		rl_bottom_menu4 = (RelativeLayout) findViewById(R.id.rl_bottom_menu4);
		rl_bottom_menu5 = (RelativeLayout) findViewById(R.id.rl_bottom_menu5);

		// All five tab containers share this activity's onClick, which dispatches by view id.
		rl_bottom_menu1.setOnClickListener(this);
		rl_bottom_menu2.setOnClickListener(this);
		rl_bottom_menu3.setOnClickListener(this);
		rl_bottom_menu4.setOnClickListener(this);
		rl_bottom_menu5.setOnClickListener(this);
		// The sign-in icon gets its own listener, so its clicks never reach the tab switch in
		// onClick.
		iv_sign.setOnClickListener(new ItemOnClick());

		// 获取LinearLayout
		mLinearLayout = (LinearLayout) findViewById(R.id.lldaynighmode);
	}

	@Override
	public void onClick(View v) {
		// Tabs 2 to 5 pause video playback through VideoAdapter when selected, and tab 1 does not.
		// Tabs 1 to 4 first reset icon 5 to its local normal drawable.
		switch (v.getId()) {
		case R.id.rl_bottom_menu1:
			iv_bottom_menu5.setImageResource(R.drawable.icon5_normal);
			// 切换到首页
			setChioceItem(1);
			break;
		case R.id.rl_bottom_menu2:
			setChioceItem(2);
			iv_bottom_menu5.setImageResource(R.drawable.icon5_normal);
			VideoAdapter.setVideoPause();
			break;
		case R.id.rl_bottom_menu3:
			iv_bottom_menu5.setImageResource(R.drawable.icon5_normal);
			setChioceItem(3);
			VideoAdapter.setVideoPause();
			break;
		case R.id.rl_bottom_menu4:
			iv_bottom_menu5.setImageResource(R.drawable.icon5_normal);
			setChioceItem(4);
			VideoAdapter.setVideoPause();
			break;
		case R.id.rl_bottom_menu5:
			setChioceItem(5);
			VideoAdapter.setVideoPause();
			break;
		default:
			break;
		}
	}

	/**
	 * 点击某个数字(从1-5)时调用---显示对应的那个底部菜单,并且改变图标,并且随后改变页面
	 */
	public void setChioceItem(int index) {

		// The menu table is reread on every selection; row i supplies the name and icon base URL
		// for tab i+1, so rows 0 to 4 map to tabs 1 to 5.
		ArrayList<MenuClass> listMenu = new MenuDao(
				getApplicationContext()).queryForAll();

		FragmentTransaction transaction = fManager.beginTransaction();// 开启Fragment事务
		// Every tab is reset to the normal look before the chosen one is highlighted, so only the
		// chosen label carries color_pressed.
		clearChioce();// 清空底部菜单-----清理时没有改变iconselected
		// Hiding every existing fragment in the same transaction means only the fragment added or
		// shown below stays visible after commit. An index outside 1 to 5 matches no case and
		// leaves all of them hidden.
		hideFragments(transaction);// 清理Fragement内容
		idnexout=index;
		// Outside the home tab the sign-in icon is set to GONE; on tab 1 UserIntegralSystem
		// decides its state.
		if(idnexout==1){
			UserIntegralSystem.getInstance().userIntegralIsSign(MainActicityBottomMenu.this, iv_sign, null);
		}else{
			iv_sign.setVisibility(View.GONE);
		}
		// 根据不同的点击菜单显示相应fragment
		switch (index) {
		case 1:
			// The local pressed drawable is set first so the icon is never blank. When the row has
			// an image URL, ImageLoader then loads base + "3.png" over it: a row URL of "u/a"
			// loads "u/a3.png". clearChioce uses the same base with "30.png" for the unselected
			// icon.
			if (listMenu != null && listMenu.size() > 0 && listMenu.get(0) != null) {
				if (TextUtils.isEmpty(listMenu.get(0).imageUrl)) {
					iv_bottom_menu1.setImageResource(R.drawable.icon1_pressed);
				} else {
					iv_bottom_menu1.setImageResource(R.drawable.icon1_pressed);
					ImageLoader.getInstance().displayImage(
							listMenu.get(0).imageUrl + "3.png", iv_bottom_menu1);
				}
				tv_bottom_menu1.setText(listMenu.get(0).name);
			} else {
				iv_bottom_menu1.setImageResource(R.drawable.icon1_pressed);
			}
			tv_bottom_menu1.setTextColor(color_pressed);
			// Tab 1 is backed by HomePagerFragement, not F1_firstf. Each fragment is added to
			// fl_mainbottom_content once and only shown afterwards, so it keeps its state across
			// switches.
			if (mHomePagerFragement == null) {
				// 如果首页为空，则创建一个并添加到界面上
				mHomePagerFragement = new HomePagerFragement();
				transaction.add(R.id.fl_mainbottom_content, mHomePagerFragement);
			} else {
				// 如果不为空，则直接将它显示出来
				transaction.show(mHomePagerFragement);
			}
			break;
		case 2:
			// Same highlight logic as tab 1, using menu row 1 and F2_secondf.
			if (listMenu != null && listMenu.size() > 0 && listMenu.get(1) != null) {
				if (TextUtils.isEmpty(listMenu.get(1).imageUrl)) {
					iv_bottom_menu2.setImageResource(R.drawable.icon2_pressed);
				} else {
					iv_bottom_menu2.setImageResource(R.drawable.icon2_pressed);
					ImageLoader.getInstance().displayImage(
							listMenu.get(1).imageUrl + "3.png", iv_bottom_menu2);
				}
				tv_bottom_menu2.setText(listMenu.get(1).name);
			} else {
				iv_bottom_menu2.setImageResource(R.drawable.icon2_pressed);
			}
			tv_bottom_menu2.setTextColor(color_pressed);
			if (fg2 == null) {
				// 如果第二页为空，则创建一个并添加到界面上
				fg2 = new F2_secondf();
				transaction.add(R.id.fl_mainbottom_content, fg2);
			} else {
				// 如果不为空，则直接将它显示出来
				transaction.show(fg2);
			}
			break;
		case 3:
			if (listMenu != null && listMenu.size() > 0 && listMenu.get(2) != null) {
				if (TextUtils.isEmpty(listMenu.get(2).imageUrl)) {
					iv_bottom_menu3.setImageResource(R.drawable.icon3_pressed);
				} else {
					iv_bottom_menu3.setImageResource(R.drawable.icon3_pressed);
					ImageLoader.getInstance().displayImage(
							listMenu.get(2).imageUrl + "3.png", iv_bottom_menu3);
				}
				tv_bottom_menu3.setText(listMenu.get(2).name);
			} else {
				iv_bottom_menu3.setImageResource(R.drawable.icon3_pressed);
			}
			tv_bottom_menu3.setTextColor(color_pressed);
			if (fg3 == null) {
				// 如果第三页为空，则创建一个并添加到界面上
				fg3 = new F3_threef();
				transaction.add(R.id.fl_mainbottom_content, fg3);
			} else {
				// 如果不为空，则直接将它显示出来
				transaction.show(fg3);
			}
			break;
		case 4:
			if (listMenu != null && listMenu.size() > 0 && listMenu.get(3) != null) {
				if (TextUtils.isEmpty(listMenu.get(3).imageUrl)) {
					iv_bottom_menu4.setImageResource(R.drawable.icon4_pressed);
				} else {
					iv_bottom_menu4.setImageResource(R.drawable.icon4_pressed);
					ImageLoader.getInstance().displayImage(
							listMenu.get(3).imageUrl + "3.png", iv_bottom_menu4);
				}
				tv_bottom_menu4.setText(listMenu.get(3).name);
			} else {
				iv_bottom_menu4.setImageResource(R.drawable.icon4_pressed);
			}
			tv_bottom_menu4.setTextColor(color_pressed);
			if (fg4 == null) {
				// 如果第四页为空，则创建一个并添加到界面上
				fg4 = new F4_fourf();
				transaction.add(R.id.fl_mainbottom_content, fg4);
			} else {
				// 如果不为空，则直接将它显示出来
				transaction.show(fg4);
			}
			break;
		case 5:
			// Row 4 is read only when the menu has more than four rows, so a four-row menu falls
			// back to the local pressed drawable and leaves the label text unchanged.
			if (listMenu != null && listMenu.size() > 4 && listMenu.get(4) != null) {
				if (TextUtils.isEmpty(listMenu.get(4).imageUrl)) {
					iv_bottom_menu5.setImageResource(R.drawable.icon5_pressed);
				} else {
					iv_bottom_menu5.setImageResource(R.drawable.icon5_pressed);
					ImageLoader.getInstance().displayImage(
							listMenu.get(4).imageUrl + "3.png", iv_bottom_menu5);
				}
				tv_bottom_menu5.setText(listMenu.get(4).name);
			} else {
				iv_bottom_menu5.setImageResource(R.drawable.icon5_pressed);
			}
			tv_bottom_menu5.setTextColor(color_pressed);
			if (fg5 == null) {
				// 如果第五页为空，则创建一个并添加到界面上
				fg5 = new F5_fivef();
				transaction.add(R.id.fl_mainbottom_content, fg5);
			} else {
				// 如果不为空，则直接将它显示出来
				transaction.show(fg5);
			}
			// If F5_fivef has published a static instance, getinfo is called each time tab 5 is
			// selected, including reselection.
			if(F5_fivef.instance!= null){
				F5_fivef.instance.getinfo();
			}
			break;
		}
		// The hide, add and show steps built above are scheduled by commit and applied together as
		// one change on the main thread.
		transaction.commit();// 提交事务
	}

	/**
	 * 从数据库user表获得sessionId、token和手机号
	 *
	 */
	private void getSessionIdAndToken() {
		// try catch，避免空指针异常
		try {
			// Only the user row with id 1 is read. If it is absent, the three fields keep their
			// previous values. Any exception is printed and swallowed, so fields assigned before
			// it stay updated and the rest stay unchanged.
			user = new UserDao(getApplicationContext()).queryForId(1);
			if (null != user) {
				// 避免空指针异常
				if (TextUtils.isEmpty(user.getSessionId())) {
					sessionId = "";
				} else {
					sessionId = user.getSessionId();
				}
				// 避免空指针异常
				if (TextUtils.isEmpty(user.getToken())) {
					token = "";
				} else {
					token = user.getToken();
				}
				// 避免空指针异常
				if (TextUtils.isEmpty(user.getTelephone())) {
					phone = "";
				} else {
					phone = user.getTelephone();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将所有的Fragment都置为隐藏状态。
	 */
	private void hideFragments(FragmentTransaction transaction) {
		// The null checks cover tabs never visited, whose fragments are still unset.
		if (mHomePagerFragement != null) {
			transaction.hide(mHomePagerFragement);
		}
		if (fg2 != null) {
			transaction.hide(fg2);
		}
		if (fg3 != null) {
			transaction.hide(fg3);
		}
		if (fg4 != null) {
			transaction.hide(fg4);
		}
		if (fg5 != null) {
			transaction.hide(fg5);
		}
	}

	/**
	 * ARGB ints for the tab background (opaque white), the unselected label grey and the selected
	 * label colour.
	 */
	private int whirt = 0xffffffff;
	private int color_normal = (0xFF666666);
	private int color_pressed = (0xFF01C1F1);

	/**
	 * 清空底部菜单-----清理时没有改变iconselected
	 */
	public void clearChioce() {
		//对底部菜单进行重置的过程中同步设置背景颜色、图片、文字
		ArrayList<MenuClass> listMenu = new MenuDao(
				getApplicationContext()).queryForAll();
		// When menu rows exist, entries 0 to 3 are read directly and entry 4 only when there are
		// more than four rows. Names and remote icons come from the rows, using base URL +
		// "30.png" for the normal icon. With no rows, every tab gets its local normal drawable and
		// keeps its current text.
		if(null!=listMenu&&listMenu.size()>0){

			if (listMenu.get(0) != null) {
				if (TextUtils.isEmpty(listMenu.get(0).imageUrl)) {
					iv_bottom_menu1.setImageResource(R.drawable.icon1_normal);
				} else {
					ImageLoader.getInstance().displayImage(
							listMenu.get(0).imageUrl + "30.png", iv_bottom_menu1);
				}
				tv_bottom_menu1.setText(listMenu.get(0).name);
			}
			if (listMenu.get(1) != null) {
				if (TextUtils.isEmpty(listMenu.get(1).imageUrl)) {
					iv_bottom_menu2.setImageResource(R.drawable.icon2_normal);
				} else {
					ImageLoader.getInstance().displayImage(
							listMenu.get(1).imageUrl + "30.png", iv_bottom_menu2);
				}
				tv_bottom_menu2.setText(listMenu.get(1).name);
			}
			if (listMenu.get(2) != null) {
				if (TextUtils.isEmpty(listMenu.get(2).imageUrl)) {
					iv_bottom_menu3.setImageResource(R.drawable.icon3_normal);
				} else {
					ImageLoader.getInstance().displayImage(
							listMenu.get(2).imageUrl + "30.png", iv_bottom_menu3);
				}
				tv_bottom_menu3.setText(listMenu.get(2).name);
			}
			if (listMenu.get(3) != null) {
				if (TextUtils.isEmpty(listMenu.get(3).imageUrl)) {
					iv_bottom_menu4.setImageResource(R.drawable.icon4_normal);
				} else {
					ImageLoader.getInstance().displayImage(
							listMenu.get(3).imageUrl + "30.png", iv_bottom_menu4);
				}
				tv_bottom_menu4.setText(listMenu.get(3).name);
			}
			if (null!=listMenu&&listMenu.size() > 4&&listMenu.get(4) != null) {
				if (TextUtils.isEmpty(listMenu.get(4).imageUrl)) {
					iv_bottom_menu5.setImageResource(R.drawable.icon5_normal);
				} else {
					ImageLoader.getInstance().displayImage(
							listMenu.get(4).imageUrl + "30.png", iv_bottom_menu5);
				}
				tv_bottom_menu5.setText(listMenu.get(4).name);
			}

			// Background and label colour are reset for all five tabs, whichever rows had data.
			rl_bottom_menu1.setBackgroundColor(whirt);
			tv_bottom_menu1.setTextColor(color_normal);

			rl_bottom_menu2.setBackgroundColor(whirt);
			tv_bottom_menu2.setTextColor(color_normal);

			rl_bottom_menu3.setBackgroundColor(whirt);
			tv_bottom_menu3.setTextColor(color_normal);

			rl_bottom_menu4.setBackgroundColor(whirt);
			tv_bottom_menu4.setTextColor(color_normal);

			rl_bottom_menu5.setBackgroundColor(whirt);
			tv_bottom_menu5.setTextColor(color_normal);
		}else {
			//按钮使用默认图片
			iv_bottom_menu1.setImageResource(R.drawable.icon1_normal);
			rl_bottom_menu1.setBackgroundColor(whirt);
			tv_bottom_menu1.setTextColor(color_normal);

			iv_bottom_menu2.setImageResource(R.drawable.icon2_normal);
			rl_bottom_menu2.setBackgroundColor(whirt);
			tv_bottom_menu2.setTextColor(color_normal);

			iv_bottom_menu3.setImageResource(R.drawable.icon3_normal);
			rl_bottom_menu3.setBackgroundColor(whirt);
			tv_bottom_menu3.setTextColor(color_normal);

			iv_bottom_menu4.setImageResource(R.drawable.icon4_normal);
			rl_bottom_menu4.setBackgroundColor(whirt);
			tv_bottom_menu4.setTextColor(color_normal);

			iv_bottom_menu5.setImageResource(R.drawable.icon5_normal);
			rl_bottom_menu5.setBackgroundColor(whirt);
			tv_bottom_menu5.setTextColor(color_normal);
		}



	}

	/**
	 * 音量键、删除键、相机键和菜单键不拦截，其他按键关闭视频弹出层或双击退出
	 * keyCode指的就是我们所按的某个按键对应的一个Code（编码）
	 * 返回true 该按键的触发事件结束，不再传递
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Defaults to true, so any key that reaches the final else is consumed and not passed on
		// to the system.
		boolean isFlag = true;
		switch (event.getAction()) {
			case KeyEvent.ACTION_DOWN:
				// Volume, delete, camera and menu keys return false, so the framework handles them
				// normally.
				if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
						|| keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
					isFlag = false;
				} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
						|| keyCode == KeyEvent.KEYCODE_VOLUME_UP
						|| keyCode == KeyEvent.KEYCODE_DEL
						|| keyCode == KeyEvent.KEYCODE_CAMERA
						|| keyCode == KeyEvent.KEYCODE_MENU) {
					isFlag = false;
				} else {
					// A stored isVideoPopShow flag of true makes this key press only clear the
					// flag; the exit sequence starts only when the flag is false.
					boolean isVideoPopShow = (Boolean) SPreferencesmyy.getData(
							getApplicationContext(), "isVideoPopShow", false); // isVideoPopShow
					// 是true时，backkey关闭弹出层，不用关闭activity
					if (isVideoPopShow) {
						SPreferencesmyy.setData(getApplicationContext(),
								"isVideoPopShow", false);
					} else {
						exitPressAgain();
					}
				}
				break;

			default:
				isFlag = super.onKeyUp(keyCode, event);
				break;
		}

		return isFlag;
	}

	/**
	 * 双击退出程序---若是离第一次点击退出键超过了2秒，就会toast出打印的提醒信息，用户若在此时间段内再点一下，则退出程序
	 */
	private long exitTime = 0;

	/**
	 * Two presses within 2000 ms finish the activity. For example, a first press at 10000 ms with
	 * exitTime 0 gives a gap over 2000, so the toast shows and exitTime becomes 10000. A press at
	 * 11500 gives 1500, which is not over 2000, so finish is called. A press at 12500 would
	 * instead show the toast again and restart the window.
	 */
	private void exitPressAgain() {

		if ((System.currentTimeMillis() - exitTime) > 2000) { // 判断每次点击之间若是相差超过2 秒，极判断为无效
			BaseTools.getInstance().showToast(getApplicationContext(),
					"再按一次退出程序");
			exitTime = System.currentTimeMillis();
		} else {

			finish();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Returning false leaves fling gestures unconsumed by this activity.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
						   float velocityY) {
		return false;
	}

	/**
	 * 内容区域显示底部bottom的布局
	 */
	public void setMainBottomVisible() {

		// isShown also checks ancestors and window attachment, not only this view's own visibility
		// flag.
		if (!llMainBottomMenu.isShown()) {
			llMainBottomMenu.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * 有些页面如果设置隐藏底部bottom则调用该方法
	 */
	public void setMainBottomGone() {
		// GONE frees the bar's layout space instead of leaving an empty gap.
		if (llMainBottomMenu.isShown()) {
			llMainBottomMenu.setVisibility(View.GONE);
		}
	}

	/**
	 * 签到按钮点击事件
	 *
	 */
	private class ItemOnClick implements OnClickListener {

		/**
		 * This field shadows the activity's own dialog field; the button listeners created in
		 * onClick below refer to this one.
		 */
		private DiaogUserIntegralSystemBindPhone dialog;
		private int type;

		public ItemOnClick() {
			super();
		}

		public ItemOnClick(int type) {
			this.type = type;
		}

		/**
		 * A missing phone and token opens LoginActivity in phone-only mode. A token without a
		 * phone prepares the bind-phone dialog. A stored phone records the sign-in directly
		 * through UserIntegralSystem.
		 */
		@Override
		public void onClick(View view) {
			if (TextUtils.isEmpty(phone)) {
				if (TextUtils.isEmpty(token)) {
					Intent intent = new Intent(MainActicityBottomMenu.this,
							LoginActivity.class);
					intent.putExtra("isOnlyPhoneLogin", true);
					// Request code 200 is matched in onActivityResult, which records a sign-in
					// after a successful login when a phone is bound.
					startActivityForResult(intent, 200);
				} else {
					dialog = null;
					// The first dialog button opens BindThirdAccountActivity and then dismisses
					// the dialog; the second only dismisses it. Both check isShowing before
					// dismissing.
					dialog = new DiaogUserIntegralSystemBindPhone(
							MainActicityBottomMenu.this);
					dialog.setTextView1ClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(
									MainActicityBottomMenu.this,
									BindThirdAccountActivity.class);
							startActivity(intent);
							if (null != dialog && dialog.isShowing()) {
								dialog.dismiss();
							}
						}
					});
					dialog.setTextView2ClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (null != dialog && dialog.isShowing()) {
								dialog.dismiss();
							}
						}
					});
				}
			} else {
				UserIntegralSystem.getInstance().userIntegralSign(
						getLayoutInflater(),
						MainActicityBottomMenu.this, iv_sign, null, null);
			}
		}
	}

	private GoogleApiClient client;

	@Override
	public void onStart() {
		super.onStart();

		// The client connects before AppIndexApi.start, and onStop ends the same view action
		// before disconnecting, so start and end stay paired per visit.
		client.connect();
		Action viewAction = Action.newAction(
				Action.TYPE_VIEW, // TODO: choose an action type.
				"MainActicityBottomMenu Page", // TODO: Define a title for the content shown.
				// TODO: If you have web page content that matches this app activity's content,
				// make sure this auto-generated web page URL is correct.
				// Otherwise, set the URL to null.
				Uri.parse("http://host/path"),
				// TODO: Make sure this auto-generated app URL is correct.
				Uri.parse("android-app://com.teltavia.yubei/http/host/path")
		);
		// Indexing failures are printed and ignored, so they do not interrupt the activity start.
		try {
			AppIndex.AppIndexApi.start(client, viewAction);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onStop() {
		super.onStop();

		Action viewAction = Action.newAction(
				Action.TYPE_VIEW, // TODO: choose an action type.
				"MainActicityBottomMenu Page", // TODO: Define a title for the content shown.
				// TODO: If you have web page content that matches this app activity's content,
				// make sure this auto-generated web page URL is correct.
				// Otherwise, set the URL to null.
				Uri.parse("http://host/path"),
				// TODO: Make sure this auto-generated app URL is correct.
				Uri.parse("android-app://com.teltavia.yubei/http/host/path")
		);
		try {
			// end is issued while the client is still connected; disconnect follows only after it.
			AppIndex.AppIndexApi.end(client, viewAction);
			client.disconnect();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// 分享回调
			UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		}catch (Exception e){
			e.printStackTrace();
		}
		switch (requestCode) {
			case 200:// 登录返回后，已绑定手机则签到
				if (resultCode == Activity.RESULT_OK) {
					// Credentials are reloaded after a successful login, and the fresh phone value
					// decides whether to prompt for binding or to sign in.
					getSessionIdAndToken();
					if (TextUtils.isEmpty(phone)) {
						dialog = null;
						dialog = new DiaogUserIntegralSystemBindPhone(MainActicityBottomMenu.this);
						dialog.setTextView1ClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(MainActicityBottomMenu.this,
										BindThirdAccountActivity.class);
								startActivity(intent);
								if (null != dialog && dialog.isShowing()) {
									dialog.dismiss();
								}
							}
						});
						dialog.setTextView2ClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (null != dialog && dialog.isShowing()) {
									dialog.dismiss();
								}
							}
						});
					} else {

						// The sign-in state is refreshed first. A sign-in is then recorded only if
						// the icon is on screen; isShown is false on other tabs, where
						// setChioceItem set it to GONE.
						UserIntegralSystem.getInstance().userIntegralIsSign(MainActicityBottomMenu.this, iv_sign, null);
						if (null != iv_sign && iv_sign.isShown()) {
							UserIntegralSystem.getInstance().userIntegralSign(
									getLayoutInflater(),
									MainActicityBottomMenu.this, iv_sign, null, null);
						}
					}
				}
				break;
			default:
				break;
		}
	}
}
