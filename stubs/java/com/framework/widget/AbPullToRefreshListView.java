/*
 * Stand-in for the com.framework helper library (no registry serves it), written from the
 * app's calls: a pull-to-refresh list, used only as a field type.
 */
package com.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AbPullToRefreshListView extends LinearLayout {

	public AbPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
