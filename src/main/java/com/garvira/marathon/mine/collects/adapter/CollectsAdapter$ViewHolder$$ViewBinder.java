/*
 * Connects a collection row's five views to the holder's fields: bind looks up each view by its
 * resource id in the given source and casts it to the field's widget type, and unbind sets the
 * same five fields back to null so the holder no longer references the views.
 */
package com.garvira.marathon.mine.collects.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvira.marathon.R;

public class CollectsAdapter$ViewHolder$$ViewBinder<T extends com.garvira.marathon.mine.collects.adapter.CollectsAdapter.ViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T holder, Object source)
  {
    // Each lookup is required, and the quoted text names the field in the error raised when the
    // view is missing or has another widget type.
    holder.imgCollect = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_collect, "field 'imgCollect'"), R.id.img_collect, "field 'imgCollect'"));
    holder.tv3Collect = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv3_collect, "field 'tv3Collect'"), R.id.tv3_collect, "field 'tv3Collect'"));
    holder.tv2Collect = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv2_collect, "field 'tv2Collect'"), R.id.tv2_collect, "field 'tv2Collect'"));
    holder.tv1Collect = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv1_collect, "field 'tv1Collect'"), R.id.tv1_collect, "field 'tv1Collect'"));
    holder.tv4Collect = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv4_collect, "field 'tv4Collect'"), R.id.tv4_collect, "field 'tv4Collect'"));
  }
  
  @Override
  public void unbind(T holder)
  {
    holder.imgCollect = null;
    holder.tv3Collect = null;
    holder.tv2Collect = null;
    holder.tv1Collect = null;
    holder.tv4Collect = null;
  }
}
