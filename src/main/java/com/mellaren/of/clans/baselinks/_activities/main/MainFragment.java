/*
 * Shows a three-column grid of home entries for the category named by typeId. A tap opens the
 * entry's intent or URL, or first hands over to a FragmentBackHandler. newInstance stores typeId;
 * onCreate reads it back, captures the context and loads homeModels; onCreateView then inflates
 * the grid over those models. The handler is created only when AppUtils.shouldShowAds returns
 * true. Each tap stores its HomeClickModel in clickedModel, and refreshOrLaunch either shows the
 * handler or calls launchModel. Failures are logged or swallowed, never rethrown.
 */
package com.mellaren.of.clans.baselinks._activities.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellaren.of.clans.baselinks.ads.interstitial.FragmentBackHandler;
import app.ui.adapters.HomeGridAdapter;
import app.catalog.ModelCatalog;
import app.ui.base.AppUtils;
import app.clans.tools.RecyclerTouchListener;
import app.ui.fragment.MainFragmentAction;

import com.mellaren.of.clans.baselinks._manager.models.HomeClickModel;
import com.mellaren.of.clans.baselinks.models.units.HomeModel;
import com.clashlinks.cocbase.pro.R;

import hotchemi.android.rate.AppRate;


import java.util.List;

public class MainFragment extends Fragment
{
	/**
	 * This field stays null when ads are not shown, and refreshOrLaunch then launches directly.
	 */
	public FragmentBackHandler dataLoader;
	public Context appContext;
	public List<HomeModel> homeModels;
	/**
	 * Set on each tap and read by launchModel; null means there is nothing to launch.
	 */
	public HomeClickModel clickedModel;
	public String typeId;
	
	/**
	 * typeId travels in the arguments bundle and is read back in onCreate(). It must match one of the
	 * strings compared in loadHomeModels.
	 */
	public static MainFragment newInstance(String typeId)
	{
		MainFragment fragment = new MainFragment();
		Bundle args = new Bundle();
		args.putString("typeId", typeId);
		fragment.setArguments(args);
		return fragment;
	}
	
	public void refreshOrLaunch()
	{
		FragmentBackHandler dataLoader = this.dataLoader;
		if (dataLoader != null)
		{
			// When a handler exists, only its show(false) is called here, so any launch after that
			// is up to the handler.
			dataLoader.show(false);
			return;
		}
		launchModel();
	}

	public void launchModel()
	{
		try
		{
			// An intent takes priority over a URL, so a model with both only starts the intent.
			if ((clickedModel != null) && (clickedModel.intent != null))
			{
				this.startActivity(clickedModel.intent);
				return;
			}
			if (!TextUtils.isEmpty(clickedModel.url))
			{
				AppUtils.openUrl(appContext, clickedModel.url);
			}
		}
		catch (OutOfMemoryError localOutOfMemoryError)
		{
		}
		catch (Exception localException)
		{
			AppUtils.logException(localException);
		}
	}

	public void loadHomeModels()
	{
		// The checks are independent, and a typeId that matches none leaves homeModels null. For
		// example, "Type_Root_Maps_th", which the click handler tests for, matches none of them. A
		// null typeId throws, and onCreate catches and logs it.
		ModelCatalog catalog = new ModelCatalog(appContext);
		if (typeId.equals("Type_Root_Guide")) {
			homeModels = catalog.getVideoGuides();
		}
		if (typeId.equals("Type_Root_Tool")) {
			homeModels = catalog.getToolModels();
		}
		if (typeId.equals("Type_Root_Stats")) {
			homeModels = catalog.getRankingModels();
		}
		if (typeId.equals("Type_Root_Maps")) {
			homeModels = catalog.getMapModels();
		}
		if (typeId.equals("Type_Root_Units")) {
			homeModels = catalog.getUnitModels();
		}
	}

	public void initDataLoader()
	{
		if (AppUtils.shouldShowAds(appContext)) {
			dataLoader = new MainFragmentAction(this, appContext);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		try
		{
			// setupRecyclerView reads the homeModels loaded in onCreate. On failure the method
			// returns null, so the fragment has no view.
			View view = inflater.inflate(R.layout.fragment_main, container, false);
			setupRecyclerView(view);
			initDataLoader();
			return view;
		}
		catch (OutOfMemoryError outOfMemoryError)
		{
		}
		catch (Exception ex)
		{
			AppUtils.logException(ex);
		}
		return null;
	}

	public void onModelClicked(HomeModel homeModel)
	{
		try {
			// Cleared first so that if createHomeClickModel throws, the previous tap's model is
			// not launched.
			clickedModel = null;
			clickedModel = AppUtils.createHomeClickModel(homeModel, appContext);
			// The "more apps" and "rate" entries are handled here and launch nothing further
			if (homeModel.id.equals("GoAppMore")) {
				AppUtils.showMoreAppsDialog(appContext);
				clickedModel = null;
			}
			if (homeModel.id.equals("GoAppRate"))
			{
				AppRate.with(appContext).showRateDialog(((Activity)appContext));
				clickedModel = null;
			}
			if (clickedModel != null) {
				refreshOrLaunch();
			}
			return;
		}
		catch (Exception e)
		{
			return;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{
			typeId = getArguments().getString("typeId");
			appContext = getContext();
			loadHomeModels();
		}
		catch (OutOfMemoryError localOutOfMemoryError)
		{
		}
		catch (Exception e)
		{
			AppUtils.logException(e);
		}
	}

	public void setupRecyclerView(View view)
	{
		final RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.gridList);
		recyclerView.setLayoutManager(new GridLayoutManager(this.appContext, 3));

		HomeGridAdapter adapter = new HomeGridAdapter(appContext, homeModels, typeId);

		recyclerView.setAdapter(adapter);
		recyclerView.addOnItemTouchListener(new RecyclerTouchListener(appContext, recyclerView, new RecyclerTouchListener.ItemClickListener() {
				@Override
				public void onItemClick(View view, int position)
				{
					try
					{
						// The bounds check drops stale positions; with 6 models, position 6 is
						// ignored.
						if ((homeModels != null) && (homeModels.size() > 0) && (position >= 0) && (position < homeModels.size()))
						{
							HomeModel homeModel = homeModels.get(position);
							// Town hall map lists build their own click model and skip the
							// special-id handling in onModelClicked.
							if ("Type_Root_Maps_th".equals(typeId)) {
								clickedModel = AppUtils.createTownHallClickModel(homeModel, appContext);
								if (clickedModel != null) {
									refreshOrLaunch();
								}
							} else {
								onModelClicked(homeModel);
							}
						}
					}
					catch (Exception localException)
					{
						AppUtils.logException(localException);
					}
				}

				@Override
				public void onItemLongClick(View view, int position)
				{
				}
			}));
		return;
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}
}
