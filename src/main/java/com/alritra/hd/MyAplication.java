package com.alritra.hd;

import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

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
      public List<TextView> TextViewlist=new ArrayList<TextView>();
      public List<Button> ButtonList=new ArrayList<Button>();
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
    	  for(int i=0;i<TextViewlist.size();i++){
    		  TextViewlist.get(i).setTypeface(typeface);
    	  }
    	  for(int i=0;i<ButtonList.size();i++){
    		  ButtonList.get(i).setTypeface(typeface);
      	  }
      }
      /**
       * The view stays listed until removeTextView is called, so later font changes reach it as
       * well.
       */
      public void addTextView(TextView mTextView){
    	  TextViewlist.add(mTextView);
    	  if(typeface==null){
    		  typeface=Typeface.createFromAsset(getAssets(), "fonts/fangzhengzhunyuan.TTF");
    	  }
    	  mTextView.setTypeface(typeface);   
      }
      /**
       * There is no matching remove, so registered buttons stay in the list for the life of the
       * process.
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
