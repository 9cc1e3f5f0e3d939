/*
 * Centered confirm dialog whose texts come from a ConfirmDialogEntity passed under "data" in the
 * arguments. After ButterKnife binds the views in onViewCreated, initLayout copies the four texts
 * in, and onStart sizes the window to 80% of screen width. Button taps call the listener set
 * through setOnConfirmListener and then dismiss.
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
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvira.marathon.R;
import com.garvira.marathon.common.entities.ConfirmDialogEntity;
import com.garvira.marathon.common.utils.DensityUtils;

/**
 * Description: 确认框
 */
public class PPConfirmDialogFragment extends DialogFragment {

    /**
     * Left package-private so the generated ViewBinder in this package can assign the views
     * directly.
     */
    @Bind(R.id.title_view)
    TextView mTitleView;
    @Bind(R.id.message_view)
    TextView mMsgView;
    @Bind(R.id.ensure_btn)
    Button mEnsureBtn;
    @Bind(R.id.cancel_btn)
    Button mCancelBtn;

    public interface OnConfirmListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Set through setOnConfirmListener after construction; unlike the entity, it is not put in the
     * arguments bundle.
     */
    private OnConfirmListener onConfirmListener;

    public static PPConfirmDialogFragment getInstance(ConfirmDialogEntity  data) {
        PPConfirmDialogFragment fragment = new PPConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_ppconfirm_dialog, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(PPConfirmDialogFragment.this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        // Width is 80% of the screen width truncated to int, e.g. a 1080 px wide screen gives 864
        // px; height wraps the content.
        window.setLayout((int) (0.8f * DensityUtils.getScreenWidth(getActivity())), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // An outside touch closes the dialog without calling either listener method.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(PPConfirmDialogFragment.this, view);
        initLayout();
    }

    private void initLayout() {
        // If the entity is null, the layout's own default texts remain on all four views.
        ConfirmDialogEntity entity = (ConfirmDialogEntity) getArguments().getSerializable("data");
        if (entity != null) {
            mTitleView.setText(entity.getTitle());
            mMsgView.setText(entity.getMessage());
            mEnsureBtn.setText(entity.getEnsureText());
            mCancelBtn.setText(entity.getCancelText());
        }
    }

    /**
     * 取消按钮
     */
    @NonNull
    @OnClick(R.id.cancel_btn)
    public void cancel() {
        // With no listener set, tapping cancel neither notifies anyone nor dismisses, so the
        // dialog stays open.
        if (onConfirmListener != null) {
            onConfirmListener.onCancel();
            dismiss();
        }
    }

    /**
     * 确定按钮
     */
    @NonNull
    @OnClick(R.id.ensure_btn)
    public void ensure() {
        if (onConfirmListener != null) {
            // The listener runs before dismiss, while the dialog is still showing.
            onConfirmListener.onConfirm();
            dismiss();
        }
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }
}
