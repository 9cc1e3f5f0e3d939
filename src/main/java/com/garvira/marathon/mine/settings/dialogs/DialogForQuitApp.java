/*
 * Shows a full-width confirm-to-quit dialog anchored at the bottom of the screen. onCreate
 * inflates the layout at screen width and binds the button handlers, and show then sizes,
 * positions and animates the window. The confirm button dismisses the dialog and then notifies the
 * QuitListener. The cancel button, or a touch outside, only dismisses it. Bindings are released
 * when the dialog leaves the window.
 */
package com.garvira.marathon.mine.settings.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvira.marathon.R;
import com.garvira.marathon.common.utils.DensityUtils;

public class DialogForQuitApp extends Dialog
{

    private QuitListener quitListener;

    /**
     * quit may be null, in which case confirming only closes the dialog.
     */
    public DialogForQuitApp(@NonNull Context context, QuitListener quit) {
        super(context, R.style.activity_dialog);
        this.quitListener = quit;
    }

    @OnClick(R.id.cancel_button)
    public void onCancleBtn(View v)
    {
        dismiss();
    }

    @OnClick(R.id.button_one)
    public void onClickQuit(View v){
        // Dismissing first means the dialog is already closing when the listener runs its quit
        // work.
        dismiss();
        if(quitListener != null){
            quitListener.onQuit();
        }
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.quit_bottom_ok_request_view, null),
                new ViewGroup.LayoutParams(DensityUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT));

        // Binding must come after setContentView, because the button ids are looked up in the
        // inflated content.
        ButterKnife.bind(this);
    }

    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        ButterKnife.unbind(this);
    }

    public void show()
    {
        super.show();
        Window window = getWindow();
        if (window != null)
        {
            // This runs after super.show(), which calls onCreate on the first show, so these
            // window settings come after the content view is set.
            window.setLayout(DensityUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.sheetWindowAnimation);
            setCanceledOnTouchOutside(true);
            // The width is written again through the window attributes so that the window gets the
            // full screen width.
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = DensityUtils.getScreenWidth(getContext());
            window.setAttributes(attributes);
        }
    }

    public interface QuitListener{
        void onQuit();
    }
}
