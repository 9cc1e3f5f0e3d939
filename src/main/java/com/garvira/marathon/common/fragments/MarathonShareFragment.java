/*
 * Bottom-sheet share dialog built with ButterKnife and ShareSDK. getInstance stores the share bean
 * in the arguments under "data", onCreate reads it back, onCreateView inflates a title-less
 * layout, onViewCreated binds clicks and onStart pins the window to the screen bottom at full
 * width. A tap on a share item maps the view id to a ShareType, converts the bean to
 * Platform.ShareParams and hands both to ShareHelper.share.
 */
package com.garvira.marathon.common.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.garvira.marathon.R;
import com.garvira.marathon.common.entities.MarathonSharebean;
import com.garvira.marathon.common.utils.ShareHelper;

/**
 * Description: 通用分享弹窗
 */

public class MarathonShareFragment extends DialogFragment {

    /**
     * Platform choice handed to ShareHelper.share together with the converted parameters.
     */
    public enum ShareType {
        QQ, QZONE, WECHAT, WECHAT_MOMMENTS, SINA
    }

    private MarathonSharebean mShareModel;

    /**
     * 转换model为分享需要的参数
     *
     * @param sharebean 参数model
     * @return 分享参数，sharebean为null时返回null
     */
    public static Platform.ShareParams convertModel2Params(MarathonSharebean sharebean) {

        Platform.ShareParams shareParams = new Platform.ShareParams();

        if (sharebean == null)
            return null;
        // The bean's subTitle becomes the share text and its icon becomes the image URL; the other
        // fields map by name.
        shareParams.setTitle(sharebean.title);
        shareParams.setText(sharebean.subTitle);
        shareParams.setImageUrl(sharebean.icon);
        shareParams.setUrl(sharebean.url);
        shareParams.setSite(sharebean.site);
        shareParams.setSiteUrl(sharebean.siteUrl);
        return shareParams;
    }

    /**
     * The bean travels in the arguments bundle so the fragment can be recreated with it; a null
     * bean is stored as null and later turns into null share params.
     */
    public static MarathonShareFragment getInstance(MarathonSharebean shareModel) {
        MarathonShareFragment fragment = new MarathonShareFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", shareModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment came from getInstance; with no arguments set, getArguments() is
        // null.
        mShareModel = (MarathonSharebean) getArguments().getSerializable("data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must run before the dialog gets its content view, which is why it sits
        // here before inflation rather than in onStart.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_marathon_share, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onViewCreated so listeners are dropped together with the view.
        ButterKnife.unbind(MarathonShareFragment.this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the dialog to the bottom center and uses the sheet animation; combined with
        // MATCH_PARENT width it spans the screen like a bottom sheet.
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        params.windowAnimations = R.style.sheetWindowAnimation;
        window.setAttributes(params);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fully transparent background removes the default dialog frame so only the inflated
        // layout is visible.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(MarathonShareFragment.this, view);
        initLayout();
    }

    private void initLayout() {
    }

    /**
     * 取消按钮点击事件
     */
    @NonNull
    @OnClick(R.id.cancel_btn)
    public void cancel() {
        // Unlike dismiss(), this does not throw if the activity has already saved its state.
        dismissAllowingStateLoss();
    }

    /**
     * 点击分享按钮
     *
     * @param view 点击view
     */
    @OnClick({R.id.item_layout_sina, R.id.item_layout_qq, R.id.item_layout_wechat, R.id.item_layout_wechat_momments, R.id.item_layout_qzone})
    public void onClickItem(View view) {
        // QQ is only a default; each of the five bound ids has its own case, so the default is
        // replaced for every tap routed here.
        ShareType type = ShareType.QQ;
        switch (view.getId()) {
            case R.id.item_layout_sina:
                type = ShareType.SINA;
                break;
            case R.id.item_layout_qq:
                type = ShareType.QQ;
                break;
            case R.id.item_layout_wechat:
                type = ShareType.WECHAT;
                break;
            case R.id.item_layout_wechat_momments:
                type = ShareType.WECHAT_MOMMENTS;
                break;
            case R.id.item_layout_qzone:
                type = ShareType.QZONE;
                break;
        }
        // The dialog stays open after sharing; only cancel or an outside touch closes it.
        ShareHelper.share(type, convertModel2Params(mShareModel));
    }
}
