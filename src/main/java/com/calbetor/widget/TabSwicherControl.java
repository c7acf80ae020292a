/*
 * Horizontal strip of text tabs built from a string array resource named in XML attributes. The
 * attribute constructor reads the array id and the initial selection. onFinishInflate creates one
 * centered white TextView per string, and onSizeChanged paints each tab's selected or unselected
 * background. Clicks update the backgrounds and notify the OnItemClickLisener with the tab index.
 * The background table holds two pairs, so it covers tabs 0 and 1.
 */
package com.calbetor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alritra.hd.R;

/**
 * 先做个简单的，主要完成标题按钮的控制
 *
 */
public class TabSwicherControl extends LinearLayout {
	
	/******************布局参数******************/
	private String[] texts;
	private TextView[] tvs;
	private Context context;
	private int selectedPosition =0;
	private int oldPosition = selectedPosition;
	private static final String tag = "TabSwitcher";
	/**
	 * Pairs of selected and unselected images: indices 0 and 1 belong to tab 0, and indices 2 and
	 * 3 belong to tab 1.
	 */
	private int[] background = { R.drawable.special_desc_y,R.drawable.special_desc_n,R.drawable.special_course_y,R.drawable.special_course_n};
	/******************布局参数******************/
	
	private int arrayId;
	
	/**
	 * 单独实行自己控制的时候，都要用带有AttributeSet的构造器
	 * @param context
	 */
	public TabSwicherControl(Context context) {
		// This constructor skips init and attribute reading, so arrayId stays 0 and no tabs are
		// created.
		super(context);
	}
	public TabSwicherControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		// arrayId holds the string array resource and selectedPosition the initially selected tab;
		// the array id stays 0 when unset.
		TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.custom);
		arrayId = values.getResourceId(R.styleable.custom_arrayId, 0);
		selectedPosition = values.getInt(R.styleable.custom_selectedPosition, 0);

		values.recycle();
	}
	
	private void init(){
		// Runs before the attributes are read; it lays the tabs out in a row and asks the parent
		// for full size with weight 1.
		this.context = getContext();
		setOrientation(HORIZONTAL);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params.weight = 1;
		this.setLayoutParams(params);
	}

	@Override
	@SuppressLint("ResourceAsColor")
	protected void onFinishInflate() {
		super.onFinishInflate();
		Log.i(tag, "--------------onFinishInflate---------------------");
		if (arrayId != 0){
			texts = getResources().getStringArray(arrayId);
		}else{
			texts = new String[0];
		}
		 tvs = new TextView[texts.length]; 
	 	 LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
			LayoutParams.FILL_PARENT);
	 	 params.weight =1;
	 	 params.width = LayoutParams.FILL_PARENT;
	 	 params.gravity = Gravity.CENTER_VERTICAL;
        // One tab per text, each showing its text.
        for (int i = 0; i < texts.length; 
        		i++) { 
        	TextView textView = new TextView(context); 
        	// The tag holds the tab index as an Integer, which the click listener casts back.
        	textView.setTag(i); textView.setTextSize(16);
        	textView.setText(texts[i]);
        	textView.setTextColor(getResources().getColor(R.color.white));
        	textView.setGravity(Gravity.CENTER); 
        	
        	tvs[i] = textView; textView.setOnClickListener(listener);
        	addView(textView, params);
        }
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Runs on every size change; with no texts, length-1 is -1, so even position 0 throws.
		if (selectedPosition> texts.length-1){ throw new IllegalArgumentException("The selectedPosition can't be > texts.length."); }
		oldPosition = selectedPosition;
		// Tab i shows background[2 * i] when selected and background[2 * i + 1] otherwise, the same
		// images the click handler uses.
		for (int i = 0; i < texts.length; i++) {
			if (selectedPosition == i){
				tvs[i].setBackgroundResource(background[2 * i]);
			}else{
				tvs[i].setBackgroundResource(background[2 * i + 1]);
			}
		}
	}

	OnClickListener listener = new OnClickListener() {
		@Override
		@SuppressLint("ResourceAsColor")
		public void onClick(View v) {
			selectedPosition = (Integer) v.getTag();
			// Repeated clicks on the current tab do nothing. Otherwise the other tab gets its
			// unselected image and the clicked tab gets its selected image; for example, clicking
			// tab 1 gives tvs[0] background[1] and tab 1 background[2].
			if (selectedPosition != oldPosition) {
				if(selectedPosition==0){
					tvs[1].setBackgroundResource(background[3]);				
					oldPosition = selectedPosition;
					((TextView) v).setBackgroundResource(background[0]);
					if (onItemClickLisener != null) {
						onItemClickLisener.onItemClickLisener(v,
								selectedPosition);
					}
				}else{
					tvs[0].setBackgroundResource(background[1]);				
					oldPosition = selectedPosition;
					((TextView) v).setBackgroundResource(background[2]);
					if (onItemClickLisener != null) {
						onItemClickLisener.onItemClickLisener(v,
								selectedPosition);
					}
				}
				
			}
		}
	};

	private OnItemClickLisener onItemClickLisener;

	public void setOnItemClickLisener(OnItemClickLisener onItemClickLisener) {
		this.onItemClickLisener = onItemClickLisener;
	}
	
	/**
	 * Only replaces the array; the TextViews made in onFinishInflate are not rebuilt.
	 */
	public void setTexts(String[] texts) {
		this.texts = texts;
	}

	/**
	 * The new value reaches the backgrounds at the next onSizeChanged, not immediately.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public interface OnItemClickLisener {
		public void onItemClickLisener(View view, int postion);
	}
}
