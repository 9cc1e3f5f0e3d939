/*
 * Binds the two views NewsSearchActivity marks with Bind into its fields, and clears them again on
 * unbind. bind looks up each view by id in the given source and casts it to the field's type; the
 * text passed with each call is used in ButterKnife's error message when the view is missing.
 */
package com.garvira.marathon.news.searches.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvira.marathon.R;
import com.garvira.marathon.common.utils.selectAdress.ClearEditText;

public class NewsSearchActivity$$ViewBinder<T extends NewsSearchActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,
                                            final T target,
                                            Object source) {
        View view;
        // findRequiredView fails if the id is absent, so the layout must contain both views.
        view = finder.findRequiredView(source, R.id.search_state_label, "field 'searchStateLabel'");
        target.searchStateLabel = finder.castView(view, R.id.search_state_label, "field 'searchStateLabel'");
        view = finder.findRequiredView(source, R.id.search_input_edit_text, "field 'searchEditText'");
        target.searchEditText = finder.castView(view, R.id.search_input_edit_text, "field 'searchEditText'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to the views once unbound.
        target.searchStateLabel = null;
        target.searchEditText = null;
    }
}
