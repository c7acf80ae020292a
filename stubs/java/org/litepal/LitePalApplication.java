/*
 * Stand-in for LitePal's LitePalApplication (no registry serves LitePal): an Application that
 * keeps its context for the database of org.litepal.crud.DataSupport.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

	private static Context sContext;

	public static Context getContext() {
		// Null before onCreate here, where LitePal's getContext throws.
		return sContext;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sContext = this;
	}
}
