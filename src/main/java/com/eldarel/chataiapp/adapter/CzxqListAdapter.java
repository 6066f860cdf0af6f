/*
 * Shows a list of CzxqListEntity rows, each with a text and a background picked by the entity's
 * isIs flag. Every bind stores the row position as the tag of the czxq_beijin layout. The
 * adapter's onClick reads that tag back and hands the layout and the position to CzxqSelected. The
 * adapter never changes the highlight itself: isIs has to change in the list and the row be
 * rebound.
 */
package com.eldarel.chataiapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.chataiapp.R;
import com.eldarel.chataiapp.entity.CzxqListEntity;

import java.util.List;

public class CzxqListAdapter extends RecyclerView.Adapter<CzxqListAdapter.CzxqListViewHolder> implements View.OnClickListener {

    private Context context;
    private List<CzxqListEntity> list;
    /**
     * Click callback; stays null until setCzxqSelected is called, and clicks are dropped while it
     * is null.
     */
    private CzxqSelected czxqSelected;

    public CzxqListAdapter(Context context, List<CzxqListEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        // The click arrives on the whole item view, so the tagged background layout is looked up
        // inside it to get the row position back.
        LinearLayout  czxq_beijin= view.findViewById(R.id.czxq_beijin);
        if(czxqSelected == null)
            return;
        czxqSelected.CzxqSelected(czxq_beijin,(Integer)czxq_beijin.getTag());
    }

    class CzxqListViewHolder extends RecyclerView.ViewHolder{

        LinearLayout czxq_beijin;
        TextView czxq_text;

        public CzxqListViewHolder(@NonNull View itemView) {
            super(itemView);
            czxq_beijin=  itemView.findViewById(R.id.czxq_beijin);
            czxq_text = itemView.findViewById(R.id.czxq_adapter_title);
        }
    }

    @NonNull
    @Override
    public CzxqListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_czxq,parent,false);
        CzxqListViewHolder holder = new CzxqListViewHolder(view);
        // The adapter is the one listener for every row; rows are told apart by the tag set in
        // onBindViewHolder.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CzxqListViewHolder holder, int position) {
        CzxqListEntity czxqListEntity = list.get(position);
        // Both branches set a background, so a recycled row never keeps the highlight of the row
        // it showed before.
        if(czxqListEntity.isIs()){
            holder.czxq_beijin.setBackgroundResource(R.drawable.czxqlist_back_select);
        }else{
            holder.czxq_beijin.setBackgroundResource(R.drawable.czxqlist_back);
        }
        holder.czxq_text.setText(czxqListEntity.getStr());
        // Rewritten on every bind because recycled views move between positions; a stale tag would
        // report the wrong row.
        holder.czxq_beijin.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setCzxqSelected(CzxqSelected selected){
        this.czxqSelected = selected;
    }


    public interface CzxqSelected{
        void CzxqSelected(View view, Integer position);
    }
}
