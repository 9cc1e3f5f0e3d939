/*
 * Shows a dialog with a message and one of two images, chosen by GETED_COIN_TYPE or
 * NON_GETED_COIN_TYPE. onCreate and setResult both rebuild the whole content view from the stored
 * title and type, so setResult can change a dialog that is already showing.
 */
package com.garvira.marathon.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.marathon.R;

public class ShakeResultDialog extends Dialog{

    public static final int GETED_COIN_TYPE = 1;
    public static final int NON_GETED_COIN_TYPE = 2;

    private ImageView shakeImg;
    private TextView textView;
    private String title;
    /**
     * -1 matches neither type, so a dialog made without a type shows the layout with no text or
     * image set.
     */
    private int type = -1;

    public ShakeResultDialog(Context context) {
        super(context, R.style.dialog);
    }

    public ShakeResultDialog(Context context, int theme) {
        super(context, theme);
    }

    public ShakeResultDialog(Context context, String title, int type) {
        super(context, R.style.dialog);
        this.title = title;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateView();
    }

    /**
     * Inflates a fresh layout on each call and replaces the dialog content, so the views from an
     * earlier call are dropped.
     */
    private void updateView(){
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View deleteAccountView = inflater.inflate(
                R.layout.shake_result_dialog_layout, null);

        shakeImg = (ImageView)deleteAccountView.findViewById(R.id.shake_icon);
        textView = (TextView)deleteAccountView.findViewById(R.id.message_tv);
        if(type == GETED_COIN_TYPE) {
            textView.setText(title);
            shakeImg.setBackgroundResource(R.drawable.shake4_1);
        }else if(type == NON_GETED_COIN_TYPE) {
            textView.setText(title);
            shakeImg.setBackgroundResource(R.drawable.shake3_1);
        }
        setContentView(deleteAccountView);
    }

    public void setResult(int type, String title){
        this.title = title;
        this.type = type;
        updateView();
    }
}
