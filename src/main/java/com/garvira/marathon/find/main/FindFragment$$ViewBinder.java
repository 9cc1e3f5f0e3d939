/*
 * Binds FindFragment's six view fields to their layout ids in bind and clears them in unbind.
 * Every lookup is required, so bind can only succeed on a layout that contains all six ids, and
 * any failure is reported using the field name in the description string.
 */
package com.garvira.marathon.find.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines first finds the view by id in source and then casts it to the field's
        // type, so a wrong widget type in the layout also fails here.
        view = (View) finder.findRequiredView(source, R.id.contrainer_knowledge, "field 'find_repostion'");
        target.find_repostion = (RelativeLayout) finder.castView(view, R.id.contrainer_knowledge, "field 'find_repostion'");
        view = (View) finder.findRequiredView(source, R.id.container_console, "field 'find_info'");
        target.find_info = (RelativeLayout) finder.castView(view, R.id.container_console, "field 'find_info'");
        view = (View) finder.findRequiredView(source, R.id.container_sign_in, "field 'signInLayout'");
        target.signInLayout = (RelativeLayout) finder.castView(view, R.id.container_sign_in, "field 'signInLayout'");
        view = (View) finder.findRequiredView(source, R.id.container_shake_phone, "field 'shakePhoneLayout'");
        target.shakePhoneLayout = (RelativeLayout) finder.castView(view, R.id.container_shake_phone, "field 'shakePhoneLayout'");
        view = (View) finder.findRequiredView(source, R.id.sign_in_red, "field 'signInDotImage'");
        target.signInDotImage = (ImageView) finder.castView(view, R.id.sign_in_red, "field 'signInDotImage'");
        view = (View) finder.findRequiredView(source, R.id.shake_coin_red, "field 'shakeCoinImage'");
        target.shakeCoinImage = (ImageView) finder.castView(view, R.id.shake_coin_red, "field 'shakeCoinImage'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the views of the unbound layout, so any later use of these
        // fields would hit null.
        target.find_repostion = null;
        target.find_info = null;
        target.signInLayout = null;
        target.shakePhoneLayout = null;
        target.signInDotImage = null;
        target.shakeCoinImage = null;
    }
}
