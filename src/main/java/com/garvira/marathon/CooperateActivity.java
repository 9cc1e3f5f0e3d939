/*
 * Collects a cooperation proposal (a name or company, an address, a phone number and a scheme
 * text) and one picked or captured picture, then posts them as a request through HttpTool. Tapping
 * the add-image view opens a dialog. The dialog leads to systemPhoto or cameraPhoto. Their result
 * arrives in onActivityResult, which opens the shared field in as the upload stream and passes a
 * bitmap to showImgs to build an 80-pixel-wide thumbnail. The submit listener reads that same
 * field, so the picture chosen last is the one sent, and in is still null if none was chosen. A
 * reply with code 1 closes the screen.
 */
package com.garvira.marathon;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvira.marathon.utils.HttpTool;
import com.garvira.marathon.utils.Httpjsonlisntener;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 文件名：CooperateActivity.java
 * 描述：合作洽谈页面
 */
public class CooperateActivity extends BaseAppActivity implements OnClickListener {
	private EditText mname,maddress,mphone,mscheme;
	private ImageView mfile,mback;
	private Button msubmit;
	private LinearLayout ll_imgs;
	private LinearLayout l_submit;
	/**
	 * Copies of the four text inputs, read again on each submit click before validation.
	 */
	private String name,address,phone,scheme;
	/**
	 * Code from the last server reply; only the value 1 counts as success.
	 */
	private int code;
	/**
	 * Last gallery bitmap decoded in onActivityResult; camera shots use a local bitmap instead.
	 */
	private Bitmap bitmap;
	/**
	 * Built again on every submit click that passes validation.
	 */
	RequestParams params = null;
	
	String path; // 保存路径
	
	/**
	 * Upload stream shared by the image handlers and the submit listener; each new pick or shot
	 * replaces it.
	 */
	FileInputStream in;
	/**
	 * Full path of the last camera shot that cameraCamera saved.
	 */
	String fileName;// 文件名
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cooperate);
		initView();
		
		// 选择需要上传的图片
		mfile.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showCustomAlertDialog();
			}
		});
		
		//发送提交
		msubmit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				//获取控件中的值
				name=mname.getText().toString();
				address=maddress.getText().toString();
				phone=mphone.getText().toString();
				scheme=mscheme.getText().toString();
				//进行判断
				String stringurl = "http://app.runner-service.example/Running/app/inter/partner";
				// Fields are checked in the order name, address, phone, scheme; the first empty
				// one shows its toast and returns, so no request is built.
				if(TextUtils.isEmpty(name))
				{
					Toast.makeText(CooperateActivity.this, "请输入名称或姓名", Toast.LENGTH_SHORT).show();
					EditText focusView = null;
					focusView=mname;
					return;
				}
				else if(name !=null){
					
					if(TextUtils.isEmpty(address))
					{
						Toast.makeText(CooperateActivity.this, "请输入地址或身份证号码", Toast.LENGTH_SHORT).show();
						EditText focusView = null;
						focusView=maddress;
						return;
					}
					else if (address != null) {
						
						if(TextUtils.isEmpty(phone))
						{
							Toast.makeText(CooperateActivity.this, "请输入联系电话", Toast.LENGTH_SHORT).show();
							EditText focusView = null;
							focusView=mphone;
							return;
						}
						else if (phone != null) {
							
							if(TextUtils.isEmpty(scheme))
							{
								Toast.makeText(CooperateActivity.this, "请输入方案", Toast.LENGTH_SHORT).show();
								EditText focusView = null;
								focusView=mscheme;
								return;
							}
							
							
						}
						
					}
				}
				//包装请求参数
				params = new RequestParams();
				// Session values come from the inherited mUserEntry and go with every submission.
				params.put("mobile", mUserEntry.getMobilePhone());
				params.put("sessionid", mUserEntry.getSessionId());
				// The stream opened by the latest gallery or camera result, or null if no picture
				// has been chosen yet.
				params.put("multiFile", in);
				params.put("company", name);
				params.put("address", address);
				params.put("phone", phone);
				params.put("content", scheme);
				//进行判断是否填写了信息
				if (mname.getText().toString().equals("")
						&& maddress.getText().toString().equals("")
						&& mphone.getText().toString().equals("")
						&& mscheme.getText().toString().equals("")){
					//执行错误操作
					Toast.makeText(CooperateActivity.this, "请填好信息", Toast.LENGTH_SHORT).show();
				}else{
					//发送数据
					
					HttpTool.postAsynchttp(CooperateActivity.this, params, "合作洽谈", stringurl, new Httpjsonlisntener() {
						
						@Override
						public void onFailed(int status, String resposeString) {
							
							
						}
						
						@Override
						public void Success(JSONObject response) {
							
							// Any code other than 1 leaves the form open and shows no toast.
							try {
								
								// If msg or code is missing, JSONException is thrown and the
								// failure toast appears instead.
								String msg = response.getString("msg");
								System.out.println(msg);
								code = response.getInt("code");
								if (code==1) {
									Toast.makeText(CooperateActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
									CooperateActivity.this.finish();
								}
							} catch (JSONException e) {
								Toast.makeText(CooperateActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
							}	
						}
					});
				}
		
			}
		});
	}
	/**
	 * 初始化View
	 */
	private void initView(){
		msubmit=(Button) findViewById(R.id.coop_submit);
		mname=(EditText) findViewById(R.id.coop_ed_name);
		maddress=(EditText) findViewById(R.id.coop_ed_site);
		mphone=(EditText) findViewById(R.id.coop_ed_mobile);
		mscheme=(EditText) findViewById(R.id.coop_ed_scheme);
		mfile=(ImageView) findViewById(R.id.coop_img_jia);
		mback=(ImageView) findViewById(R.id.coop_img1);
		ll_imgs = (LinearLayout) findViewById(R.id.linearLayout5);
		l_submit=(LinearLayout) findViewById(R.id.linearLayout6);
		// Both views also route to onClick below; for coop_img_jia the listener set later in
		// onCreate replaces this one.
		findViewById(R.id.coop_img_jia).setOnClickListener(this);
		findViewById(R.id.coop_img1).setOnClickListener(this);
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			// The back image closes the screen without sending anything.
			case R.id.coop_img1:
				this.finish();
				break;
	
			default:
				break;
			}
	}
	
	/**
	 * 弹出相机对话框的按钮事件
	 */
	private void showCustomAlertDialog() {
		// Shown first, then its window is restyled: anchored bottom-left, 70% opaque, full size,
		// and filled with R.layout.dialog, whose three buttons are wired below.
		final AlertDialog alertDialog = new AlertDialog.Builder(CooperateActivity.this).create();
		alertDialog.show();
		
		Window win = alertDialog.getWindow();
		LayoutParams lp = win.getAttributes();
		win.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		lp.alpha = 0.7f;
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.MATCH_PARENT;
		win.setAttributes(lp);
		win.setContentView(R.layout.dialog);
		// 取消按钮
		Button cancelBtn = (Button) win.findViewById(R.id.camera_cancel);
		cancelBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				alertDialog.cancel();
			}
		});
		// 相册按钮
		Button camera_phone = (Button) win.findViewById(R.id.camera_phone);
		// Neither picker button dismisses the dialog, so it is still open when the picker returns.
		camera_phone.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				systemPhoto();
			}
		});
		//相机按钮
		Button camera_camera = (Button) win.findViewById(R.id.camera_camera);
		camera_camera.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				cameraPhoto();
			}
		});


	}

	/**
	 * Used by onActivityResult to tell a gallery pick from a camera shot.
	 */
	private final int SYS_INTENT_REQUEST = 0XFF01;//系统相册请求码
	private final int CAMERA_INTENT_REQUEST = 0XFF02;//相机拍照请求码
	/**
	 * 系统相册
	 */
	private void systemPhoto() {

		Intent i = new Intent();
		i.setType("image/*");
		// Lets the user pick any image; the chosen Uri comes back in onActivityResult under
		// SYS_INTENT_REQUEST.
		i.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(i, SYS_INTENT_REQUEST);

		
	}
	/**
	 * 系统相机
	 */
	private void cameraPhoto() {
		// 激活相机
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) // 存在sd卡
		{
			
			// No EXTRA_OUTPUT is given, so the camera returns only a small bitmap in the result
			// extras under "data", which cameraCamera reads.
			Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); 
			
			startActivityForResult(i, CAMERA_INTENT_REQUEST);
		} else // 无sd卡
		{
			Toast.makeText(this, "SD卡不可用！", Toast.LENGTH_SHORT).show();
		} 

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 相册选择回来的
		if (requestCode == SYS_INTENT_REQUEST && resultCode == RESULT_OK && data != null) {
			try {
				// 相册返回后，获取相 图片的路径
				Uri uri = data.getData();
				ContentResolver cr = this.getContentResolver();
				Cursor cursor = cr.query(uri, null, null, null, null);
				
				cursor.moveToFirst();
				// The second column of the first row is taken as the image's file path.
				String imageFilePath = cursor.getString(1);
				System.out.println("File path is----->" + imageFilePath);
				// Two streams read the same file: fis is decoded and closed here, while in stays
				// open for the upload.
				FileInputStream fis = new FileInputStream(imageFilePath);
				// 为了上传图片
				in = new FileInputStream(imageFilePath);
				bitmap = BitmapFactory.decodeStream(fis);
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				System.out.println("压缩前的宽高----> width: " + width + " height:" + height);
				
				// false means the thumbnail is not rotated.
				showImgs(bitmap,false); 
				

				fis.close();
				cursor.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// 相机拍出来的照片
		else if (requestCode == CAMERA_INTENT_REQUEST && resultCode == RESULT_OK && data != null) {
			
			cameraCamera(data);
		}

		
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 图片压缩
	 * @param bitmap
	 * @param isSysUp
	 */
	private Bitmap compressionBigBitmap(Bitmap bitmap, boolean isSysUp) {
		// Only bitmaps wider than 80 pixels are scaled; narrower ones come back unchanged and
		// unrotated. Example: a 400x300 shot gives a scale of 0.2. With rotation it turns to
		// 300x400 and ends as 60x80. Without rotation it ends as 80x60.
		if (bitmap.getWidth() > 80) {
			float scaleValue = 80f / bitmap.getWidth();
			System.out.println("缩放比例---->" + scaleValue);
			Matrix matrix = new Matrix();
			if (isSysUp) {
				matrix.setRotate(90);
			}
			matrix.postScale(scaleValue, scaleValue);
			// Filtering is on, so the downscaled thumbnail is smoothed.
			Bitmap destBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			int widthTemp = destBitmap.getWidth();
			int heightTemp = destBitmap.getHeight();
			Log.i("demo.user", "压缩后的宽高----> width: " + heightTemp + " height:" + widthTemp);
			bitmap = destBitmap;

		}
		return bitmap;
	}
	/**
	 * 相机拍摄的图片
	 * @param data
	 */
	private void cameraCamera(Intent data) {
		// 获取当期系统时间，将当期系统时间作为图片名称
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS"); // 用于保存图片
		// The name is a 17-digit timestamp down to milliseconds plus .jpg, so two shots taken in
		// separate milliseconds get distinct names.
		String name = formatter.format(System.currentTimeMillis()) + ".jpg";
		Log.i("demo.user", "image name:" + name);
		Toast.makeText(this, name, Toast.LENGTH_LONG).show();
		// The small bitmap the camera put in the extras.
		Bitmap bitmap = (Bitmap) data.getExtras().get("data");
		// 将拍照得到的图片保存到sd卡
		// 文件路径，和文件名、文件格式
		FileOutputStream fos = null;
		path = Environment.getExternalStorageDirectory().getPath(); // 保存路径
		File file = new File(path + "/myImage/");
		// Creates the myImage folder under external storage on first use.
		if (!file.exists() && !file.isDirectory()) {
			file.mkdirs();
		}
		fileName = file.getPath() + "/" + name;
		try {
			// in is opened on the same file right after fos creates it, before compress writes the
			// JPEG data into it.
			fos = new FileOutputStream(fileName);
			// 为了上传图片
			in = new FileInputStream(fileName);

			// Quality 100, the highest JPEG setting.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// 文件无法创建时不显示图片
			if (fos == null) {
				return;
			}

		} finally {
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		// true rotates the thumbnail by 90 degrees.
		showImgs(bitmap,true);
		
	}
	
	/**
	 * 显示压缩后的图片
	 * @param bitmap
	 * @param isSysUp
	 */
	private void showImgs(Bitmap bitmap, boolean isSysUp){
		//获得linearlayout子空间个数，多于3张不允许继续添加
		if(ll_imgs.getChildCount() > 3){
			Toast.makeText(this, "最多上传三张图片，可点击删除已选择的图片!",Toast.LENGTH_SHORT).show();
			return;
		}
		Bitmap _bitmap = compressionBigBitmap(bitmap,isSysUp);
		final ImageView im = new ImageView(this);
		
		//控制ImageView显示样式
		im.setPadding(10, 0, 0, 0);
		
		im.setImageBitmap(_bitmap);
		ll_imgs.addView(im);
		
		//给ImageView注册事件
		im.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Recycling is skipped when the bitmap was already recycled. Removing the view
				// frees a slot under the limit above.
				BitmapDrawable bitmapDrawable = (BitmapDrawable) im.getDrawable();
				if (bitmapDrawable != null && !bitmapDrawable.getBitmap().isRecycled()) {
					bitmapDrawable.getBitmap().recycle();
				}
				ll_imgs.removeView(im);
			}
		});
	}
	
	
}
