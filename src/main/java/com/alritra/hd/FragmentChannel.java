/*
 * Shows ten channel images, and a tap on one hides this fragment and shows a FragmentCatalog for
 * the matching fixed catalog id and name. InitControl binds each image to an index from 0 to 9.
 * GoSubCatalog looks up the id and name at that index in the two parallel arrays, passes them as
 * fragment arguments, then hides this fragment and adds the catalog fragment to the R.id.content
 * container. onAttach requires the host Activity to implement OnCatalogSelectedListener.
 */
package com.alritra.hd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.framework.util.Utils;

@SuppressLint("ValidFragment")
public class FragmentChannel extends Fragment {
	private Activity mActivity;
	private View mView;
	/**
	 * Parallel with catalogNameArray: entry i of each describes channel i, so both need ten
	 * entries to cover indexes 0 to 9.
	 */
	private String[] arrayId = { "697b1d76-1ea3-470d-bc8a-2837383ac5eb",
			"8fbc99eb-dced-495f-8a8a-4986cd727e27",
			"d1f0712f-5e01-4fba-9981-54d9ccbaff8a",
			"cfec3274-ab15-4f93-b373-ae6fbbb33b83",
			"65941965-0b76-4e61-b71a-5a76b225a98e",
			"bb95d7bb-7426-4ac7-ad25-cbfde9f489cc",
			"5fd39a95-bd08-4478-8b6c-9658610c7323",
			"d8e259af-a671-4c93-bc4e-d76aa5172ed1",
			"43fc1d95-d2d1-4386-ace0-3ffa87f1365b",
			"8d65f630-85f2-49cc-ae06-69245f6f7254"};
	private String[] catalogNameArray = {"生活休闲", "文学艺术","历史文化","语言文学","经济管理","教育体育","科学技术","农林牧渔","政治法律","哲学社科"};
	/**
	 * The host Activity must implement this; onAttach enforces it with a cast.
	 */
	public interface OnCatalogSelectedListener {
		public void onCatalogSelected(int index,String catalogId,String catalogName,
				String catalogId2,String catalogName2);
	}
	OnCatalogSelectedListener mCallback;
	
    /**
     * Stores the Activity right away; onAttach overwrites it with the attached Activity.
     */
    public FragmentChannel(Activity activity) {
		mActivity = activity;
	}

	/** Used when the system recreates the fragment; onAttach then supplies the Activity. */
	public FragmentChannel() {
	}

	
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                Bundle savedInstanceState) {
        // Inflate the layout for this fragment
		mView = inflater.inflate(R.layout.fragment_channel, container, false);
		
		InitControl();	
		return mView;
  }
   
	/**
	 * Builds a new FragmentCatalog each time and sets only the catalogId and catalogName
	 * arguments, so the new fragment starts at sub-catalog index 0 with no second-level id.
	 */
	private void GoSubCatalog(int index,String catalogId, String catalogName) {
		FragmentCatalog fragmentCatalog = new FragmentCatalog(mActivity);
		
		Bundle bundle = new Bundle();
		bundle.putString("catalogId", arrayId[index]);
		bundle.putString("catalogName", catalogNameArray[index]);
		fragmentCatalog.setArguments(bundle);	

 	  // hide keeps this fragment in the manager with its view, so it can be shown again later; the
 	  // tag lets the catalog fragment be found by name.
 	  FragmentTransaction transaction = getFragmentManager().beginTransaction();
 	  if (!fragmentCatalog.isAdded()) {
 		  transaction.hide(this).add(R.id.content, fragmentCatalog,
	             "fragmentCatalog").commit();	 
 	  } else {
 		  transaction.hide(this).show(fragmentCatalog).commit();
 	  }
 	}

	/** Called when a fragment is first attached to its activity. */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;

		// Check that the container activity has implemented the callback
		// interface
		try {
			// Fails fast with a message naming the Activity when the host does not implement the
			// listener.
			mCallback = (OnCatalogSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnCatalogSelectedListener");
		}
	}

	/**
	 * Binds each of the ten channel images to its index; every listener skips the tap when Utils
	 * reports a fast double click.
	 */
	private void InitControl() {
		ImageView channel_shxx = (ImageView)mView.findViewById(R.id.channel_shxx);
		View.OnClickListener listener=new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick()) {
					GoSubCatalog(0, arrayId[0], catalogNameArray[0]);
				}
			}
			
		};
		channel_shxx.setOnClickListener(listener);


		// The remaining images repeat the same pattern, each with the next index into both arrays.
		ImageView channel_wxys = (ImageView)mView.findViewById(R.id.channel_wxys);
		View.OnClickListener channel_wxyslistener=new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick()) {
					GoSubCatalog(1, arrayId[1], catalogNameArray[1]);
				}
			}
			
		};
		channel_wxys.setOnClickListener(channel_wxyslistener);

		ImageView channel_lswh = (ImageView)mView.findViewById(R.id.channel_lswh);
		View.OnClickListener channel_lswhlistener=new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick()) {
					GoSubCatalog(2, arrayId[2], catalogNameArray[2]);
				}
			}
			
		};
		channel_lswh.setOnClickListener(channel_lswhlistener);

		ImageView channel_yywz = (ImageView)mView.findViewById(R.id.channel_yywz);
		View.OnClickListener channel_yywzlistener=new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick()) {
					GoSubCatalog(3, arrayId[3], catalogNameArray[3]);
				}
			}
			
		};
		channel_yywz.setOnClickListener(channel_yywzlistener);

		ImageView channel_jjgl = (ImageView)mView.findViewById(R.id.channel_jjgl);
		View.OnClickListener channel_jjgllistener=new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick()) {
					GoSubCatalog(4, arrayId[4], catalogNameArray[4]);
				}
			}
			
		};
		channel_jjgl.setOnClickListener(channel_jjgllistener);

		ImageView channel_jyty = (ImageView)mView.findViewById(R.id.channel_jyty);
		View.OnClickListener channel_jytylistener=new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick()) {
					GoSubCatalog(5, arrayId[5], catalogNameArray[5]);
				}
			}
			
		};
		channel_jyty.setOnClickListener(channel_jytylistener);

		ImageView channel_kxjs = (ImageView)mView.findViewById(R.id.channel_kxjs);
		View.OnClickListener channel_kxjslistener=new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick()) {
					GoSubCatalog(6, arrayId[6], catalogNameArray[6]);
				}
			}
			
		};
		channel_kxjs.setOnClickListener(channel_kxjslistener);

		ImageView channel_nlmy = (ImageView)mView.findViewById(R.id.channel_nlmy);
		View.OnClickListener channel_nlmylistener=new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick()) {
					GoSubCatalog(7, arrayId[7], catalogNameArray[7]);
				}
			}
			
		};
		channel_nlmy.setOnClickListener(channel_nlmylistener);

		ImageView channel_zzfl = (ImageView)mView.findViewById(R.id.channel_zzfl);
		View.OnClickListener channel_zzfllistener=new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick()) {
					GoSubCatalog(8, arrayId[8], catalogNameArray[8]);
				}
			}
			
		};
		channel_zzfl.setOnClickListener(channel_zzfllistener);

		// Last channel, index 9, the final entry in both arrays.
		ImageView channel_zxsk = (ImageView)mView.findViewById(R.id.channel_zxsk);
		View.OnClickListener channel_zxsklistener=new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick()) {
					GoSubCatalog(9, arrayId[9], catalogNameArray[9]);
				}
			}
			
		};
		channel_zxsk.setOnClickListener(channel_zxsklistener);
	}
	
}
