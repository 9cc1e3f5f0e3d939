/*
 * A form row showing a label and a chosen value, where tapping the row opens a picker picked by
 * the parameter's key: a birthday date picker, an address picker, or a list picker built from the
 * bean's second list. bindData must run before a click, validate or getValue, since each reads the
 * bound bean. validate checks the shown text, not the stored selection, and then calls
 * updateStatus to switch the status icon between its success and failure states. The stored
 * selection seeds the birthday and address pickers.
 */
package com.garvira.marathon.events.enroll.inputinfo.widget;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.garvira.marathon.R;
import com.garvira.marathon.common.utils.DateUtils;
import com.garvira.marathon.common.utils.DatePickerHelper;
import com.garvira.marathon.common.view.picker.AddressPickerDialog;
import com.garvira.marathon.common.view.picker.ListPickerDialog;
import com.garvira.marathon.events.enroll.chooseuser.entities.EnrollParamBean;
import com.cyravia.base.utils.ToastUtils;

import java.util.Date;

public class EnrollSelectTextView extends RelativeLayout implements EnrollInputView{

    @Bind(R.id.form_label)
    TextView mFormLabel;
    @Bind(R.id.value_text)
    TextView mValueText;
    @Bind(R.id.up_divider)
    View mUpDivider;
    @Bind(R.id.down_divider)
    View mDownDivider;
    @Bind(R.id.status_img)
    ImageView mStatusImg;

    private View rootView;

    private EnrollParamBean paramBean;
    /**
     * Previous choice used to seed the birthday and address pickers; setValue and an address pick
     * update it, while a date or list pick only changes the shown text.
     */
    private String selectedValue;

    public EnrollSelectTextView(Context context) {
        super(context);
        initView(context);
    }

    public EnrollSelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EnrollSelectTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Toasts only when asked, so validate(false) checks silently.
     */
    private void showError(boolean showError, String error){
        if(showError){
            ToastUtils.showToast(error);
        }
    }

    /**
     * Stores the value even when the text view is unbound and returns this for chaining.
     */
    public EnrollInputView setValue(String value) {
        selectedValue = value;
        if(mValueText!=null){
            mValueText.setText(value);
        }
        return this;
    }

    public void initView(Context context) {
        // With this as the parent the layout is attached to this view, so the returned root is
        // this view and the fields are bound from it.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_enroll_select, this);
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void bindData(EnrollParamBean bean, int position) {
        paramBean = bean;
        // Any row other than the first hides its lower divider.
        if(position != 0){
            mDownDivider.setVisibility(GONE);
        }
        if(paramBean != null) {
            mFormLabel.setText(paramBean.getName());
            mValueText.setHint("请选择" + paramBean.getName());
            mStatusImg.setVisibility(VISIBLE);
            // The icon is shown but disabled until validate or updateStatus sets its image.
            mStatusImg.setEnabled(false);
        }
    }

    @Override
    public boolean validate(boolean showError) {
        // Stays false when no bean is bound, so an unbound row fails without a toast.
        boolean result = false;
        if(paramBean != null){
            // The text is trimmed first, so a value of only spaces counts as empty.
            if(TextUtils.isEmpty(mValueText.getText().toString().trim())){
                showError(showError, paramBean.getName() + "不能为空！");
            } else{
                result = true;
            }
        }
        // The icon is updated on every call, whether or not a toast was shown.
        updateStatus(result);
        return  result;
    }

    @Override
    public void updateStatus(boolean result) {
        mStatusImg.setVisibility(VISIBLE);
        mStatusImg.setImageResource(R.drawable.selector_enroll_input_status);
        // Activated marks a failed check and is cleared on success; the drawable set above decides
        // what each state looks like.
        mStatusImg.setActivated(!result);
    }

    @Override
    public EnrollParamBean getData() {
        return paramBean;
    }

    @Override
    public Pair<String, String> getValue() {
        // Needs a bound bean; for key "birthday" and shown text " 1990-05-01 " it returns
        // ("birthday", "1990-05-01").
        return new Pair<>(paramBean.getKey(), mValueText.getText().toString().trim());
    }

    @OnClick(R.id.root_view)
    public void onClickItem(){
        if(paramBean != null) {
            // The key must not be null, since a switch on a null String throws
            // NullPointerException.
            switch (paramBean.getKey()) {
                case "birthday": {
                    final Date dateDefault;
                    if(!TextUtils.isEmpty(selectedValue)){
                        // A previous choice is parsed back with the same pattern used when
                        // formatting; with none, the picker opens on today.
                        dateDefault = DateUtils.parseDate(selectedValue, "yyyy-MM-dd");
                    } else {
                        dateDefault = new Date();
                    }

                    DatePickerHelper.showBirthdayPicker(getContext(), dateDefault, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // A pick of 1 May 1990 is shown as "1990-05-01".
                            String value = DateUtils.formatDate(date, "yyyy-MM-dd");
                            mValueText.setText(value);
                        }
                    });
                    break;
                }
                case "location":{
                    // previous selection is stored as "province city district"
                    String[] valueArr = null;
                    if(!TextUtils.isEmpty(selectedValue)){
                        // A stored "A B C" splits on single spaces into three parts that preselect
                        // the dialog; with nothing stored, null is passed.
                        valueArr = selectedValue.split(" ");
                    }
                    AddressPickerDialog addressPickerDialog = new AddressPickerDialog(rootView.getContext(),
                            new AddressPickerDialog.OnAddressSelectedListener() {
                                @Override
                                public void onAddressSelected(String province, String city, String distinct) {
                                    mValueText.setText(province + " " + city + " " + distinct);
                                    // Text and stored value get the same space-joined string, so
                                    // the next open splits it back into the same three parts.
                                    selectedValue = province + " " + city + " " + distinct;
                                }
                            }, valueArr);
                    addressPickerDialog.show();
                    break;
                }
                default:
                    // Any other key lists the bean's second list as strings, titled with the
                    // prefix plus the name, and shows the chosen item's text.
                    new ListPickerDialog(getContext(), EnrollParamBean.SecondToStringList(paramBean.getSecondList()), "请选择" + paramBean.getName(), new ListPickerDialog.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int which, String value) {
                            mValueText.setText(value);
                        }
                    }).show();
                    break;
            }
        }
    }
}
