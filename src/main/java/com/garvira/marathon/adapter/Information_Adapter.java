/*
 * Renders list rows from string maps keyed by FragmentConsult's IMG, BIAOTI, LIULAN and RIQI
 * constants into three text views and an image. The image path in each map is relative: the full
 * address is built by prefixing a fixed service path, and the image is loaded through an
 * ImageLoader. A convertView passed in by the list is reused, but its child views are looked up on
 * each bind. The list is kept by reference, so the caller must notify the adapter after changing
 * it.
 */
package com.garvira.marathon.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.garvira.marathon.fragment.FragmentConsult;
import com.garvira.marathon.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class Information_Adapter extends BaseAdapter {

	private Context context;//运行上下文
	private ArrayList<HashMap<String, String>> listItems;//信息集合
	public ImageLoader imageLoader;
	private LayoutInflater layoutInflater;
	protected SharedPreferences group_sp;
	public Information_Adapter(Context context,   ArrayList<HashMap<String, String>> listItems ) {    
		this.context = context;            
		this.layoutInflater = (LayoutInflater) context               
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		this.listItems=listItems; 
		// The loader is given the application context rather than the context passed in.
		imageLoader=new ImageLoader(context.getApplicationContext());
	}                                                                
                
	@Override                                                        
	public int getCount() {                                          
		return listItems.size();                                 
	}                                                                
                
	@Override                                                        
	public Object getItem(int position) {                                
		return listItems.get(position);                              
	}                                                                
                
	@Override                                                        
	public long getItemId(int position) {                                
		return position;                                             
	}  
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		  View vi = convertView;                          
		    if (convertView == null) {                      
		        vi = layoutInflater.inflate(R.layout.list_infomation, null);//调用布局    
		        }                                               
		    
		    TextView biaoti = (TextView) vi.findViewById(R.id.tv1_information);                 
		    TextView liulan = (TextView) vi.findViewById(R.id.tv2_information);
		    TextView riqi = (TextView) vi.findViewById(R.id.tv3_information);
		    ImageView img=(ImageView)vi.findViewById(R.id.img_information);
	        HashMap<String, String> song = new HashMap<String, String>();                                          
	        
	         song = listItems.get(position);
	        String url=song.get(FragmentConsult.IMG);
	        biaoti.setText(song.get(FragmentConsult.BIAOTI));
	    	// The LIULAN value gets a fixed prefix; a missing key shows the prefix followed by the
	    	// text null.
	    	liulan.setText("浏览: "+(String)song.get(FragmentConsult.LIULAN));
	        riqi.setText(song.get(FragmentConsult.RIQI));
	        
	        // The relative path from the map is appended directly to the base address, so a path
	        // "/a.jpg" is requested as the base followed by /a.jpg.
	        imageLoader.DisplayImage("http://app.service.example/Running"+url, img);
			// Visibility is only ever set to VISIBLE here, so a row whose path is null keeps the
			// visibility the layout or the reused row already had.
			if (url!=null) {
				img.setVisibility(View.VISIBLE);
			}
			// liulan is the view found above, so this test checks the view, not the map value.
			if (liulan!=null) {
				liulan.setVisibility(View.VISIBLE);
			}
	       
			return vi;
	}
	public final class ListItemView{                               
	    public ImageView imageView;  
	     
	}

}
