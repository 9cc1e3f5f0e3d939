/*
 * Shows search-history strings in a RecyclerView, optionally followed by one extra row holding a
 * clear-history button. Position data.size() is that extra row, so getItemViewType, getItemCount
 * and onBindViewHolder must agree on this boundary. Taps go to the optional
 * OnRecycleItemClickListener. A history row reports its displayed text, and the extra row reports
 * a clear request.
 */
package com.garvira.marathon.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvira.marathon.R;

import java.util.List;

public class HistotySearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int CONTENT = 0;
    private static final int DELETE = 1;
    private Context context;
    private List<String> data;
    private boolean isShowBottonView=true;


    private OnRecycleItemClickListener onItemClickListener;

    /**
     * The list is kept by reference, and isShowBottonView decides whether the clear-history row is
     * counted.
     */
    public HistotySearchAdapter(List<String> data,Context context,boolean isShowBottonView){
        this.data = data;
        this.context = context;
        this.isShowBottonView = isShowBottonView;
    }

    public void setOnItemClickListener(OnRecycleItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list makes every position DELETE. With three entries, positions 0-2 are CONTENT
        // and position 3 is DELETE.
        if(data==null||position==data.size()){
            return DELETE;
        }else{
            return CONTENT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        if(viewType==CONTENT){
           View view= LayoutInflater.from(context).inflate(R.layout.fragment_search_history_item,parent,false);
            // The listener is attached once per created view and reads the shown text back from
            // the view itself. It therefore stays correct after the holder is rebound to another
            // position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClickListener!=null){
                        String result= ((TextView) view.findViewById(R.id.content)).getText().toString().trim();
                        onItemClickListener.onItemClick(result);
                    }
                }
            });
             holder=new HistoryItemViewHolder(view);
        }else if(viewType==DELETE){
           View view= LayoutInflater.from(context).inflate(R.layout.textview_clear_history_layout,parent,false);
            view.findViewById(R.id.clear_history_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClickListener!=null){
                        onItemClickListener.onClearHistoryClick();
                    }
                }
            });
            holder= new DeleteItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This guard skips the clear-history row, which has no text to bind, and does nothing for
        // a null list.
        if(data!=null&&position<data.size()){
            ((HistoryItemViewHolder)holder).contentTextView.setText(data.get(position));
        }
    }

    @Override
    public int getItemCount() {
      // With the bottom row enabled, five entries give six items and a null list gives one;
      // without it, five and zero.
      if (isShowBottonView){
          return data==null?1:data.size()+1;
      } else {
          return data==null?0:data.size();
      }

    }

    static class HistoryItemViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.content)
        TextView contentTextView;

        public HistoryItemViewHolder(View itemView) {
            super(itemView);
            // Fills contentTextView through the matching ViewBinder. This is the same content id
            // the click listener reads.
            ButterKnife.bind(this,itemView);
        }
    }

    static class DeleteItemViewHolder extends RecyclerView.ViewHolder{

        public DeleteItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * onItemClick receives the trimmed text of the tapped row; onClearHistoryClick takes no
     * arguments.
     */
    public interface  OnRecycleItemClickListener{
      public  void onItemClick(String s);

      public  void onClearHistoryClick();
    }
}
