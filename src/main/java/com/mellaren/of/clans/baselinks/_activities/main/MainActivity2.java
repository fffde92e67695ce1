/*
 * Runs the home screen: a tab strip kept in step with a swipeable pager, a title line describing
 * the current tab, and a banner image. onCreate sets the layout before calling the parent, then
 * runs setupTabs, setupToolbar and setupWindow in that order. If the layout fails, or an exception
 * escapes setup, the activity finishes. Tabs and pager follow each other through two listeners,
 * and each tab selection also rewrites the title text. Both the back key and leaving the app lead
 * to the parent's exit prompt.
 */
package com.mellaren.of.clans.baselinks._activities.main;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.catalog.MapTabs;
import app.ui.base.AppUtils;
import app.ui.base.HomeActivity2;
import app.ui.fragment.PageCountAdapter;

import com.clashlinks.cocbase.pro.R;
import com.google.android.material.tabs.TabLayout;

import com.bumptech.glide.Glide;


public class MainActivity2
extends HomeActivity2
{
	public TabLayout tabLayout;
	public TextView titleView;
	public ViewPager viewPager;

	public void setupTabs()
	{
		try
		{
			// The "tabIndex" extra picks the tab shown at start, defaulting to 0.
			final int tabId = getIntent().getIntExtra("tabIndex", 0);
			tabLayout = (TabLayout)findViewById(R.id.tabs);
			new MapTabs("","",tabLayout).addHomeTabs();
			tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
			viewPager = (ViewPager)findViewById(R.id.pager);
			// Swiping selects the matching tab, and that selection runs the tab listener below to
			// update the title. A failure here, such as a null tab at that position, is swallowed.
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				public void onPageScrollStateChanged(int position) {}

				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

				public void onPageSelected(int position)
				{
					try
					{
						tabLayout.getTabAt(position).select();
						return;
					}
					catch (Exception localException) {}
				}
			});
			// The page count is the tab count, so the tabs must be added before this line for each
			// tab to have a page.
			viewPager.setAdapter(new PageCountAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount()));
			tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
				public void onTabReselected(TabLayout.Tab tab) {}

				public void onTabUnselected(TabLayout.Tab tab) {}

				public void onTabSelected(TabLayout.Tab tab)
				{
					try
					{
						int i = tab.getPosition();
						viewPager.setCurrentItem(i);
						updateTitle(i);
						return;
					}
					catch (Exception localException) {}
				}
			});
			// Selecting only after both listeners are attached lets the pager and the title follow
			// the starting tab. A tabIndex past the last tab gives a null tab, and the outer catch
			// logs the exception.
			tabLayout.getTabAt(tabId).select();
		}
		catch (Exception e)
		{
			AppUtils.logException(e);
		}
	}

	public void setupToolbar()
	{
		try
		{
			// The up button is hidden only when the "oo" extra equals 1 and there is an action bar.
			if ((this.getIntent().getIntExtra("oo", 0) == 1)
					&& (this.getSupportActionBar() != null))
			{
				this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			}
			super.setToolbarTitle("");
			this.titleView = (TextView)this.findViewById(R.id.tv_title);
			ImageView imageView = (ImageView)this.findViewById(R.id.th_banner_img_cover);
			if (imageView != null)
			{
				// The banner loads only when the layout has the cover view.
				Glide.with(this).load(AppUtils.toImageUrl("tab_cover.jpg", true)).into(imageView);
			}
		}
		catch (Exception e)
		{
			AppUtils.logException(e);
		}
	}

	/**
	 * Maps positions 0 to 4 to their description strings, and any other position gives "". For
	 * example, position 5 returns an empty title.
	 */
	public String getCategoryDescription(int position)
	{
		if (position == 0)
		{
			return this.getString(R.string.home_cat_des_map);
		}
		if (position == 1)
		{
			return this.getString(R.string.home_cat_des_unit);
		}
		if (position == 2)
		{
			return this.getString(R.string.home_cat_des_rank);
		}
		if (position == 3)
		{
			return this.getString(R.string.home_cat_des_calc);
		}
		if (position == 4)
		{
			return this.getString(R.string.home_cat_des_guide);
		}
		return "";
	}

	public void updateTitle(int position)
	{
		String categoryDescription = this.getCategoryDescription(position);
		if (this.titleView != null)
		{
			this.titleView.setText(categoryDescription);
		}
	}

	@Override
	public void onBackPressed()
	{
		try
		{
			this.showExitPrompt();
		}
		catch (OutOfMemoryError outOfMemoryError)
		{
		}
		catch (Exception e)
		{
			AppUtils.logException(e);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The layout is set before super.onCreate. On failure, finish() is called after
		// super.onCreate so the activity still completes its creation step.
		boolean isLayoutSet = AppUtils.setContentViewSafely(this, R.layout.activity_main2);
		super.onCreate(savedInstanceState);
		if (!isLayoutSet)
		{
			finish();
			return;
		}

		try
		{
			setupTabs();
			setupToolbar();
			setupWindow();
			return;
		}
		catch (OutOfMemoryError outOfMemoryError)
		{
		}
		catch (Exception e)
		{
			AppUtils.logException(e);
		}
		// This line is reached only when setup threw: an OutOfMemoryError is dropped without
		// logging, while other exceptions are logged first.
		finish();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			// Returning false leaves the up press unhandled here instead of passing it to the
			// parent.
			return false;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onUserLeaveHint()
	{
		super.onUserLeaveHint();
		this.showExitPrompt();
	}

	public void setupWindow()
	{
		// Calls AppUtils.getUnitModels and discards its result.
		AppUtils.getUnitModels(this);
	}
}
