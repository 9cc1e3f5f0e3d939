/*
 * Shows one image field of the enrollment form: a label, a flow of thumbnails, and an add button
 * kept as the container's last child. Images are tracked in an insertion-ordered map from key to
 * thumbnail. setValue and addImage fill it, removeImages takes entries out, and getValue joins the
 * keys with commas under the bound parameter's key. Clicks do not pick or remove images
 * themselves; they post an ImageEvent on the EventBus for InputUserInfoActivity.
 */
package com.garvira.marathon.events.enroll.inputinfo.widget;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garvira.marathon.R;
import com.garvira.marathon.common.core.oss.OSSImageProcessTool;
import com.garvira.marathon.common.utils.DensityUtils;
import com.garvira.marathon.common.view.FlowLayout;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollParamBean;
import com.garvira.marathon.events.enroll.inputinfo.activity.InputUserInfoActivity;
import com.cyravia.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: <添加自己所需图片>
 */
public class EnrollAddImageView extends RelativeLayout implements View.OnClickListener, EnrollInputView {

    private View rootView;
    /**
     * These pixel defaults are replaced in initView by 60dp and 12dp, converted for the screen
     * density.
     */
    private int imageSize = 56;
    private int imageSpacing = 12;
    /**
     * Insertion order is kept, so getSource and getValue list images in the order they were added.
     * The map is keyed by imgKey, which setValue makes equal to the URL.
     */
    private Map<String, ImageView> imageViews = new LinkedHashMap<>();
    @Bind(R.id.down_divider)
    View mDownDivider;
    @Bind(R.id.form_label)
    TextView mFormLabel;
    @Bind(R.id.up_divider)
    View mUpDivider;
    @Bind(R.id.img)
    ImageView mImage;
    @Bind(R.id.add_image_container)
    FlowLayout mAddImageContainer;

    public EnrollAddImageView(Context context) {
        super(context);
        initView(context);
    }

    public EnrollAddImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EnrollAddImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Finds the child by identity and removes the first match. A view that is not in the container
     * leaves it unchanged.
     */
    private void removeImage(ImageView imageView) {
        if (null != mAddImageContainer) {
            int childCount = mAddImageContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (mAddImageContainer.getChildAt(i) == imageView) {
                    mAddImageContainer.removeViewAt(i);
                    Log.e("EnrollAddImage", "删除的是Index:" + i);
                    break;
                }
            }
        }
    }

    /**
     * Splits a comma-separated list and adds each part with the same string as both URL and key,
     * the reverse of getValue. For example, "a.jpg,b.jpg" adds two thumbnails keyed a.jpg and
     * b.jpg. Empty parts are rejected by addImage with a toast.
     */
    public EnrollInputView setValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            String[] splits = value.split(",");
            for (String temp : splits) {
                addImage(temp, temp);
            }
        }
        return this;
    }

    private void showToastIf(boolean condition, String content) {
        if (condition) {
            ToastUtils.showToast(content);
        }
    }

    public void postPickEvent() {
        if (null != paramBean) {
            EventBus.getDefault().post(new ImageEvent(paramBean.getKey(), InputUserInfoActivity.class.getName(), InputUserInfoActivity.TYPE_ADD));
        }
    }

    private EnrollParamBean paramBean;
    private String defaultValue = "";

    public void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_enroll_add_img, this);

        ButterKnife.bind(this, rootView);

        mImage.setOnClickListener(this);

        imageSize = DensityUtils.dpToPx(context, 60.0F);
        imageSpacing = DensityUtils.dpToPx(context, 12.0F);
    }

    @Override
    public void bindData(EnrollParamBean data, int position) {
        this.paramBean = data;
        // Only the first row keeps its bottom divider. Later rows hide it but keep its space
        // (INVISIBLE), unlike EnrollEditTextView, which uses GONE.
        if (position != 0) {
            mDownDivider.setVisibility(INVISIBLE);
        }
        if (null != paramBean) {
            mFormLabel.setText(paramBean.getName());
        }
    }

    public void addImage(String imageUrl, String imgKey) {
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtils.showToast("添加的图片不能为空！");
            return;
        }
        // The duplicate test looks up imageUrl among the stored keys, which are imgKey values.
        // When called from setValue, both are the same string.
        if (imageViews.containsKey(imageUrl)) {
            ToastUtils.showToast("该图片已经添加！！！");
            return;
        }
        int childCount = mAddImageContainer.getChildCount();
        /** 创建一个imageview*/
        ImageView imageView = new ImageView(getContext());
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(imageSize, imageSize);
        layoutParams.setMargins(0, imageSpacing, imageSpacing, 0);
        imageView.setClickable(true);
        imageView.setOnClickListener(this);

        // Inserts the thumbnail just before the last child, which is the add button. With only the
        // button present, childCount 1 gives index 0. An index of -1 makes ViewGroup.addView
        // append.
        mAddImageContainer.addView(imageView, childCount - 1, layoutParams);//根据倒数第二个位置添加

        Glide.with(getContext()).load(OSSImageProcessTool.getSquareImg(50, imageUrl)).centerCrop().into
                (imageView);

        imageViews.put(imgKey, imageView);
        /** 把添加按钮移到最后*/
        mAddImageContainer.removeView(mImage);
        // Removing and re-adding the button keeps it last, so the next insertion at childCount - 1
        // lands in front of it.
        mAddImageContainer.addView(mImage);
        mImage.setClickable(true);
        mImage.setTag(imgKey);
    }

    /**
     * Removes each listed key that is present, from both the container and the map. Unknown keys
     * and a null or empty list are ignored.
     */
    public void removeImages(ArrayList<String> uris) {
        if (null != uris && uris.size() > 0) {
            for (String temp : uris) {
                if (imageViews.containsKey(temp)) {
                    removeImage(imageViews.get(temp));
                    imageViews.remove(temp);
                }
            }
        }
    }

    /**
     * Passes only when a parameter is bound and at least one image is tracked. A null parameter
     * fails without a toast.
     */
    @Override
    public boolean validate(boolean showToast) {
        boolean validate = false;
        if (null != paramBean) {
            if (imageViews.size() == 0) {
                showToastIf(showToast, "请上传" + paramBean.getName());
            } else {
                validate = true;
            }
        }
        updateStatus(validate);
        return validate;
    }

    @Override
    public void updateStatus(boolean val) {
    }

    @Override
    public EnrollParamBean getData() {
        return paramBean;
    }

    public ArrayList<String> getSource() {
        ArrayList<String> sources = new ArrayList<>();
        Set<Map.Entry<String, ImageView>> entries = imageViews.entrySet();
        if (null != entries && entries.size() > 0) {
            for (Map.Entry<String, ImageView> entry : entries) {
                sources.add(entry.getKey());
            }
        }
        return sources;
    }

    /**
     * Joins the keys with commas and no trailing separator; for example, keys a and b give "a,b".
     * With no images, the value is an empty string, and the pair's first element is the bound
     * parameter's key.
     */
    @Override
    public Pair<String, String> getValue() {
        Set<Map.Entry<String, ImageView>> entries = imageViews.entrySet();
        StringBuffer resultValue = new StringBuffer("");
        int index = 0;
        for (Map.Entry<String, ImageView> entry : entries) {
            if (index == 0) {
                resultValue.append(entry.getKey());
            } else {
                resultValue.append("," + entry.getKey());
            }
            index++;
        }
        return new Pair<>(paramBean.getKey(), resultValue.toString());
    }

    @Override
    public void onClick(View v) {
        // The add button (R.id.img) posts a TYPE_ADD event asking for a new picture. Any other
        // clicked view that has a tag posts TYPE_DELETE for the bound key.
        switch (v.getId()) {
            case R.id.img:
                /** 添加图片*/
                postPickEvent();
                break;
            default:
                if (null != v.getTag()) {
                    /** 查看大图*/
                    EventBus.getDefault().post(new ImageEvent(paramBean.getKey(), InputUserInfoActivity.class.getName(), InputUserInfoActivity.TYPE_DELETE));
                }
                break;
        }
    }

    public static class ImageEvent {
        /**
         * The first argument is stored in key and the third in action. Both callers here pass
         * InputUserInfoActivity's class name as className.
         */
        public ImageEvent(String action,String classoName, int actionType) {
            this.key = action;
            this.className = classoName;
            this.action = actionType;
        }

        public String key;
        /**
         * 1是查看大图
         * 2是添加图片
         */
        public int action;

        public String className;
    }
}
