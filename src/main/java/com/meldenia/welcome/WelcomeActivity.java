/*
 * Shows a swipeable welcome guide. onCreate inflates four page layouts into pageViews and builds
 * one indicator dot per page into pointContainer. It then sets the content view and hands itself
 * to WelcomePagerAdapter and PageChangeListener, which read these package-private fields directly.
 * Both fields must therefore be filled before the adapter and the listener are attached.
 */
package com.meldenia.welcome;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.meldenia.tcrcsc.R;

import java.util.ArrayList;

public class WelcomeActivity extends Activity {

	private ViewGroup picsLayout;// 显示图片列表的布局文件
	private ViewGroup pointContainer;// 小圆点列表
	private ViewPager viewPager;// 绑定页面组件
	ImageView[] pointViews;// 引导页显示的小点
	ArrayList pageViews;// 引导需要的view

	/**
	 * Closes the guide; because onCreate already called setResult(1), the caller receives result
	 * code 1.
	 */
	public void bt_JumpAndComplete(View view) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = getLayoutInflater();
		pageViews = new ArrayList();


			pageViews.add(inflater.inflate(R.layout.welcome_page_one1_1, null));
			pageViews.add(inflater.inflate(R.layout.welcome_page_two1_1, null));

			pageViews.add(inflater.inflate(R.layout.welcome_page_three1_1, null));

			pageViews.add(inflater.inflate(R.layout.welcome_page_four1_1, null));

		// 绑定列表里的引导文件
		picsLayout = (ViewGroup) inflater.inflate(R.layout.welcome_view_pics,
				null);

		// 绑定滑动列表的小点
		pointContainer = (ViewGroup) picsLayout.findViewById(R.id.viewGroup);
		// 绑定加引导列表
		viewPager = (ViewPager) picsLayout.findViewById(R.id.guidePages);

		// The dot array is sized from pageViews, so adding a page layout above also adds a dot and
		// keeps the listener's last-page test (index + 1 == length) in step.
		pointViews = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			// 绘制小圆点，小圆点随着滑动改变状态，要绑定到一个布局文件里
			// 然后当做一个组件加入到我的页面文件中
			ImageView imageView = new ImageView(this);

			// 重设大小不然太大了
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(26, 10);
			// LayoutParams takes raw pixel sizes, so each dot is 26 by 10 pixels whatever the
			// screen density.
			imageView.setLayoutParams(params);
			pointViews[i] = imageView;
			// 第一个页面（第一个图片）要显示高亮
			if (i == 0) {
				pointViews[i]
						.setBackgroundResource(R.drawable.welcome_point_have_focus1_1);

			} else {
				pointViews[i]
						.setBackgroundResource(R.drawable.welcome_point_no_focus1_1);

			}
			pointContainer.addView(pointViews[i]);
		}
		// 对于picsLayout这层Layout来说，viewPager是当他的一个组件，在引导文件那层再加上pointContainer
		// 最后形成静态Layout层包含着一个动态的ViewPager，pointViews则动态变色
		setContentView(picsLayout);
		viewPager.setAdapter(new WelcomePagerAdapter(this));
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		setResult(1);
	}
}
