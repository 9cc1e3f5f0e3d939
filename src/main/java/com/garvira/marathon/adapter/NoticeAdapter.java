/*
 * Renders notice rows from string maps, filling three text views from the keys title, pushDate and
 * content. A convertView passed in by the list is reused instead of inflating a new row, but its
 * child views are looked up on each bind. The list is kept by reference, so the caller must notify
 * the adapter after changing it.
 */
package com.garvira.marathon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.garvira.marathon.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class NoticeAdapter extends BaseAdapter{
	private ArrayList<HashMap<String, String>> listItems;
	public ImageLoader imageLoader;
	private LayoutInflater layoutInflater;
	private Context context;

	/**
	 * The stored context is used at once for the inflater, so it must not be null. The ImageLoader
	 * gets the application context.
	 */
	public NoticeAdapter(Context noticelist,   ArrayList<HashMap<String, String>> listItems ) {    
		this.context= noticelist;            
		this.layoutInflater = (LayoutInflater) context               
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		this.listItems=listItems; 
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
			
	/**
	 * The id is simply the position, so ids do not stay with items when the list changes.
	 */
	@Override                                                        
	public long getItemId(int position) {                                
		return position;                                             
	}  

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		View vi = convertView;                          
		if (convertView == null) {                      
			vi = layoutInflater.inflate(R.layout.list_noticeitem, null);//调用布局    
			}                                               
			
			TextView title = (TextView) vi.findViewById(R.id.noticelist_title);
		    TextView pushDate = (TextView) vi.findViewById(R.id.noticelist_time);
		    TextView content = (TextView) vi.findViewById(R.id.noticelist_content);
		    HashMap<String, String> song = new HashMap<String, String>();                                          
       
	        // Each bind reads the row's own map; a missing key leaves its text view empty, since
	        // setText of null clears the text.
	        song = listItems.get(i);
	       
	        title.setText(song.get("title"));
	        pushDate.setText(song.get("pushDate"));
	        content.setText(song.get("content"));
	       
			return vi;
	}
	

}
