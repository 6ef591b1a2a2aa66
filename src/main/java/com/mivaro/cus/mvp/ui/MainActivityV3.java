/*
 * Hosts the app's four bottom tabs plus the startup work for the main screen. A RadioGroup check
 * fires onCheckedChanged, which maps the button to an index for setCurrentFrag. That method
 * creates each tab's fragment once, and switchFragment hides every known fragment and shows the
 * chosen one in a single transaction. Once the main thread goes idle after a switch, the status
 * bar is recolored for the visible fragment, and again on later layout changes. Setup fetches a
 * warning message, schedules PollingService, starts location and picks the first tab.
 */
package com.mivaro.cus.mvp.ui;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonWarningMater;
import com.mivaro.cus.mvp.ui.base.EventBaseActivity;
import com.mivaro.cus.mvp.ui.home.HomeMainFragment;
import com.mivaro.cus.mvp.ui.initial.InitialActivity;
import com.mivaro.cus.mvp.ui.myself.MyselfFragment;
import com.mivaro.cus.mvp.ui.service.ServiceMainFragmentV4;
import com.mivaro.cus.mvp.ui.tasklist.FragmentTaskMain;
import com.mivaro.cus.mvp.ui.tasklist.TaskMainFragment;
import com.mivaro.cus.mvp.widget.DialogCommonSn;
import com.mivaro.cus.service.PollingService;
import com.mivaro.cus.utils.SPUtils;
import com.mivaro.cus.utils.T;

/**
 * 应用主页面
 */

public class MainActivityV3 extends EventBaseActivity implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Set to true on every real tab change; this class never clears it.
	 */
	public static boolean isRefushData;//是否刷新数据

	@BindView(R.id.fl_content)
	FrameLayout mContentLayout;

	@BindView(R.id.rg_tabbar)
	RadioGroup mTabbarRadioGroup;

	@BindView(R.id.btn_task)
	RadioButton mTaskRadioBtn;

	@BindView(R.id.btn_service)
	RadioButton mServiceRadioBtn;

	@BindView(R.id.btn_my)
	RadioButton mMyRadioBtn;

	@BindView(R.id.btn_main)
	RadioButton mMainRadioBtn;

	@BindView(R.id.iv_indicator)
	ImageView mIndicatorImageView;

	private HomeMainFragment mMainFragment;

	private MyselfFragment mMyFragment;

	private ServiceMainFragmentV4 mServiceFrag;

	private TaskMainFragment mTaskFrag;

	private FragmentTaskMain mTaskMain;


	private FragmentManager mFragmentManager;

	private Fragment currentFragment = null;

	/**
	 * Starts at -1 so that the first setCurrentFrag call, for any tab, gets past its same-index
	 * check.
	 */
	public int currentIndex = -1;
	/**
	 * 两次按下返回键的时间间隔
	 */
	private long exitTime = 0;

	private View statusBarView;

	private final View.OnLayoutChangeListener mStatusBarLayoutListener = new View.OnLayoutChangeListener() {
		@Override
		public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
			setStatusBarColor();
		}
	};

	/**
	 * 1000 ms x 60 x 120 = 7,200,000 ms, i.e. two hours between polls.
	 */
	private static final long POLLING_DURATION = 1000 * 60 * 120;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_main_v3;
	}
	
	@Override
	protected void initViewsAndEvents() {
		mFragmentManager = getSupportFragmentManager();
		// The listener must be attached before the check calls below, or checking the first tab
		// would not run setCurrentFrag and no fragment would appear. mFragmentManager must also be
		// set before then.
		mTabbarRadioGroup.setOnCheckedChangeListener(this);
        //获取预警信息
        requestWarningMater();
        //轮询未读消息
        startPollingService();
        // A "JumpState" extra equal to "MYSELF" opens the btn_my tab (index 3); any other value,
        // or no extra, opens btn_main (index 0).
        String jumpState = getIntent().getStringExtra("JumpState");
        if( "MYSELF".equals(jumpState) ){
            mTabbarRadioGroup.check(R.id.btn_my);
        }else{
            mTabbarRadioGroup.check(R.id.btn_main);
        }
        //开启定位功能
        CusServiceApplication.getInstance().startLocClient();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		//切换回首页标签
		super.onNewIntent(intent);
		// If btn_main is already current, setCurrentFrag returns early and nothing changes.
		mTabbarRadioGroup.check(R.id.btn_main);
	}

	/**
	 * Starts PollingService now and again every POLLING_DURATION, so new messages come up as
	 * notifications.
	 */
	private void startPollingService() {
		Intent intent = new Intent(this, PollingService.class);
		intent.setAction(PollingService.ACTION);
		// Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each launch, so
		// the existing alarm is replaced rather than a second one added. ELAPSED_REALTIME does not
		// wake a sleeping device, and the first run is immediate.
		PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
		manager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), POLLING_DURATION, pendingIntent);
	}

	/**
	 * 请求预警信息
	 */
	private void requestWarningMater() {
		AppRepository.getInstance().requestWarningMater(new IRequestCallback<JsonWarningMater>(){
			@Override
			public void onSuccess(JsonWarningMater result) {
				String isSuccess = result.getIsSuccess();
				// Only an "S" status with non-empty data shows a dialog; anything else, and every
				// error, is dropped because onError is empty.
				if(TextUtils.isEmpty(isSuccess) || !isSuccess.equals("S") ){
					return;
				}
				String data = result.getData();
				if( TextUtils.isEmpty(data) ){
					return;
				}
				DialogCommonSn dialog = new DialogCommonSn(MainActivityV3.this);
				dialog.setTitle(data);
				dialog.setNegativeButton("知道了", null);
				dialog.show();
			}
			@Override
			public void onError(String errorMsg) {
			}
		});
	}

	private void setCurrentFrag(int index) {
		if (currentIndex == index) {
			return;
		}
		currentIndex = index;
		switch (index) {
			case 0:
				if(mMainFragment == null) {
					mMainFragment = new HomeMainFragment();
				}
				switchFragment(mMainFragment);
				isRefushData = true;
				break;
			case 1:
				if (mTaskMain == null) {
					mTaskMain = new FragmentTaskMain();
				}
				switchFragment(mTaskMain);
				isRefushData = true;
				break;
			case 2:
				if( mServiceFrag == null ){
					mServiceFrag = new ServiceMainFragmentV4();
				}
				switchFragment(mServiceFrag);
				isRefushData = true;
				break;
			case 3:
				if(mMyFragment == null) {
					mMyFragment = new MyselfFragment();
				}
				switchFragment(mMyFragment);
				isRefushData = true;
				break;
			default:
				break;
		}
	}

	private void switchFragment(final Fragment fragment) {
		if(currentFragment == fragment){
			return;
		}
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		// Every created fragment is hidden, the target included; the later show in the same
		// transaction leaves only the target visible. Fragments stay alive, so each tab keeps its
		// state.
		hideFragments(ft);
		if (!fragment.isAdded()) {
			ft.add(R.id.fl_content, fragment);
		}
		ft.show(fragment);
		// commit is asynchronous, so the fragment is not on screen yet; that is why the status bar
		// update waits for the idle handler.
		ft.commit();
		currentFragment = fragment;


		Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
			@Override
			public boolean queueIdle() {
				setStatusBarColor();

				// 布局变化时重新设置状态栏颜色
				getWindow().getDecorView().removeOnLayoutChangeListener(mStatusBarLayoutListener);
				getWindow().getDecorView().addOnLayoutChangeListener(mStatusBarLayoutListener);
				return false;
			}
		});

	}

	private void setStatusBarColor() {
		if(statusBarView == null) {
			// Looks up the system status bar background by its framework id name and caches it. If
			// it is absent, the view stays null, nothing is painted, and the lookup is retried on
			// the next call.
			int statusBarBgId = getResources().getIdentifier("statusBarBackground", "id", "android");
			statusBarView = getWindow().findViewById(statusBarBgId);
		}
		if(statusBarView != null){
			if (currentFragment instanceof MyselfFragment) {
				statusBarView.setBackgroundResource(R.drawable.bg_gradient_orange);
			} else {
				statusBarView.setBackgroundColor(Color.parseColor("#1A2B35"));
			}
		}
	}

	
	/**
	 * 隐藏所有fragment 避免重复实例
	 *
	 * @param ft
	 */
	private void hideFragments(FragmentTransaction ft) {
		if (mMainFragment != null) {
			ft.hide(mMainFragment);
		}
		if (mMyFragment != null) {
			ft.hide(mMyFragment);
		}
		if (mServiceFrag != null) {
			ft.hide(mServiceFrag);
		}
		if( mTaskMain != null ){
			ft.hide(mTaskMain);
		}
	}

	/**
	 * 退出的方法
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: a press at 10,000 ms stores that time. A second press at 11,500 ms exits,
			// while one at 12,500 ms only restarts the window. Returning true skips the default
			// key handling.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				T.showShort(this, "再按一次退出");
				exitTime = System.currentTimeMillis();
			} else {
				// 退出程序
				createShortcut();
				finish();
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 创建快捷方式
	 */
	public void createShortcut() {
		// "is_first_start" defaults to true, so the shortcut broadcast goes out once and the flag
		// is then stored as false.
		boolean isFirst = (boolean) SPUtils.get(this , "is_first_start",true);
		if (isFirst){
			Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			// 快捷方式名称
			intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
			intent.putExtra("duplicate", false); //不允许重复创建
			ComponentName comp = new ComponentName(this, InitialActivity.class);//指定快捷方式启动的Activity
			intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_MAIN).setComponent(comp));
			// 快捷方式的图标
			Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource
					.fromContext(MainActivityV3.this, R.drawable.ic_launcher);
			intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
			sendBroadcast(intent);
			SPUtils.put(this,"is_first_start",false);
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// btn_main is 0, btn_task 1, btn_service 2 and btn_my 3, matching the cases in
		// setCurrentFrag.
		switch (checkedId) {
			case R.id.btn_task:
				setCurrentFrag(1);
				break;
			case R.id.btn_service:
				setCurrentFrag(2);
				break;
			case R.id.btn_my:
				setCurrentFrag(3);
				break;
			case R.id.btn_main:
				setCurrentFrag(0);
				break;
			default:
				break;
		}
	}

	// 重写点击返回事件
	@Override
	public void onBackPressed() {
		if (mFragmentManager != null
				&& mFragmentManager.getBackStackEntryCount() > 0) {
			// A null name with POP_BACK_STACK_INCLUSIVE clears the whole back stack in one press.
			mFragmentManager.popBackStack(null,
					FragmentManager.POP_BACK_STACK_INCLUSIVE);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Skipping super keeps everything, fragment manager state included, out of the bundle, so a
	 * recreated activity restores no fragments from it.
	 */
	@Override
	@SuppressLint("MissingSuperCall")
	protected void onSaveInstanceState(Bundle outState) {
		// 不保存实例状态
	}

}
