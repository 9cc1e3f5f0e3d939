/*
 * Shows one text field of the enrollment form, with a label, an input box and a status icon.
 * bindData attaches the parameter: its key picks the validation rule, and its name fills the label
 * and hint. validate checks the trimmed text against that rule, optionally toasts the reason, and
 * marks the icon. getValue pairs the parameter key with the trimmed text.
 */
package com.garvira.marathon.events.enroll.inputinfo.widget;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvira.marathon.R;
import com.garvira.marathon.common.utils.ValidateUtils;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollParamBean;
import com.cyravia.base.utils.ToastUtils;

/**
 * Description: <报名表单>
 */
public class EnrollEditTextView extends RelativeLayout implements EnrollInputView {

    private View rootView;
    @Bind(R.id.down_divider)
    View mDownDivider;
    @Bind(R.id.form_label)
    TextView mFormLabel;
    @Bind(R.id.input_edit_text)
    EditText mInputEdit;
    @Bind(R.id.up_divider)
    View mUpDivider;
    @Bind(R.id.status_img)
    ImageView mStatusImg;
    public EnrollEditTextView(Context context) {
        super(context);
        initView(context);
    }

    public EnrollEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EnrollEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Sets the raw text without trimming or validating. A check happens only when validate is
     * called.
     */
    public EnrollInputView setValue(String value) {
        if (null != mInputEdit) {
            mInputEdit.setText(value);
        }
        return this;
    }

    private void showToastIf(boolean condition, String content) {
        if (condition) {
            ToastUtils.showToast(content);
        }
    }

    private EnrollParamBean paramBean;

    public void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_enroll_edit_text, this);

        ButterKnife.bind(this, rootView);

    }

    @Override
    public void bindData(EnrollParamBean data, int position) {
        this.paramBean = data;
        if (position != 0) {
            // Rows after the first take their bottom divider out of the layout entirely (GONE).
            mDownDivider.setVisibility(GONE);
        }
        if (null != paramBean) {
            mFormLabel.setText(paramBean.getName());
            mInputEdit.setHint("请输入" + paramBean.getName());
        }
    }

    /**
     * Returns false without a toast when no parameter is bound. The text is trimmed first, so
     * input of only spaces counts as empty. For example, key "mobileNum" with "  " shows the
     * empty-number message, while "abc" shows the wrong-number message.
     */
    @Override
    public boolean validate(boolean showToast) {
        boolean validate = false;
        if (null != paramBean) {
            String value = mInputEdit.getText().toString().trim();
            switch (paramBean.getKey()) {
                case "name":
                    if (!TextUtils.isEmpty(value)) {
                        // Names are rejected only for containing digits; no other characters are
                        // checked here.
                        if (ValidateUtils.hasDigit(value)) {
                            showToastIf(showToast, "姓名中不能包含数字！");
                        } else {
                            validate = true;
                        }
                    } else {
                        showToastIf(showToast, "姓名不能为空！");
                    }
                    break;
                case "mobileNum":
                    if (!TextUtils.isEmpty(value)) {
                        if (ValidateUtils.isMobile(value)) {
                            validate = true;
                        } else {
                            showToastIf(showToast, "手机号码输入有误！");
                        }
                    } else {
                        showToastIf(showToast, "手机号不能为空！");
                    }
                    break;
                case "email":
                    if (!TextUtils.isEmpty(value)) {
                        if (ValidateUtils.isEmail(value)) {
                            validate = true;
                        } else {
                            showToastIf(showToast, "邮箱输入有误！");
                        }
                    } else {
                        showToastIf(showToast, "邮箱不能为空！");
                    }
                    break;
                case "emergencyContact":
                    if (!TextUtils.isEmpty(value)) {
                        if (ValidateUtils.hasDigit(value)) {
                            showToastIf(showToast, "紧急联系人中不能包含数字！");
                        } else {
                            validate = true;
                        }
                    } else {
                        showToastIf(showToast, "紧急联系人不能为空！");
                    }
                    break;
                case "emergencyPhone":
                    if (!TextUtils.isEmpty(value)) {
                        if (ValidateUtils.isMobile(value)) {
                            validate = true;
                        } else {
                            showToastIf(showToast, "紧急联系人号码输入有误！");
                        }
                    } else {
                        showToastIf(showToast, "手机号不能为空！");
                    }
                    break;
                case "cardId":
                    if (!TextUtils.isEmpty(value)) {
                        // Only when the parameter's name is "身份证" is the number checked by
                        // ValidateUtils.isIdCard. Any other card name accepts any non-empty text.
                        if (TextUtils.equals(paramBean.getName(), "身份证")) {
                            if (ValidateUtils.isIdCard(value)) {
                                validate = true;
                            } else {
                                showToastIf(showToast, "身份证号输入有误");
                            }
                        } else {
                            validate = true;
                        }
                    } else {
                        showToastIf(showToast, "证件号不能为空!");
                    }
                    break;
                default:
                    // Keys without a specific rule only need non-empty text, and the message names
                    // the parameter.
                    if (!TextUtils.isEmpty(value)) {
                        validate = true;
                    } else {
                        showToastIf(showToast, paramBean.getName() + "不能为空!");
                    }
                    break;
            }
        }
        // The status is updated on every call, even when showToast is false, so a silent check
        // still marks the icon.
        updateStatus(validate);
        return validate;
    }

    /**
     * The icon becomes visible after the first check. Its activated state is true when that check
     * failed.
     */
    @Override
    public void updateStatus(boolean val) {
        mStatusImg.setVisibility(VISIBLE);
        mStatusImg.setActivated(!val);
    }

    @Override
    public EnrollParamBean getData() {
        return paramBean;
    }

    @Override
    public Pair<String, String> getValue() {
        // Reads the current trimmed text at each call, paired with the bound parameter's key.
        return new Pair<>(paramBean.getKey(), mInputEdit.getText().toString().trim());
    }
}
