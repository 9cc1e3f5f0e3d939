/*
 * Connects each annotated view field of the comment screen to its inflated view and routes taps on
 * the back and send views to the screen's single click handler. bind looks up every id in the
 * source, casts the view to the field's type and stores it on the target. unbind clears the same
 * eight fields, so the target stops holding them.
 */
package com.garvira.marathon.news.article.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvira.marathon.R;

public class AllCommentActivity$$ViewBinder<T extends AllCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails with the quoted description when the id is absent from the layout,
      // so every bound id must exist in the inflated view tree.
      view = finder.findRequiredView(source, R.id.allcomment_back, "field 'allcommentBack' and method 'onViewClicked'");
      target.allcommentBack = finder.castView(view, R.id.allcomment_back, "field 'allcommentBack'");
      // DebouncingOnClickListener ignores rapid repeated taps. Both listeners pass the tapped view
      // on, so onViewClicked can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.newsTvtitle = finder.castView(finder.findRequiredView(source, R.id.news_tvtitle, "field 'newsTvtitle'"), R.id.news_tvtitle, "field 'newsTvtitle'");
      target.allcommentRl1 = finder.castView(finder.findRequiredView(source, R.id.allcomment_rl1, "field 'allcommentRl1'"), R.id.allcomment_rl1, "field 'allcommentRl1'");
      target.newsWrite = finder.castView(finder.findRequiredView(source, R.id.news_write, "field 'newsWrite'"), R.id.news_write, "field 'newsWrite'");
      view = finder.findRequiredView(source, R.id.news_send, "field 'newsSend' and method 'onViewClicked'");
      target.newsSend = finder.castView(view, R.id.news_send, "field 'newsSend'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.write = finder.castView(finder.findRequiredView(source, R.id.write, "field 'write'"), R.id.write, "field 'write'");
      target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
      target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycle_view, "field 'mRecyclerView'"), R.id.recycle_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
      // Clearing each field lets the views be released after unbinding; any later use of these
      // fields on the target finds null.
      target.allcommentBack = null;
      target.newsTvtitle = null;
      target.allcommentRl1 = null;
      target.newsWrite = null;
      target.newsSend = null;
      target.write = null;
      target.mRefreshLayout = null;
      target.mRecyclerView = null;
    }
}
