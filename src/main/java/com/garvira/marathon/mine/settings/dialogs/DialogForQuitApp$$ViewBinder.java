/*
 * Wires the quit dialog's two buttons to its click handlers: the confirm button calls onClickQuit
 * and the cancel button calls onCancleBtn. Each uses a debouncing listener, so a rapid repeated
 * tap is dropped.
 */
package com.garvira.marathon.mine.settings.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class DialogForQuitApp$$ViewBinder<T extends DialogForQuitApp>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with an error naming this method if the inflated layout has no view
    // with this id.
    View view = (View)finder.findRequiredView(source, R.id.button_one, "method 'onClickQuit'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
          target.onClickQuit(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.cancel_button, "method 'onCancleBtn'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
          target.onCancleBtn(v);
      }
    });
  }

  /**
   * Nothing to release, because the listeners live on the views rather than in fields of this
   * binder.
   */
  public void unbind(T target)
  {
  }
}
