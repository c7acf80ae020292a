/*
 * Custom Gallery that turns horizontal drags into one-item steps and taps into opening
 * SpecialActivity. onInterceptTouchEvent records the finger's X on down and compares it with the X
 * on lift. It then sends a left or right D-pad key press to the gallery itself. onFling returns
 * false, so the Gallery's own fling scrolling does not move items. SetImageActivity must supply
 * the Activity used to launch the detail screen.
 */
package com.calbetor.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.alritra.hd.SpecialActivity;
import com.calbetor.common.Constans;

public class ImageGallery extends Gallery {

	private String TAG = "ImageGallery"; 
	/**
	 * Activity used to start SpecialActivity in the tap case; it stays null until SetImageActivity
	 * is called.
	 */
	private Activity activity;
	private MotionEvent e1 = null;
	private MotionEvent e2 = null;
	private int mTouchSlop;
	
	public ImageGallery(Context context) {
		super(context);
	}

	public ImageGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);		
	}
	
	public void SetImageActivity(Activity context){
		this.activity = context;
	}
	
	private boolean IsSwipeToPre(MotionEvent e1, MotionEvent e2){
		if(e2.getX() > e1.getX()){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Touch-down position, the baseline the lift position is measured against; only X decides the
	 * gesture.
	 */
	private float mLastMotionX;  
	private float mLastMotionY; 
	private float motionX;
	private float motionY;
	
	@Override  
	public boolean onInterceptTouchEvent(MotionEvent ev) {  
		final int action = ev.getAction(); 
		float x = ev.getX(); 
		float y = ev.getY(); 
		boolean intercept = false; 
		switch (action) {
		case  MotionEvent.ACTION_DOWN:
			this.e1 = ev;
			this.e2 = ev;
			mLastMotionX = x; 
			mLastMotionY = y; 
			intercept = false; 
			break; 
		case MotionEvent.ACTION_MOVE:{
			this.e2 = ev;
		}
		break;
		// the gesture is judged once, when the finger lifts
		case MotionEvent.ACTION_UP:{
			
			this.e2 = ev;
			this.motionX = x;
			this.motionY = y;
			String specialId = Constans.specialId;
			String specialImg = Constans.specialImg;
			// Example: down at x=100 and lift at 130 exceeds 120, so DPAD_LEFT moves to the
			// previous item; lift at 70 is below 80 and sends DPAD_RIGHT.
			if(this.motionX > mLastMotionX+20){
				this.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
			}else if(this.motionX < mLastMotionX-20){
				this.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
			}else{										
				// Any gesture within 20 pixels counts as a tap and opens SpecialActivity. Requires
				// SetImageActivity to have been called first.
				Intent it1 = new Intent(activity, SpecialActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("specialId", specialId);
				bundle.putString("specialImg",specialImg);
				it1.putExtras(bundle);
				activity.startActivity(it1);
			}
			
		}
		break; 
		default: 
			// Actions other than down, move and up, such as cancel, return true and take the event
			// stream from the children; the three handled actions return false, so children still
			// receive them.
			intercept = true; 
			break; 
		} 
		return intercept; 
	} 


	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}  
}
