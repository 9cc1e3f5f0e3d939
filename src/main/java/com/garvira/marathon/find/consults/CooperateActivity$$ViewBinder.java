/*
 * Wires a CooperateActivity to its inflated layout. bind looks up twenty views by resource id,
 * casts each to the type of the matching field and stores it on the target. It also attaches click
 * listeners to the back image, the add image and the submit button. All three listeners forward to
 * the same onViewClicked method, which tells the views apart by id. unbind clears every field that
 * bind set, so the activity no longer holds those views.
 */
package com.garvira.marathon.find.consults;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;
import com.garvira.marathon.mine.settings.widget.MyWrilayout;

public class CooperateActivity$$ViewBinder<T extends CooperateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each looked-up view in turn and is overwritten by the next lookup, which
        // is why each click listener is attached right after its own cast.
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // source, so a layout missing any of these ids stops binding at that view. castView then
        // converts the view to the field's declared type, here a TextView.
        view = finder.findRequiredView(source, R.id.coop_tv1, "field 'coopTv1'");
        target.coopTv1 = finder.castView(view, R.id.coop_tv1, "field 'coopTv1'");
        // The description names both the field and the handler because this view feeds two
        // bindings: the field assignment below and the click listener.
        view = finder.findRequiredView(source, R.id.imageView_back_cooperate, "field 'imageViewBackCooperate' and method 'onViewClicked'");
        target.imageViewBackCooperate = finder.castView(view, R.id.imageView_back_cooperate, "field 'imageViewBackCooperate'");
        // DebouncingOnClickListener ignores a repeat click that comes before the previous click
        // has finished dispatching, so a fast double tap on back runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_coop, "field 'rlCoop'");
        target.rlCoop = finder.castView(view, R.id.rl_coop, "field 'rlCoop'");
        view = finder.findRequiredView(source, R.id.coop_tv2, "field 'coopTv2'");
        target.coopTv2 = finder.castView(view, R.id.coop_tv2, "field 'coopTv2'");
        view = finder.findRequiredView(source, R.id.editText_company_cooperate, "field 'editTextCompanyCooperate'");
        target.editTextCompanyCooperate = finder.castView(view, R.id.editText_company_cooperate, "field 'editTextCompanyCooperate'");
        view = finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
        target.linearLayout1 = finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
        view = finder.findRequiredView(source, R.id.coop_tv3, "field 'coopTv3'");
        target.coopTv3 = finder.castView(view, R.id.coop_tv3, "field 'coopTv3'");
        view = finder.findRequiredView(source, R.id.editText_address_cooperate, "field 'editTextAddressCooperate'");
        target.editTextAddressCooperate = finder.castView(view, R.id.editText_address_cooperate, "field 'editTextAddressCooperate'");
        view = finder.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2'");
        target.linearLayout2 = finder.castView(view, R.id.linearLayout2, "field 'linearLayout2'");
        view = finder.findRequiredView(source, R.id.coop_tv4, "field 'coopTv4'");
        target.coopTv4 = finder.castView(view, R.id.coop_tv4, "field 'coopTv4'");
        view = finder.findRequiredView(source, R.id.editText_phone_cooperate, "field 'editTextPhoneCooperate'");
        target.editTextPhoneCooperate = finder.castView(view, R.id.editText_phone_cooperate, "field 'editTextPhoneCooperate'");
        view = finder.findRequiredView(source, R.id.linearLayout3, "field 'linearLayout3'");
        target.linearLayout3 = finder.castView(view, R.id.linearLayout3, "field 'linearLayout3'");
        view = finder.findRequiredView(source, R.id.coop_tv5, "field 'coopTv5'");
        target.coopTv5 = finder.castView(view, R.id.coop_tv5, "field 'coopTv5'");
        view = finder.findRequiredView(source, R.id.editText_content_cooperate, "field 'editTextContentCooperate'");
        target.editTextContentCooperate = finder.castView(view, R.id.editText_content_cooperate, "field 'editTextContentCooperate'");
        view = finder.findRequiredView(source, R.id.linearLayout4, "field 'linearLayout4'");
        target.linearLayout4 = finder.castView(view, R.id.linearLayout4, "field 'linearLayout4'");
        view = finder.findRequiredView(source, R.id.coop_tv6, "field 'coopTv6'");
        target.coopTv6 = finder.castView(view, R.id.coop_tv6, "field 'coopTv6'");
        // Same pattern as the back image. Through onViewClicked, the add image opens the picture
        // selector.
        view = finder.findRequiredView(source, R.id.imageView_add_cooperate, "field 'imageViewAddCooperate' and method 'onViewClicked'");
        target.imageViewAddCooperate = finder.castView(view, R.id.imageView_add_cooperate, "field 'imageViewAddCooperate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.myWrilayout_cooperate, "field 'myWrilayoutCooperate'");
        target.myWrilayoutCooperate = finder.castView(view, R.id.myWrilayout_cooperate, "field 'myWrilayoutCooperate'");
        // Debouncing keeps a quick double tap on submit from starting the upload or the submission
        // through the presenter twice.
        view = finder.findRequiredView(source, R.id.btn_submit_cooperate, "field 'btnSubmitCooperate' and method 'onViewClicked'");
        target.btnSubmitCooperate = finder.castView(view, R.id.btn_submit_cooperate, "field 'btnSubmitCooperate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.linearLayout6, "field 'linearLayout6'");
        target.linearLayout6 = finder.castView(view, R.id.linearLayout6, "field 'linearLayout6'");
    }

    @Override
    public void unbind(T target) {
        // Fields are nulled in the order bind set them. After this the target must not touch any
        // bound view until bind runs again.
        target.coopTv1 = null;
        target.imageViewBackCooperate = null;
        target.rlCoop = null;
        target.coopTv2 = null;
        target.editTextCompanyCooperate = null;
        target.linearLayout1 = null;
        target.coopTv3 = null;
        target.editTextAddressCooperate = null;
        target.linearLayout2 = null;
        target.coopTv4 = null;
        target.editTextPhoneCooperate = null;
        target.linearLayout3 = null;
        target.coopTv5 = null;
        target.editTextContentCooperate = null;
        target.linearLayout4 = null;
        target.coopTv6 = null;
        target.imageViewAddCooperate = null;
        target.myWrilayoutCooperate = null;
        target.btnSubmitCooperate = null;
        target.linearLayout6 = null;
    }
}
