/*
 * Runs a feedback screen where the user types advice, attaches pictures and submits both through
 * the presenter. Tapping the add button opens an image selector with the current pathList. The
 * selector's result arrives in onActivityResult, which replaces pathList and rebuilds the 60 dp
 * thumbnails in feedbackRl3; tapping a thumbnail deletes both the view and its path. Submit sends
 * the text at once when no path is selected; otherwise it uploads the images first, and
 * upLoadImgsSuccess joins the returned names into one comma-separated string and sends it with the
 * text. Gallery and camera requests, started from a bottom dialog, are handled in the same
 * onActivityResult.
 */
package com.garvira.marathon.mine.settings;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garvira.marathon.R;
import com.garvira.marathon.common.utils.DensityUtils;
import com.garvira.marathon.common.utils.ImageSelectorHelper;
import com.garvira.marathon.mine.settings.mvp.FeedBackContract;
import com.garvira.marathon.mine.settings.mvp.FeedBackModel;
import com.garvira.marathon.mine.settings.mvp.FeedBackPresenter;
import com.garvira.marathon.mine.settings.widget.MyWrilayout;
import com.cyravia.base.util.ToastUtils;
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
 * 反馈页面
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter, FeedBackModel> implements FeedBackContract.View {


    @Bind(R.id.feedback_title)
    TextView feedbackTitle;
    @Bind(R.id.feedback_back)
    ImageView feedbackBack;
    @Bind(R.id.feedback_rl1)
    RelativeLayout feedbackRl1;
    @Bind(R.id.feedback_rl2)
    RelativeLayout feedbackRl2;
    @Bind(R.id.feedback_rl3)
    MyWrilayout feedbackRl3;
    @Bind(R.id.feedback_Editext)
    EditText feedbackEditext;
    @Bind(R.id.feedback_advice_textView)
    TextView feedbackAdviceTextView;
    @Bind(R.id.feedback_addPic)
    ImageView feedbackAddPic;
    @Bind(R.id.feedback_btn_submit)
    Button feedbackBtnSubmit;
    @Bind(R.id.feedback_textView_pic)
    TextView feedbackTextViewPic;

    /**
     * 系统相册code
     */
    private final int SYS_INTENT_REQUEST = 0xFF01;

    /**
     * 打开系统相机code
     */
    private final int CAMERA_INTENT_REQUEST = 0xFF02;

    /**
     * 选择图片code
     */
    private static final int REQUEST_MODIFY_IMAGE = 446;

    /**
     * Holds the last picture decoded from the gallery in onActivityResult; the camera path uses
     * its own local bitmap instead.
     */
    private Bitmap bitmap;
    /**
     * 路径
     */
    String path;
    /***
     * 文件名称
     */
    String fileName;
    /**
     * Passed unchanged as the last argument of every sendFeedback call.
     */
    private static final int SERVER_VERSION = 1;
    /**
     * Replaced by each selector result, shrunk when a thumbnail is tapped and passed back to the
     * selector; at submit it decides whether images are uploaded first. It becomes null when a
     * result carries no "select_result" list, and every reader checks for that.
     */
    private ArrayList<String> pathList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.feedback;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initPresenter() {
        // Attaching hands the presenter this activity as its FeedBackContract.View together with
        // the model.
        mPresenter.attachView(this, mModel);
    }

    @Override
    protected void initView() {
        // Passes 1 to setGrivate and sets a 10 dp horizontal spacing, converted to pixels for this
        // screen's density, on the container that holds the thumbnails.
        feedbackRl3.setGrivate(1);
        feedbackRl3.setHorizontal_Space(DensityUtils.dp2px(this, 10));
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * @param intent 此方法执行，相机操作
     * @see #cameraPhoto()
     */
    private void cameraCamera(Intent intent) {

        // 获取当前时间进而转换成字符串
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // format(Object) accepts the Long millisecond value; the pattern yields a 17-digit
        // timestamp down to the millisecond, so file names sort in capture order.
        String name = format.format(System.currentTimeMillis());

        String imgName = name + ".jpg";
        Log.i("feedback.dev", "image name:" + imgName);
        Toast.makeText(FeedBackActivity.this, imgName, Toast.LENGTH_LONG).show();
        // The capture intent was started without an output Uri, so the camera returns only a small
        // Bitmap in the "data" extra, and that bitmap is what gets saved.
        Bundle bundle = intent.getExtras();
        // 获取相机返回的数据，并转换为图片格式
        Bitmap bitmap = (Bitmap) bundle.get("data");
        // Overwrites the path field with the external storage root; pictures go to a myImage
        // folder under it, and mkdirs creates that folder and any missing parents.
        path = Environment.getExternalStorageDirectory().getPath();
        //定义SD卡上的路径
        File file = new File(path + "/myImage/");
        if (!file.exists() && !file.isDirectory()) {
            file.mkdirs();
        }
        // fileName keeps the full path of the latest shot, such as the storage root, then
        // /myImage/, then the timestamp plus .jpg.
        fileName = file.getPath() + "/" + imgName;

        FileOutputStream fileOutputStream = null;
        try {
            // Opening the stream creates or truncates the file; the bitmap is then written as JPEG
            // at quality 100, the highest setting.
            fileOutputStream = new FileOutputStream(fileName);
            //将照片数据通过输出流保存到SD卡中
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // 文件未能创建时直接返回，不显示图片
            if (fileOutputStream == null) {
                return;
            }
            try {
                // The finally block runs whether or not compress succeeded, so the stream is
                // flushed and closed in both cases.
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        showImgs(bitmap, true);
    }

    /**
     * 相机拍照[调用相机]
     *
     * @see #showCustomAlertDialog()
     */
    private void cameraPhoto() {

        String state = Environment.getExternalStorageState();
        // The capture is launched only while external storage is mounted, because the result
        // handler writes the picture there.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            //存在
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The photo comes back in onActivityResult under CAMERA_INTENT_REQUEST.
            startActivityForResult(intent, CAMERA_INTENT_REQUEST);
        } else {
            //不存在
            Toast.makeText(FeedBackActivity.this, "SD卡不可用！", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * 宽度超过80时按比例缩放到宽80，拍照图片先旋转90度
     */
    private Bitmap compressionBigBitmap(Bitmap bitmap, boolean isCamera) {
        // A width of 80 or less returns the input untouched, with no rotation even for camera
        // images.
        if (bitmap.getWidth() > 80) {
            float cale = (float) 80 / bitmap.getWidth();
            System.out.println("缩放比例---->" + cale);
            Matrix matrix = new Matrix();
            if (isCamera) {
                matrix.setRotate(90);
            }
            // The scale is applied after the rotation, so 80 stays along the original width. A
            // 400×300 camera image is rotated to 300×400 and scaled by 0.2 to 60×80, while a
            // 400×300 gallery image becomes 80×60.
            matrix.postScale(cale, cale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            int i = bitmap.getWidth();
            Log.i("feedback.dev", "压缩后的宽高----> width: " + bitmap.getHeight()
                    + " height:" + i);
        }

        return bitmap;
    }

    private void showCustomAlertDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The content is set only after show(), because AlertDialog installs its own layout when
        // first shown, and that layout would replace a view set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Bottom-left gravity with match-parent width and height and alpha 0.7 makes the dialog
        // cover the screen semi-transparently.
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        attributes.alpha = 0.7f;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setContentView(R.layout.dialog);

        Button button_cancel = (Button) window
                .findViewById(R.id.camera_cancel);
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        Button button_phone = (Button) window
                .findViewById(R.id.camera_phone);
        button_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                systemPhoto();
            }
        });
        Button button_camera = (Button) window
                .findViewById(R.id.camera_camera);
        button_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraPhoto();
            }
        });
    }

    private void showImgs(final Bitmap bitmap, final boolean isCamera) {
    }

    /**
     * 打开系统相册
     *
     * @see #showCustomAlertDialog()
     */

    private void systemPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, SYS_INTENT_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        if (requestCode == SYS_INTENT_REQUEST && resultCode == RESULT_OK
                && data != null) {
            try {
                Uri uri = data.getData();
                ContentResolver cr = this.getContentResolver();
                // The Uri is queried with no projection, and column index 1 of the first row is
                // read as a file path. The local path shadows the field, so the field keeps its
                // value.
                Cursor cursor = cr.query(uri, null, null, null, null);
                cursor.moveToFirst();
                String path = cursor.getString(1);
                System.out.println("File path is----->" + path);
                FileInputStream fileInputStream = new FileInputStream(path);
                // The decoded bitmap is kept in the field; its width and height are only logged.
                bitmap = BitmapFactory.decodeStream(fileInputStream);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                System.out.println("压缩前的宽高----> width: " + width + " height:" + height);

                showImgs(bitmap, false);
                fileInputStream.close();
                cursor.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == CAMERA_INTENT_REQUEST && resultCode == RESULT_OK && data != null) {
            // The camera branch needs data as well, because the picture travels in its "data"
            // extra.
            cameraCamera(data);
        } else if (requestCode == REQUEST_MODIFY_IMAGE) {
            // This branch runs for any result code; only a missing Intent ends it here, leaving
            // the thumbnails and pathList as they were.
            if (data == null) return;
            //返回数据;
            pathList = data.getStringArrayListExtra("select_result");
            // The result holds the whole selection, so the thumbnails shown so far are removed
            // before it is drawn again; the add button stays.
            for (int j = feedbackRl3.getChildCount() - 1; j >= 0; j--) {
                // The comparison is by identity, so the add button survives wherever it sits among
                // the children.
                if (feedbackRl3.getChildAt(j) != feedbackAddPic) {
                    feedbackRl3.removeViewAt(j);
                }
            }
            // A null or empty selection leaves the container with no thumbnails, only the add
            // button if it is a child.
            if (pathList == null || pathList.size() == 0) {
                return;
            }
            // Each thumbnail is inserted at index 0, which reverses the order: for paths [a, b]
            // the container ends as b, a, then the views already there, such as the add button.
            for (int i = 0; i < pathList.size(); i++) {
                Log.e("path", pathList.get(i));
                // Each selected path gets its own 60 dp thumbnail. Tapping a thumbnail removes
                // the view and its path.
                final ImageView imageView = new ImageView(this);
                // imageView and imagePath are final copies captured by the listener, so each
                // thumbnail removes only its own view and path.
                final String imagePath = pathList.get(i);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        feedbackRl3.removeView(imageView);
                        if (pathList != null) {
                            // remove(Object) deletes the first equal string, so a path selected
                            // twice loses only one entry per tap.
                            pathList.remove(imagePath);
                        }
                    }
                });
                // 设置ImageView的布局 属性
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(this, 60), DensityUtils.dp2px(this, 60));
                // 给ImageView设置布局属性
                imageView.setLayoutParams(layoutParams);
                // 设置显示的图片的路径
                Glide.with(this).load(Uri.fromFile(new File(pathList.get(i)))).centerCrop().into(imageView);
                // 把ImageView放到流式布局中
                feedbackRl3.addView(imageView, 0);
            }

        }
        // super is reached for every result that gets past the early returns above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.feedback_back, R.id.feedback_addPic, R.id.feedback_btn_submit})
    public void onViewClicked(View view) {
        // The back, add and submit views all arrive here, so the view id decides what happens.
        switch (view.getId()) {
            case R.id.feedback_back:
                finish();
                break;
            case R.id.feedback_addPic:
                // Every child of feedbackRl3 is counted; with the add button as one child, four
                // children means three thumbnails, which matches the toast.
                if (feedbackRl3.getChildCount() >= 4) {
                    ToastUtils.show("最多只能选择三张图片哦，可单击删除图片");
                    return;
                }
                // maxSize is the number of free slots: the add button plus one thumbnail gives 2
                // children and a maxSize of 2. The result comes back under REQUEST_MODIFY_IMAGE.
                int maxSize = 4 - feedbackRl3.getChildCount();
                ImageSelectorHelper.startSelector(this,
                        pathList,
                        REQUEST_MODIFY_IMAGE,
                        maxSize);
                break;
            case R.id.feedback_btn_submit:
                // Nothing is sent while mPresenter is null.
                if (null != mPresenter) {
                    // Without pictures the text goes out at once with an empty image string; with
                    // pictures it is sent later from upLoadImgsSuccess.
                    if (null == pathList || pathList.size() == 0) {
                        mPresenter.sendFeedback("", feedbackEditext.getText().toString(), SERVER_VERSION);
                    } else {
                        mPresenter.uploadImages(pathList);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void upLoadImgsSuccess(List<String> list) {
        // Each name gets the fixed prefix, and a comma goes between entries but not after the
        // last, so [a, b] becomes the prefix plus a, a comma, then the prefix plus b. A null or
        // empty list gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i != list.size() - 1) {
                    stringBuilder.append("http://image-bucket.example/" + list.get(i) + ",");
                } else if (i == list.size() - 1) {
                    stringBuilder.append("http://image-bucket.example/" + list.get(i));
                }
            }
        }
        Log.e("sb", stringBuilder.toString());
        // The text is read again at this point, so edits made while the images were uploading are
        // included.
        mPresenter.sendFeedback(stringBuilder.toString(), feedbackEditext.getText().toString(), SERVER_VERSION);
    }

    @Override
    public void upLoadToServerSuccess() {
        // After the success toast, finish closes the screen.
        ToastUtils.show("反馈成功");
        finish();
    }

    public void showLoading(String title) {

    }

    public void stopLoading() {

    }
}
