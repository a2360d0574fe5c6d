/*
 * Builds a tabbed community screen with up to three tabs, read, life and resource, each shown only
 * if HomeConfig enables it and each backed by one ViewPager page. A cursor image under the tab
 * strip marks the current tab. initView must run first: it counts the visible tabs, sizes the
 * cursor from that count, builds the pages in read, life, resource order, then opens the
 * configured default page. Tab clicks go through showFrame(int) and page swipes go through
 * FlingPagerListener; both end in selectedItem, which recolors the tabs, builds a page's content
 * view the first time it is selected, and slides the cursor. The theme listener added in initView
 * is removed in myGc.
 */
package com.torvivex.client.view;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvivex.client.activity1312.R;
import com.torvivex.client.adapter.Torvivex_lib_GuidePagerAdapter;
import com.torvivex.client.config.HomeConfig;
import com.torvivex.client.service.PlazaService;
import com.torvivex.client.service.ResourceService;
import com.torvivex.client.util.SharedPreUtil;

import java.util.ArrayList;

public class CommunityCenter extends BaseView {
	public View mParentView = null;
	private View mTitleBar = null;
	private TextView mTitleText = null;

	/** ViewPager部分 承载 mReadTv，mLifeTv，mResourceTv 三个tab对应的页面 **/
	private ViewPager mContentView = null;

	private ImageView mCursorIv = null;

	private TextView mResourceTv;

	private TextView mLifeTv;

	private TextView mReadTv;

	boolean LOADING = false;

	PlazaService mService = null;
	private ResourceService reSource = null;

	View mReadView = null;
	ViewGroup mLifeView = null;
	ViewGroup mResView = null;

	PlazaView mRead = null;
	LifeView mLife = null;
	private ResView resView = null;
	private int bmpW;
	private int offset = 0;
	/**
	 * bmpW and offset are still 0 here, so one and two start as 0 until initCursorView recomputes
	 * them.
	 */
	int one = offset * 2 + bmpW;
	int two = one * 2;
	private static final int RES_ID = R.id.resource, LIFE_ID = R.id.life,
			READ_ID = R.id.read;
	/**
	 * Holds the id of the tab under the cursor. showFrame() overwrites it with the first enabled
	 * tab in page order, which matches the cursor's starting x of 0.
	 */
	int mCursorIndex = READ_ID;

	/**
	 * initCursorView divides the screen width by this count, so at least one tab must be enabled
	 * and showFrame() must run first.
	 */
	private int mFrameCount = 0;

	/**
	 * Maps a page position to its tab id, in the order addFrame adds the pages.
	 */
	ArrayList<Integer> mCursorIdList = new ArrayList<Integer>();

	public void initView(Context context, View v) {
		super.initView(context);
		SharedPreUtil.saveReferer(context, "");
		mParentView = v;
		mTitleBar = mParentView.findViewById(R.id.community_title_bar);
		mTitleBar.setVisibility(View.GONE);
		mTitleText = (TextView) mParentView
				.findViewById(R.id.community_title_text);
		mTitleText.setText(HomeConfig.getPlazaName(mContext));

		mReadTv = (TextView) mParentView.findViewById(READ_ID);
		mReadTv.setOnClickListener(this);

		mLifeTv = (TextView) mParentView.findViewById(LIFE_ID);
		mLifeTv.setOnClickListener(this);

		mResourceTv = (TextView) mParentView.findViewById(RES_ID);
		mResourceTv.setOnClickListener(this);

		// This must precede initCursorView, because it sets mFrameCount and the starting
		// mCursorIndex.
		showFrame();

		mCursorIv = (ImageView) mParentView
				.findViewById(R.id.community_cursor);
		initCursorView();
		mContentView = (ViewPager) mParentView.findViewById(R.id.fling_view);
		addFrame();
		// Config values 0, 1 and 2 become tab ids. Any other value stays a raw number that
		// showFrame(int) will not find, so the first page opens.
		int f = HomeConfig.getDefaultFrame(mContext);
		switch (f) {
		case 0:
			f = R.id.read;
			break;
		case 1:
			f = R.id.life;
			break;
		case 2:
			f = R.id.resource;
			break;
		}
		showFrame(f);

		mThemeResMgr.getThemeLoader().addThemeSwitchListener(this);
		switchTheme();
	}

	/**
	 * The three checks run res, life, then read, so the last enabled one sets mCursorIndex. Read
	 * wins over life, and life wins over res.
	 */
	private void showFrame() {
		if (HomeConfig.showResFrame(mContext)) {
			mFrameCount++;
			mResourceTv.setVisibility(View.VISIBLE);
			mResourceTv.setText(HomeConfig.getResFrameName(mContext));
			mCursorIndex = RES_ID;
		} else
			mResourceTv.setVisibility(View.GONE);
		if (HomeConfig.showLifeFrame(mContext)) {
			mFrameCount++;
			mLifeTv.setVisibility(View.VISIBLE);
			mLifeTv.setText(HomeConfig.getLifeFrameName(mContext));
			mCursorIndex = LIFE_ID;
		} else
			mLifeTv.setVisibility(View.GONE);
		if (HomeConfig.showReadFrame(mContext)) {
			mFrameCount++;
			mReadTv.setVisibility(View.VISIBLE);
			mReadTv.setText(HomeConfig.getReadFrameName(mContext));
			mCursorIndex = READ_ID;
		} else
			mReadTv.setVisibility(View.GONE);
	}

	/**
	 * Page order here is read, life, res. This must match the cursor positions that cursor()
	 * assumes: x = 0, one, two.
	 */
	private void addFrame() {
		ArrayList<View> lv = new ArrayList<View>();
		LayoutInflater li = LayoutInflater.from(mContext);
		if (HomeConfig.showReadFrame(mContext)) {
			mReadView = li.inflate(R.layout.plaza_view, null);
			lv.add(mReadView);
			mCursorIdList.add(READ_ID);
		}
		if (HomeConfig.showLifeFrame(mContext)) {
			mLifeView = (ViewGroup) li.inflate(
					R.layout.community_life_layout, null);
			lv.add(mLifeView);
			mCursorIdList.add(LIFE_ID);
		}

		if (HomeConfig.showResFrame(mContext)) {
			mResView = (ViewGroup) li.inflate(R.layout.community_res_layout,
					null);
			lv.add(mResView);
			mCursorIdList.add(RES_ID);
		}
		Torvivex_lib_GuidePagerAdapter adapter = new Torvivex_lib_GuidePagerAdapter(
				lv);
		mContentView.setAdapter(adapter);
		mContentView.setOnPageChangeListener(new FlingPagerListener());
	}

	private void initCursorView() {
		RelativeLayout.LayoutParams cursorParams = (RelativeLayout.LayoutParams) mCursorIv
				.getLayoutParams();
		cursorParams.width = mActivity.getWindowManager().getDefaultDisplay()
				.getWidth()
				/ mFrameCount; // 游标宽度 = 屏幕宽度 / tab数
		mCursorIv.setLayoutParams(cursorParams);

		// For example, a 1080 px screen with 3 tabs gives bmpW 360, one 360 and two 720. With 2
		// tabs the values are 540 and 540.
		bmpW = mActivity.getWindowManager().getDefaultDisplay().getWidth()
				/ mFrameCount;
		offset = 0;
		one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
		two = one * 2;// 页卡1 -> 页卡3 偏移量

		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		mCursorIv.setImageMatrix(matrix);// 设置动画初始位置
	}

	@Override
	public void onClick(View v) {
		// A click on the tab that is already current does nothing here. super.onClick still runs
		// for every click.
		switch (v.getId()) {
		case READ_ID:
			if (mCursorIndex != READ_ID)
				showFrame(READ_ID);
			break;
		case LIFE_ID:
			if (mCursorIndex != LIFE_ID)
				showFrame(LIFE_ID);
			break;
		case RES_ID:
			if (mCursorIndex != RES_ID)
				showFrame(RES_ID);
			break;
		}
		super.onClick(v);
	}

	private void selectedItem(int index) {
		mReadTv.setTextColor(mContext.getResources().getColor(
				R.color.theme_title_unselect));
		mLifeTv.setTextColor(mContext.getResources().getColor(
				R.color.theme_title_unselect));
		mResourceTv.setTextColor(mContext.getResources().getColor(
				R.color.theme_title_unselect));
		switch (index) {
		case READ_ID:
			mReadTv.setTextColor(mContext.getResources().getColor(
					R.color.theme_title_select));
			// Each page's content view is built once, on its first selection, and is reused
			// afterwards.
			if (mRead == null) {
				mRead = new PlazaView();

				mRead.initView(mContext, mReadView);
				mRead.setView();
			}
			break;
		case LIFE_ID:
			mLifeTv.setTextColor(mContext.getResources().getColor(
					R.color.theme_title_select));
			if (mLife == null) {
				mLife = new LifeView();
				mLife.initView(mContext, mLifeView);
				mLife.setView();
			}
			break;
		case RES_ID:
			mResourceTv.setTextColor(mContext.getResources().getColor(
					R.color.theme_title_select));
			if (resView == null) {
				resView = new ResView();
				resView.initView(mContext, mResView);
				resView.setView();
			}
			break;
		}
		cursor(index);
	}

	/**
	 * Slides the cursor from the x of the old tab to the x of the new one. With 2 tabs there are
	 * only the slots 0 and one. So life moves from RES to slot 0 when read is hidden, and res
	 * moves to slot one from either read or life.
	 */
	private void cursor(int index) {
		if (index != mCursorIndex) {
			Animation animation = null;
			switch (index) {
			case READ_ID:
				if (mCursorIndex == LIFE_ID
						|| (mFrameCount == 2 && (mCursorIndex == RES_ID))) {
					animation = new TranslateAnimation(one, 0, 0, 0);
				} else if (mCursorIndex == RES_ID && mFrameCount == 3) {
					animation = new TranslateAnimation(two, 0, 0, 0);
				}
				break;
			case LIFE_ID:
				if (mCursorIndex == READ_ID) {
					animation = new TranslateAnimation(offset, one, 0, 0);
				} else if (mCursorIndex == RES_ID && mFrameCount == 3) {
					animation = new TranslateAnimation(two, one, 0, 0);
				} else if (mCursorIndex == RES_ID && mFrameCount == 2) {
					animation = new TranslateAnimation(one, 0, 0, 0);
				}
				break;
			case RES_ID:
				if (mCursorIndex == READ_ID && mFrameCount == 3) {
					animation = new TranslateAnimation(offset, two, 0, 0);
				} else if ((mCursorIndex == LIFE_ID || mCursorIndex == READ_ID)
						&& mFrameCount == 2) {
					animation = new TranslateAnimation(offset, one, 0, 0);
				} else if (mCursorIndex == LIFE_ID && mFrameCount == 3) {
					animation = new TranslateAnimation(one, two, 0, 0);
				}
				break;
			}
			// The index is updated before the animation starts, so a repeated call with the same
			// id returns at the check above.
			mCursorIndex = index;
			animation.setFillAfter(true);// True:图片停在动画结束位置
			// The cursor takes 300 ms to slide between slots.
			animation.setDuration(300);
			mCursorIv.startAnimation(animation);
		}
	}

	/**
	 * If the id is not among the visible tabs, this falls back to the first page and selects its tab.
	 */
	private void showFrame(int index) {
		int item = 0;
		for (int i = 0; i < mCursorIdList.size(); i++) {
			int id = mCursorIdList.get(i);
			if (id == index) {
				item = i;
				break;
			}
		}
		// If the page does not change, for example the first page at startup, no page-change
		// callback comes, so the explicit selectedItem call still colors the tab. A repeated
		// selection of the same id does not re-animate the cursor.
		mContentView.setCurrentItem(item);

		selectedItem(mCursorIdList.get(item));
	}

	class FlingPagerListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int index) {
			// The page position is turned into its tab id through mCursorIdList.
			int id = mCursorIdList.get(index);
			selectedItem(id);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/**
	 * Without this call the theme loader keeps calling switchTheme on this view.
	 */
	public void myGc() {
		mThemeResMgr.getThemeLoader().removeThemeSwitchListener(this);
	}

	@Override
	public void switchTheme() {
		super.switchTheme();
		// The hidden title bar is recolored as well, so it already matches the theme if it is
		// shown later.
		int color = mThemeResMgr.getColor(mContext, "titlebar_back");
		mTitleBar.setBackgroundColor(color);
		color = mThemeResMgr.getColor(mContext, "titlebar_title_text");
		mTitleText.setTextColor(color);
	}
}
