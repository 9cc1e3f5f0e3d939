/*
 * Callback an adapter invokes on a click, passing a view id and cfgPos.
 */
package com.garvira.marathon.callback;

/** 
 * 列表项点击回调
 * 
 */
public interface AdpterOnItemClick
{
	public void onAdpterClick(final int viewId, final int cfgPos);
}
