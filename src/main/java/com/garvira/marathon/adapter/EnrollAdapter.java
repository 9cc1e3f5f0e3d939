/*
 * Renders one enrollment form field per list row and shows only the input views that match the
 * field's form type. User actions go to the owning screen through the supplied Handler instead of
 * being written into the model. Message what 1 asks for an image to be added to row arg1. Message
 * what 2 carries row arg1's trimmed text in obj once its text field loses focus. Rows are recycled
 * through a ViewHolder kept in the row's tag, so every bind resets visibility and text from the
 * current EnrollParameter. The handler side must store received values in the list, because each
 * bind reads them back from the model.
 */
package com.garvira.marathon.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvira.marathon.R;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollParameter;
import com.garvira.marathon.utils.ImageLoader;
import com.garvira.marathon.common.view.LineWrapImageLayout;

import java.util.ArrayList;
import java.util.List;

public class EnrollAdapter extends BaseAdapter {

	public ImageLoader imageLoader;
	private Handler handler;
	private Context context;
	private LayoutInflater layoutInflater;
	private List<EnrollParameter> listItems;

	/**
	 * The list is kept by reference, so changes the caller makes to it appear after
	 * notifyDataSetChanged. Both callbacks below call the handler directly, so it must be non-null
	 * before any add-image click or focus loss.
	 */
	public EnrollAdapter(Context context, ArrayList<EnrollParameter> listItems, Handler handler) {
		this.context = context;
		this.layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.listItems = listItems;
		this.handler = handler;
	}

	public List<EnrollParameter> getListItems() {
		return listItems;
	}

	/**
	 * Swaps the backing list without notifying; the caller must call notifyDataSetChanged
	 * afterwards for the list to redraw.
	 */
	public void setListItems(List<EnrollParameter> listItems) {
		this.listItems = listItems;
	}

	@Override
	public int getCount() {
		return this.listItems.size();
	}

	@Override
	public EnrollParameter getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Child views are looked up only for a freshly inflated row; a recycled row reuses the
		// holder cached in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_enrollitem, null);
			viewHolder = new ViewHolder();
			viewHolder.enrollname = (TextView) convertView.findViewById(R.id.enroll_name);
			viewHolder.radioGroup = (RadioGroup) convertView.findViewById(R.id.enroll_radio);
			viewHolder.rb1 = (RadioButton) convertView.findViewById(R.id.yes);
			viewHolder.rb2 = (RadioButton) convertView.findViewById(R.id.no);
			viewHolder.enrollspinner = (TextView) convertView.findViewById(R.id.enroll__spinner);
			viewHolder.enrollvalue = (EditText) convertView.findViewById(R.id.enroll_value);
			viewHolder.images = (LineWrapImageLayout) convertView.findViewById(R.id.images);
			viewHolder.addImageButton = (ImageView) convertView.findViewById(R.id.add_image_button);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		EnrollParameter model = listItems.get(position);

		// Each type string maps to its own view, and every other case sets GONE, so a recycled row
		// drops the widget of its previous form type. For example, "text" shows only enrollvalue,
		// "image" shows the image strip and its add button, and a null or unknown type shows only
		// the name.
		viewHolder.enrollspinner.setVisibility(TextUtils.equals(model.getFormType(), "select")?View.VISIBLE:View.GONE);
		viewHolder.enrollvalue.setVisibility(TextUtils.equals(model.getFormType(), "text")?View.VISIBLE:View.GONE);
		viewHolder.radioGroup.setVisibility(TextUtils.equals(model.getFormType(), "radio")?View.VISIBLE:View.GONE);
		viewHolder.images.setVisibility(TextUtils.equals(model.getFormType(), "image")?View.VISIBLE:View.GONE);
		viewHolder.addImageButton.setVisibility(TextUtils.equals(model.getFormType(), "image")?View.VISIBLE:View.GONE);

		viewHolder.enrollname.setText(model.getName());
		// The visibility just set serves as the type test, so only "select" rows get their label
		// filled. A null or empty value becomes "" instead of keeping a reused row's earlier text.
		if(viewHolder.enrollspinner.getVisibility() == View.VISIBLE){
			viewHolder.enrollspinner.setText(TextUtils.isEmpty(model.getValue())?"":model.getValue());
		}
		if (viewHolder.images.getVisibility() == View.VISIBLE) {
			// The listener is replaced on each bind, so the captured position matches the row now
			// shown. The receiver identifies the field by arg1 together with what 1.
			viewHolder.addImageButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Message msg = handler.obtainMessage();
					msg.obj = new Object();
					msg.arg1 = position;
					msg.what = 1;
					handler.sendMessage(msg);
				}
			});

			ArrayList<String> urls = model.getOptionalList();
			// setData runs only for a non-empty list; with a null or empty list it is not called.
			if(urls != null && urls.size()>0){
				viewHolder.images.setData(urls);
			}
		}
		if (viewHolder.enrollvalue.getVisibility() == View.VISIBLE) {
			// The holder is copied into a final local so the anonymous listener can capture it.
			final ViewHolder holder = viewHolder;
			viewHolder.enrollvalue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// The listener acts only when the field no longer has focus. The text is
					// trimmed, so "  5 km " is sent as "5 km".
					if (!holder.enrollvalue.hasFocus()) {
						Message msg = handler.obtainMessage();
						msg.obj = holder.enrollvalue.getText().toString().trim();
						msg.arg1 = position;
						msg.what = 2;
						handler.sendMessage(msg);
					}
				}
			});
			// An empty model value clears the field, so text from a reused row does not carry
			// over.
			viewHolder.enrollvalue.setText(TextUtils.isEmpty(model.getValue())?"":model.getValue());
		}

		return convertView;
	}

	 /**
	  * Caches a row's child views so findViewById runs once per inflated row.
	  */
	 static class ViewHolder {
        TextView enrollname;
		 RadioGroup radioGroup;
		 RadioButton rb1,rb2;
		 TextView enrollspinner;
		 EditText enrollvalue;
		 LineWrapImageLayout images;
		 ImageView addImageButton;
    }

}
