/*
 * Attaches the profile editing screen's views and click handling to the activity. bind looks up
 * eight views by id from the source. The four row layouts are stored and also get a click listener
 * that forwards to onClickModify with the clicked view, while the picture and three text views are
 * only stored. unbind clears all eight fields.
 */
package com.garvira.marathon.mine.info.acticity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class UserProfileModifyActivity$$ViewBinder<T extends UserProfileModifyActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * target is final so the anonymous listeners below can call back into it.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // The same local view variable is reused for each layout, so each listener has to be set right
    // after its own lookup and before the next reassignment.
    View view = (View)finder.findRequiredView(source, R.id.photo_layout, "field 'photoLayout' and method 'onClickModify'");
    target.photoLayout = ((RelativeLayout)finder.castView(view, R.id.photo_layout, "field 'photoLayout'"));
    // The debouncing listener drops further clicks until the current one has been dispatched, so a
    // quick double tap does not start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClickModify(clickedView);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.nick_name_layout, "field 'nickNameLayout' and method 'onClickModify'");
    target.nickNameLayout = ((RelativeLayout)finder.castView(view, R.id.nick_name_layout, "field 'nickNameLayout'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClickModify(clickedView);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.sex_layout, "field 'sexLayout' and method 'onClickModify'");
    target.sexLayout = ((RelativeLayout)finder.castView(view, R.id.sex_layout, "field 'sexLayout'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClickModify(clickedView);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.age_layout, "field 'ageLayout' and method 'onClickModify'");
    target.ageLayout = ((RelativeLayout)finder.castView(view, R.id.age_layout, "field 'ageLayout'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClickModify(clickedView);
      }
    });
    // These four are display-only; onClickModify tells the rows apart by view id, not by these
    // fields.
    target.photoImage = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.photo_image, "field 'photoImage'"), R.id.photo_image, "field 'photoImage'"));
    target.nickNameTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.nick_name, "field 'nickNameTv'"), R.id.nick_name, "field 'nickNameTv'"));
    target.sexTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv'"), R.id.sex_tv, "field 'sexTv'"));
    target.ageTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.age_tv, "field 'ageTv'"), R.id.age_tv, "field 'ageTv'"));
  }
  
  @Override
  public void unbind(T target)
  {
    target.photoLayout = null;
    target.nickNameLayout = null;
    target.sexLayout = null;
    target.ageLayout = null;
    target.photoImage = null;
    target.nickNameTv = null;
    target.sexTv = null;
    target.ageTv = null;
  }
}
