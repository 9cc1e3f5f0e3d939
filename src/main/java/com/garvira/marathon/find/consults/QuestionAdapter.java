/*
 * Feeds a list view with one row per question event, showing each event's name. getView inflates
 * list_questionitem only when no recycled row is passed in, binds a ViewHolder to the new row and
 * keeps the holder in the row's tag. Reused rows therefore skip both inflation and the view
 * lookup. setData swaps the backing list and tells the list to redraw.
 */
package com.garvira.marathon.find.consults;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvira.marathon.R;
import com.garvira.marathon.find.consults.entities.QuestionListBean;

import java.util.List;

public class QuestionAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<QuestionListBean.EventListBean> events;

    /**
     * The list is stored by reference and must be non-null before the adapter is shown, since
     * getCount reads its size.
     */
    public QuestionAdapter(Context context, List<QuestionListBean.EventListBean> eventList) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.events = eventList;
    }

    public void setData(List<QuestionListBean.EventListBean> events){
        this.events = events;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int i) {
        return events.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id can change when setData replaces the
        // list.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final QuestionAdapter.ViewHolder viewHolder;
        QuestionListBean.EventListBean event = events.get(i);
        if (convertView == null){
            convertView = inflater.inflate(R.layout.list_questionitem,viewGroup,false);
            viewHolder = new QuestionAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (QuestionAdapter.ViewHolder)convertView.getTag();
        }
        viewHolder.questionTvqutestion.setText(event.getName());
        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.question_tvqutestion)
        TextView questionTvqutestion;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
