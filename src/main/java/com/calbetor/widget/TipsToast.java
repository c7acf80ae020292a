package com.calbetor.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.alritra.hd.R;

/**Toast类：Toast是一中很方便的显示工具，用户显示信息框，给用户一个长时间或者短时间的显示提示。
* 类名称：TipsToast
*
*/
public class TipsToast extends Toast {

	/**
	 * Construct an empty TipsToast object. You must call
	 * {@link #setView} before you can call {@link #show}.
	 *
	 * @param context The context to use. Usually your
	 * {@link android.app.Application} or {@link android.app.Activity}
	 * object can be used here.
	 */
	public TipsToast(Context context) {
		super(context);
	}

	/**
	 * The inflated view_tips layout is set as the view, but message is never placed into it, so
	 * the text passed in is not shown by this code.
	 */
	public static TipsToast makeText_2(Context context, CharSequence message, int duration) {
		TipsToast result = new TipsToast(context);
	
        LayoutInflater inflate = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.view_tips, null);
        result.setView(view);
        // Centres the toast vertically with zero offsets, replacing the default bottom placement.
        result.setGravity(Gravity.CENTER_VERTICAL,0,0);
        result.setDuration(duration);
        return result;
	}
	public static TipsToast makeText_3(Context context, int resId, int duration) throws Resources.NotFoundException {
		return makeText_2(context, context.getResources().getText(resId), duration);
	}
	/**
	 * Hides Toast.makeText so that calls through TipsToast build the custom layout; calls through
	 * a Toast reference still resolve to Toast's own static method.
	 */
	public static Toast makeText(Context context, CharSequence text,
			int duration) {
		return TipsToast.makeText_2(context, text, duration);
	}
	public static Toast makeText(Context context, int resId, int duration) throws Resources.NotFoundException {
	        return TipsToast.makeText_3(context, resId, duration);
	    }
}
