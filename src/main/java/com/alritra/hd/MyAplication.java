package com.alritra.hd;

import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import org.litepal.LitePalApplication;

public class MyAplication  extends LitePalApplication{
    
      /**
       * Set in onCreate, so getInstance returns null until the application has started.
       */
      private static MyAplication mApplication;
      public static MyAplication getInstance(){
           return mApplication;    
      }
      private Typeface typeface;
      // Weakly held, so the views of closed screens are let go.
      public Set<TextView> TextViewlist=Collections.newSetFromMap(new WeakHashMap<TextView, Boolean>());
      public Set<Button> ButtonList=Collections.newSetFromMap(new WeakHashMap<Button, Boolean>());
      /**
       * Image loader starts with default settings once for the whole process.
       */
      public void onCreate() {
            super.onCreate();
            mApplication = this;
      ImageLoaderConfiguration config = ImageLoaderConfiguration
          .createDefault(this);
      ImageLoader.getInstance().init(config);
      }
      /**
       * A null typeface loads the bundled font; every registered TextView and Button is then
       * switched to the chosen face.
       */
      public void changeTextType(Typeface  type){
    	  if(type==null){
    	     typeface=Typeface.createFromAsset(getAssets(), "fonts/fangzhengzhunyuan.TTF");
    	  }else{
    	     typeface=type;
    	  }
    	  for(TextView textView : TextViewlist){
    		  textView.setTypeface(typeface);
    	  }
    	  for(Button button : ButtonList){
    		  button.setTypeface(typeface);
      	  }
      }
      /**
       * The view stays listed until removeTextView is called or it is no longer used, so later
       * font changes reach it as well.
       */
      public void addTextView(TextView mTextView){
    	  TextViewlist.add(mTextView);
    	  if(typeface==null){
    		  typeface=Typeface.createFromAsset(getAssets(), "fonts/fangzhengzhunyuan.TTF");
    	  }
    	  mTextView.setTypeface(typeface);   
      }
      /**
       * The button stays listed for as long as it is in use.
       */
      public void addButton(Button mButton){
    	  ButtonList.add(mButton);
    	  if(typeface==null){
    		  typeface=Typeface.createFromAsset(getAssets(), "fonts/fangzhengzhunyuan.TTF");
    	  }
    	  mButton.setTypeface(typeface);
      }
      public void removeTextView(TextView mTextView){
    	  TextViewlist.remove(mTextView);
      }
}
