/*
 * Shows the signed-in user's profile, lets them edit it and posts the changes back. onCreate binds
 * the views, registers click handling, then posts the user's mobile and session id to fetch the
 * current profile and fill the form. Picker fields open list dialogs or a region-picking activity
 * whose result sets province, city and area. The save button reads the fields back, maps display
 * labels to the same numeric codes used when loading, and posts them, but only once all three
 * region parts are non-null. One progress HUD is shown before each request and hidden by its
 * callbacks.
 */
package com.garvira.marathon;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.garvira.marathon.view.ListItemDialog;
import com.garvira.marathon.view.ProgressHUD;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInformationActivity extends BaseAppActivity implements View.OnClickListener {

	ImageView back,img;
	TextView e_sex,e_type,e_site,e_size,save;
	EditText minute_site,e_name,e_mobile,e_number,urgency_name,urgency_mobile;
	/**
	 * Region parts set either by the profile response or by the region picker; save checks all
	 * three for null before sending.
	 */
	String province,city,area;
	String site_province,site_city,site_district;
	Intent intent ;
	private ProgressHUD mProgressHud;
	RequestParams params=null;
	RequestParams params_save = null;
	CheckBox checkBox;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_information);
		initView();
		setListenser();
		// Runs after initView so the response callback can write into views that are already
		// bound.
		httpTool_();
		
		save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Null here means neither the profile load nor the picker has supplied that part.
				// For example, a load whose response lacks "province" throws before any region
				// field is assigned, so save stays blocked until the user picks a region.
				if(province != null && city != null && area != null) {
				String url = "http://app.garvira.com/Running/app/mls/personUpdate";
				params_save = new RequestParams();
				String name_value = e_name.getText().toString();
				params_save.put("name", name_value);
				
				String sex_value = e_sex.getText().toString();
				// The first sex label sends 1 and the second sends 0, the reverse of the mapping
				// in httpTool_; any other text leaves "sex" out of the request.
				if(sex_value.equals("男")) {
					params_save.put("sex", 1);
				}else if(sex_value.equals("女")) {
					params_save.put("sex", 0);
				}
				
				String type_value = e_type.getText().toString();
				// cardType codes 0 to 3 follow the order of the card-type picker options, so the
				// option text must match these strings exactly; unmatched text sends no cardType.
				if(type_value.equals("居民身份证")) {
					params_save.put("cardType", 0);
				}else if(type_value.equals("护照")) {
					params_save.put("cardType", 1);
				}else if(type_value.equals("港澳通行证")) {
					params_save.put("cardType", 2);
				}else if(type_value.equals("台胞证")) {
					params_save.put("cardType", 3);
				}
				
				String mobile_value = e_mobile.getText().toString();
				params_save.put("mobileNum", mobile_value);
				
				String number_value = e_number.getText().toString();
				params_save.put("cardId", number_value);
				
				String size_value = e_size.getText().toString();
				// clothSize codes 0 to 5 follow the six size options in order, e.g. "L/170" is the
				// third option and sends 2.
				if(size_value.equals("S/160")) {
					params_save.put("clothSize", 0);
				}else if(size_value.equals("M/165")) {
					params_save.put("clothSize", 1);
				}else if(size_value.equals("L/170")) {
					params_save.put("clothSize", 2);
				}else if(size_value.equals("XL/175")) {
					params_save.put("clothSize", 3);
				}else if(size_value.equals("2XL/180")) {
					params_save.put("clothSize", 4);
				}else if(size_value.equals("3XL/185")) {
					params_save.put("clothSize", 5);
				}
				
				params_save.put("province", province);
				params_save.put("city", city);
				params_save.put("area", area);
				String urgency_name_value = urgency_name.getText().toString();
				params_save.put("emergencyContact", urgency_name_value);
				
				String urgency_mobile_value = urgency_mobile.getText().toString();
				params_save.put("emergencyPhone", urgency_mobile_value);
				
				String minute_site_value = minute_site.getText().toString();
				params_save.put("location", minute_site_value);
				// "mobile" and "sessionid" identify the session from mUserEntry and are separate
				// from the editable "mobileNum" value sent above.
				params_save.put("mobile", mUserEntry.getMobilePhone());
				params_save.put("sessionid", mUserEntry.getSessionId());
				
				setProgressHudVisible(true);
				HttpTool.postAsynchttp(PersonalInformationActivity.this, params_save, "修改个人信息", url, new Httpjsonlisntener() {
					
					@Override
					public void Success(JSONObject response) {
						try {
							int code = response.getInt("code");
							// Only code 1 counts as success and closes the screen; any other code,
							// or a response with no code, keeps the form open for another try.
							if(code==1) {
								Toast.makeText(PersonalInformationActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
								PersonalInformationActivity.this.finish();
							}else {
								Toast.makeText(PersonalInformationActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							Toast.makeText(PersonalInformationActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
						}
						
						// Reached on every Success path, including after the JSONException toast,
						// so the HUD is always hidden.
						setProgressHudVisible(false);
					}
					
					@Override
					public void onFailed(int status, String resposeString) {
						setProgressHudVisible(false);
					}
				});
				}else {
					Toast.makeText(PersonalInformationActivity.this, "省市区不能为空", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Routes all these views to onClick, which handles only the back icon and the sex, card-type,
	 * region and size fields; clicks on the other fields fall through to default.
	 */
	private void setListenser() {
		back.setOnClickListener(this);
		img.setOnClickListener(this);
		e_name.setOnClickListener(this);
		e_sex.setOnClickListener(this);
		e_mobile.setOnClickListener(this);
		e_type.setOnClickListener(this);
		e_number.setOnClickListener(this);
		e_site.setOnClickListener(this);
		e_size.setOnClickListener(this);
		urgency_name.setOnClickListener(this);
		urgency_mobile.setOnClickListener(this);
		minute_site.setOnClickListener(this);
	}

	/**
	 * Must run before setListenser and httpTool_, since both dereference these fields.
	 */
	private void initView() {
		back = (ImageView) findViewById(R.id.info_img1);
		img = (ImageView) findViewById(R.id.info_img5);
		e_name = (EditText) findViewById(R.id.info_tv3);
		e_sex = (TextView) findViewById(R.id.info_tv5);
		e_mobile = (EditText) findViewById(R.id.info_tv7);
		e_type = (TextView) findViewById(R.id.info_tv9);
		e_number = (EditText) findViewById(R.id.info_tv11);
		e_site = (TextView) findViewById(R.id.info_tv13);
		e_size = (TextView) findViewById(R.id.info_tv15);
		urgency_name = (EditText) findViewById(R.id.info_tv17);
		urgency_mobile = (EditText) findViewById(R.id.info_tv19);
		minute_site = (EditText) findViewById(R.id.info_site2);
		save = (TextView) findViewById(R.id.info_save);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.info_img1:
			finish();
			onDestroy();
			break;
		// Each picker writes the chosen label straight into its field, and save later maps that
		// text back to a code, so option strings here must stay identical to those compared in
		// onCreate.
		case R.id.info_tv5:
			ListItemDialog itemDialog = new ListItemDialog(this, "请选择性别",
					new String[] { "男","女" },  
					new ListItemDialog.OnSelectDelegate() {  
					    
					@Override  
					public void onSelect(int position, String item) {
						e_sex.setText(item);
					}  
			    });  
			itemDialog.show();
			
			break;
		case R.id.info_tv9:
			ListItemDialog itemDialog1 = new ListItemDialog(this, "请选择证件类别",
					new String[] { "居民身份证","护照","港澳通行证","台胞证" },  
					new ListItemDialog.OnSelectDelegate() {  
					    
					@Override  
					public void onSelect(int position, String item) {
						e_type.setText(item);
					}  
			    });  
			itemDialog1.show();
			break;
		case R.id.info_tv13:
			intent =new Intent(this,com.garvira.marathon.common.activity.SiteSiteActivity.class);
			// The region screen returns "province", "city" and "district" extras, which
			// onActivityResult reads.
			startActivityForResult(intent,819);
			break;
		case R.id.info_tv15:
			ListItemDialog itemDialog2 = new ListItemDialog(this, "请选择尺寸",
					new String[] { "S/160","M/165","L/170","XL/175","2XL/180","3XL/185" },  
					new ListItemDialog.OnSelectDelegate() {  
					    
					@Override  
					public void onSelect(int position, String item) {
						e_size.setText(item);
					}  
			    });  
			itemDialog2.show();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only the result code is checked; 819 is the one request started for a result here, so
		// any RESULT_OK result is taken as the region pick, and a cancelled pick leaves the
		// earlier region in place.
		switch (resultCode) {
		case RESULT_OK:
			 province = data.getStringExtra("province");
			 city = data.getStringExtra("city");
			 area = data.getStringExtra("district");
			// The three parts are joined with no separator for display only; save sends them as
			// separate fields.
			e_site.setText(province+city+area);
			break;

		default:
			break;
		}
	}
	/**
	 * Values are read in sequence, so a missing or mistyped key throws JSONException and skips
	 * every later field, including the region, while fields already set keep their new text.
	 */
	private void httpTool_() {
		setProgressHudVisible(true);
		String url = "http://app.garvira.com/Running/app/mls/person";
		
		params = new RequestParams();
		
		params.put("mobile",mUserEntry.getMobilePhone());
		params.put("sessionid",mUserEntry.getSessionId());
		HttpTool.postAsynchttp(PersonalInformationActivity.this, params, "个人信息", url, new Httpjsonlisntener() {
			
			@Override
			public void Success(JSONObject response) {
				try {
					int code = response.getInt("code");
					Log.e("code", ""+code);
					String mobile = response.getString("mobileNum");
					e_mobile.setText(mobile);
					
					String name = response.getString("name");
					int sex = response.getInt("sex");
					int cardType = response.getInt("cardType");
					String cardId = response.getString("cardId");
					String location = response.getString("location");
					String emergencyContact = response.getString("emergencyContact");
					String emergencyPhone = response.getString("emergencyPhone");
					int clothSize = response.getInt("clothSize");
					Log.e("clothSize", ""+clothSize);
					e_name.setText(name);
					// Any sex code other than 1 shows the second label.
					if(sex==1) {
						e_sex.setText("男");
					}else {
						e_sex.setText("女");
					}
					// Card-type and cloth-size codes outside the listed values leave the field's
					// current text unchanged.
					if(cardType==0) {
						e_type.setText("居民身份证");
					}else if(cardType == 1) {
						e_type.setText("护照");
					}else if(cardType == 2) {
						e_type.setText("港澳通行证");
					}else if(cardType == 3) {
						e_type.setText("台胞证");
					}
					e_number.setText(cardId);
					minute_site.setText(location);
					
					urgency_name.setText(emergencyContact);
					urgency_mobile.setText(emergencyPhone);
					if(clothSize==0) {
						e_size.setText("S/160");
					}else if(clothSize==1) {
						e_size.setText("M/165");
					}else if(clothSize==2) {
						e_size.setText("L/170");
					}else if(clothSize==3) {
						e_size.setText("XL/175");
					}else if(clothSize==4) {
						e_size.setText("2XL/180");
					}else if(clothSize==5) {
						e_size.setText("3XL/185");
					}
					province = response.getString("province");
					city = response.getString("city");
					area = response.getString("area");
					e_site.setText(province+city+area);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				
				setProgressHudVisible(false);
			}
			
			@Override
			public void onFailed(int status, String resposeString) {
				setProgressHudVisible(false);
			}
		});
		 
		
	}

	/**
	 * Creates the HUD on first use and reuses it afterwards; hiding before it exists does nothing.
	 */
	private void setProgressHudVisible(boolean show) {
		if (show) {

			if (mProgressHud == null)
				mProgressHud = ProgressHUD.show(this, "", true, true, null);
			mProgressHud.show();

		} else if (mProgressHud != null)
			mProgressHud.dismiss();
	}

	@Override
	public void onBackPressed() {
		// When the HUD is showing, back dismisses it without leaving the screen; nothing here
		// cancels the pending request, whose callback can still update the form.
		if (mProgressHud != null && mProgressHud.isShowing()) {
			setProgressHudVisible(false);
		}else
		super.onBackPressed();
	}
}
