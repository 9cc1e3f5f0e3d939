/*
 * Shows a business-cooperation form with company, address, phone and content fields plus a few
 * picked images, and submits it through the presenter. Tapping add starts a multi-image selector.
 * Its result, in onActivityResult, replaces pathList and rebuilds the thumbnail row in
 * myWrilayoutCooperate; tapping a thumbnail drops it from both. Submit checks the four fields and
 * copies them into member fields. It then either sends the form at once with an empty image
 * string, or first asks the presenter to upload pathList. upLoadMuti turns the uploaded names into
 * a comma-separated URL list and sends the form with the stored fields; onLoadSuccess closes the
 * screen.
 */
package com.garvira.marathon.find.consults;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garvira.marathon.R;
import com.garvira.marathon.common.utils.DensityUtils;
import com.garvira.marathon.common.utils.ImageSelectorHelper;
import com.garvira.marathon.find.consults.mvp.CooperateContract;
import com.garvira.marathon.find.consults.mvp.CooperateModel;
import com.garvira.marathon.find.consults.mvp.CooperatePresenter;
import com.garvira.marathon.mine.settings.widget.MyWrilayout;
import com.cyravia.base.utils.ToastUtils;
import com.cyravia.base.mvp.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 商务合作
 */
public class CooperateActivity extends BaseActivity<CooperatePresenter, CooperateModel>
        implements CooperateContract.View {
    /**
     * Paths of the currently chosen images. Each selector result replaces it, tapping a thumbnail
     * shrinks it, and on submit it decides whether an upload happens first.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    /**
     * This code, SYS_INTENT_REQUEST and CAMERA_INTENT_REQUEST are distinct, so onActivityResult
     * can route each result to its own branch.
     */
    private static final int REQUEST_MODIFY_IMAGE = 446;

    @Bind(R.id.coop_tv1)
    TextView coopTv1;
    @Bind(R.id.imageView_back_cooperate)
    ImageView imageViewBackCooperate;
    @Bind(R.id.rl_coop)
    RelativeLayout rlCoop;
    @Bind(R.id.coop_tv2)
    TextView coopTv2;
    @Bind(R.id.editText_company_cooperate)
    EditText editTextCompanyCooperate;
    @Bind(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @Bind(R.id.coop_tv3)
    TextView coopTv3;
    @Bind(R.id.editText_address_cooperate)
    EditText editTextAddressCooperate;
    @Bind(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @Bind(R.id.coop_tv4)
    TextView coopTv4;
    @Bind(R.id.editText_phone_cooperate)
    EditText editTextPhoneCooperate;
    @Bind(R.id.linearLayout3)
    LinearLayout linearLayout3;
    @Bind(R.id.coop_tv5)
    TextView coopTv5;
    @Bind(R.id.editText_content_cooperate)
    EditText editTextContentCooperate;
    @Bind(R.id.linearLayout4)
    LinearLayout linearLayout4;
    @Bind(R.id.coop_tv6)
    TextView coopTv6;
    @Bind(R.id.imageView_add_cooperate)
    ImageView imageViewAddCooperate;
    @Bind(R.id.myWrilayout_cooperate)
    MyWrilayout myWrilayoutCooperate;
    @Bind(R.id.btn_submit_cooperate)
    Button btnSubmitCooperate;
    @Bind(R.id.linearLayout6)
    LinearLayout linearLayout6;

    private final int SYS_INTENT_REQUEST = 0xff01;
    private final int CAMERA_INTENT_REQUEST = 0xff02;

    /**
     * Set by the gallery branch of onActivityResult to the decoded picture; path, in and fileName
     * are set by cameraCamera.
     */
    private Bitmap bitmap;
    String path;
    FileInputStream in;
    String fileName;

    /**
     * Form values live in fields rather than locals because, on the upload path, upLoadMuti sends
     * them later, after the pictures are uploaded.
     */
    String company;
    String address;
    String phone;
    String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cooperate;
    }

    @Override
    protected void initPresenter() {
        // Links this activity as the view and mModel as the model to the inherited presenter. The
        // click handler and upLoadMuti only call mPresenter when it is non-null.
        mPresenter.attachViewAndModel(this, mModel);
    }

    @Override
    protected void initView() {
        myWrilayoutCooperate.setGrivate(1);
        // dp2px turns 10 dp into pixels for the current screen density, so thumbnail spacing looks
        // the same across devices.
        myWrilayoutCooperate.setHorizontal_Space(DensityUtils.dp2px(this, 10));
    }

    @Override
    protected void initWindow() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showLoading(String title) {
    }

    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @OnClick({R.id.imageView_back_cooperate, R.id.imageView_add_cooperate, R.id.btn_submit_cooperate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_back_cooperate://返回按钮
                finish();
                break;
            case R.id.imageView_add_cooperate:
                // The add image itself is a child of myWrilayoutCooperate, so four children means
                // three thumbnails plus the add button. At that count the selector is not opened.
                if (myWrilayoutCooperate.getChildCount() >= 4) {
                    ToastUtils.showShort("最多只能选择三张图片哦，可单击删除图片");
                    return;
                }

                // Slots left for the selector, counting the add button as a child. With only the
                // add button present this is 4 - 1 = 3; with two thumbnails it is 4 - 3 = 1.
                int remainsize = 4 - myWrilayoutCooperate.getChildCount();

                ImageSelectorHelper.startSelector(CooperateActivity.this, pathList, REQUEST_MODIFY_IMAGE, remainsize);
                break;
            case R.id.btn_submit_cooperate:
                // Fields are checked in screen order, and only the first empty one gets a toast.
                // Whitespace-only text passes, because TextUtils.isEmpty checks length only.
                if (TextUtils.isEmpty(editTextCompanyCooperate.getText().toString())) {
                    ToastUtils.showShort("请填写公司");
                    return;
                }
                if (TextUtils.isEmpty(editTextAddressCooperate.getText().toString())) {
                    ToastUtils.showShort("请填写地址");
                    return;
                }
                if (TextUtils.isEmpty(editTextPhoneCooperate.getText().toString())) {
                    ToastUtils.showShort("请填写联系方式");
                    return;
                }
                if (TextUtils.isEmpty(editTextContentCooperate.getText().toString())) {
                    ToastUtils.showShort("请填写内容文案");
                    return;
                }

                company = editTextCompanyCooperate.getText().toString();
                address = editTextAddressCooperate.getText().toString();
                phone = editTextPhoneCooperate.getText().toString();
                content = editTextContentCooperate.getText().toString();

                if (mPresenter != null) {
                    // Without images, the form goes straight to loadCooperate with an empty image
                    // string. Otherwise uploadPictures runs first, and the form is sent from
                    // upLoadMuti once it is called with the uploaded names.
                    if (pathList == null || pathList.size() == 0) {
                        mPresenter.loadCooperate(company, address, phone, content, "", 1);
                    } else {
                        mPresenter.uploadPictures(pathList);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery branch: the picked URI is queried and its second column is read as a file path.
        // That file is decoded into the bitmap field; only file and IO exceptions are caught and
        // printed.
        if (requestCode == SYS_INTENT_REQUEST && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String filePath = null;
            try {
                Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
                cursor.moveToFirst();
                filePath = cursor.getString(1);
                System.out.println("File path is----->" + filePath);

                FileInputStream in = new FileInputStream(filePath);

                bitmap = BitmapFactory.decodeStream(in);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                System.out.println("压缩前的宽高----> width: " + width + " height:" + height);

                in.close();
                cursor.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == CAMERA_INTENT_REQUEST && resultCode == RESULT_OK && null != data) {
            // Camera branch: cameraCamera writes the bitmap that the camera returned in the intent
            // extras to a file.
            cameraCamera(data);
        } else if (requestCode == REQUEST_MODIFY_IMAGE) {
            if (data == null) {
                return;
            }
            pathList = data.getStringArrayListExtra("select_result");
            // The result holds the whole selection, so the thumbnails shown so far are removed
            // before it is drawn again; the add button stays.
            for (int j = myWrilayoutCooperate.getChildCount() - 1; j >= 0; j--) {
                if (myWrilayoutCooperate.getChildAt(j) != imageViewAddCooperate) {
                    myWrilayoutCooperate.removeViewAt(j);
                }
            }
            if (pathList == null || pathList.size() == 0) {
                return;
            }
            // Each path becomes a 60 dp square thumbnail, loaded by Glide with centerCrop.
            // Inserting at index 0 keeps the add image last and reverses the order, so paths [a,
            // b] give the children b, a, add.
            for (int i = 0; i < pathList.size(); i++) {
                final ImageView imageView = new ImageView(this);
                final String imagePath = pathList.get(i);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a thumbnail removes the view and its path, so a removed image
                        // is not uploaded on submit.
                        if (pathList != null) {
                            pathList.remove(imagePath);
                        }
                        myWrilayoutCooperate.removeView(imageView);
                    }
                });
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dp2px(this, 60)
                        , DensityUtils.dp2px(this, 60));
                imageView.setLayoutParams(params);
                Glide.with(CooperateActivity.this).load(Uri.fromFile(new File(pathList.get(i)))).centerCrop().into(imageView);
                myWrilayoutCooperate.addView(imageView, 0);
            }
        }
        // Forwarded to the superclass for every request code that reaches this line.
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void cameraCamera(Intent data) {
        // The name is the current time down to the millisecond plus .jpg, so captures made in
        // different milliseconds get different file names.
        String name = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(System.currentTimeMillis()) + ".jpg";
        Log.i("zhiwei.zhao", "image name:" + name);
        Toast.makeText(this, name, Toast.LENGTH_LONG).show();
        // The picture comes from the "data" extra, which the camera fills with a small bitmap when
        // no output URI is given, as is the case for the intent built in cameraPhoto.
        Bitmap bm = (Bitmap) data.getExtras().get("data");
        path = Environment.getExternalStorageDirectory().getPath();

        File appDir = new File(path + "/myImage/");
        // The myImage folder under the external storage root is created only when it does not
        // already exist.
        if (!appDir.exists() && !appDir.isDirectory()) {
            appDir.mkdirs();
        }
        fileName = appDir.getPath() + "/" + name;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileName);
            in = new FileInputStream(fileName);
            // JPEG at quality 100 keeps the most detail. The finally block flushes and closes out
            // whenever it was opened.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out); // 把数据写入文件
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * 系统相册
     */
    private void systemPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(intent, SYS_INTENT_REQUEST);
    }

    /**
     * 相机照相
     */
    private void cameraPhoto() {
        String status = Environment.getExternalStorageState();
        // The capture starts only while external storage is mounted, since cameraCamera saves the
        // picture there; otherwise a toast is shown.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            //启动系统相机
            Intent openCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(openCamera, CAMERA_INTENT_REQUEST);

        } else {
            Toast.makeText(this, "SD卡不可用！", Toast.LENGTH_SHORT).show();
        }
    }

    private void showCustomAlertDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口从哪个地方弹出
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);  //在布局底部，左边弹出窗口（居中上下左右都有 Gravity.CENTER）
        // The dialog window fills the screen, anchored bottom-left, at 70 percent opacity.
        lp.alpha = 0.7f;   //透明度
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        //设置显示内容，并监听点击处理事件
        window.setContentView(R.layout.dialog);
        // Variable names do not match the ids. By id, camera_cancel cancels the dialog,
        // camera_phone opens the gallery and camera_camera starts the camera.
        Button btn_camera = (Button) window.findViewById(R.id.camera_cancel);
        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        Button btn_select = (Button) window.findViewById(R.id.camera_phone);
        btn_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                systemPhoto();
            }
        });

        Button btn_cancel = (Button) window.findViewById(R.id.camera_camera);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraPhoto();
            }
        });
    }

    private Bitmap compressionBigBitmap(Bitmap bitmap, boolean goodPhoto) {
        //进行图片的压缩处理
        if (bitmap.getWidth() > 80) {
            // Scales the width to 80 px and keeps the aspect ratio. A 400 x 300 bitmap gets
            // scaleSize 0.2 and becomes 80 x 60; with goodPhoto the 90 degree rotation is applied
            // first, giving 60 x 80. Bitmaps 80 px wide or narrower are returned unchanged.
            float scaleSize = 80 / (float) bitmap.getWidth();
            System.out.println("缩放比例---->" + scaleSize);
            Matrix matrix = new Matrix();
            //如果是拍照的图片需要Matrix处理旋转90度
            if (goodPhoto) {
                matrix.setRotate(90);
            }
            matrix.postScale(scaleSize, scaleSize);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Log.i("zhiwei.zhao", "压缩后的宽高----> width: " + height + " height:" + width);
        }
        return bitmap;
    }

    @Override
    public void onLoadSuccess() {
        ToastUtils.showShort("提交成功");
        // Closing right after the success toast means the screen cannot send the same form again.
        finish();
    }

    @Override
    public void upLoadMuti(List<String> pathSucList) {
        // Builds a comma-separated list in which each name is prefixed by a fixed image-host URL.
        // Names [a.jpg, b.jpg] give prefix+a.jpg,prefix+b.jpg with no trailing comma; a null or
        // empty list gives an empty string.
        StringBuilder sb = new StringBuilder();
        if (pathSucList != null && pathSucList.size() > 0) {
            for (int i = 0; i < pathSucList.size(); i++) {
                if (i != pathSucList.size() - 1)
                    sb.append("http://image-bucket.example/" + pathSucList.get(i) + ",");
                else if (i == pathSucList.size() - 1)
                    sb.append("http://image-bucket.example/" + pathSucList.get(i));
            }

        }

        Log.e("path", sb.toString());
        if (mPresenter != null) {
            // Sends the form with the values saved by the submit click, so those fields must be
            // set before uploadPictures is called.
            mPresenter.loadCooperate(company, address, phone, content, sb.toString(), 1);
        }

    }
}
