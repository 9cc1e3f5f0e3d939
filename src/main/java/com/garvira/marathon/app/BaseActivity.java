/*
 * Base activity that hides the window title bar and offers init(), which runs initView() and then
 * initData(). Subclasses override these empty hooks and must call init() themselves, because
 * onCreate does not call it.
 */
package com.garvira.marathon.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

public class BaseActivity extends FragmentActivity implements OnClickListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before any content is set, so subclasses should call
		// setContentView only after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	protected void init(){
		initView();
		initData();
	}
	/**
	 * 初始化控件
	 */
	protected void initView(){
		
	}
	/**
	 * 初始化数据
	 */
	protected void initData(){
		
	}
	
	/**
	 * 获取数据
	 */
	protected void getData(){
		
	}
	
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onClick(View v)
    {
    }
}
