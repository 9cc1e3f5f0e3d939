/*
 * Shows two kinds of popup windows anchored to a given view and reports the user's choice through
 * PopViewOnItemClickListener. showPopView lists the given strings in a dropdown under the anchor
 * and returns the tapped string. showQuitPopView covers the screen with a translucent confirm
 * sheet sliding in at the bottom and signals confirmation with an empty string. Both windows are
 * focusable, touchable and outside-touchable, and each has its own background.
 */
package com.garvira.marathon.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garvira.marathon.common.utils.DensityUtils;
import com.garvira.marathon.R;

public class PopViewUtils {

    public interface PopViewOnItemClickListener{
        void onClickItem(String item);
    }


    public static void showPopView(final String[] data , final PopViewOnItemClickListener listener,
                                   Context context, View baseView, int xoff){

        final ListView listView = new ListView(context);
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                600);
        listView.setLayoutParams(layoutParams);
        ArrayAdapter adapter = new ArrayAdapter(context,R.layout.list_popwindow_item_layout,R.id.option_item,data);
        listView.setAdapter(adapter);
        final PopupWindow window = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // xoff arrives in dp and is converted to pixels before it is used as the horizontal
        // offset. The vertical offset is a raw 4 pixels.
        xoff = DensityUtils.dip2px(context,xoff);
        // A background drawable is set so that touches outside the window can dismiss it; color 0
        // keeps the background fully transparent.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setTouchable(true);
        window.showAsDropDown(baseView,xoff,4);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener the tap does nothing and the window stays open.
                if(listener!=null){
                    listener.onClickItem(data[position]);
                    window.dismiss();
                }

            }
        });
    }

    public static void showQuitPopView( Context context, View baseView, final PopViewOnItemClickListener listener ) {
        View view = LayoutInflater.from(context).inflate(R.layout.quit_bottom_ok_request_view, null);
        int maxHigth = view.getHeight();
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.cancel_button) {
                    popupWindow.dismiss();
                } else if (v.getId() == R.id.button_one) {
                    if(listener != null) {
                        // Confirmation passes an empty string and leaves the window open; only the
                        // cancel button or an outside touch dismisses it here.
                        listener.onClickItem("");
                    }
                }
            }
        };
        view.findViewById(R.id.cancel_button).setOnClickListener(clickListener);
        view.findViewById(R.id.button_one).setOnClickListener(clickListener);
        // The window fills the screen, so this translucent black background dims everything behind
        // the bottom sheet.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33000000")));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(baseView, Gravity.BOTTOM, 0, 0);
        //设置动画
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.popup_button_in));
    }
}
