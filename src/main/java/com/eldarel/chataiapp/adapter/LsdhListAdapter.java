/*
 * Shows the problem text of each JkAnswer as a one-line row title. The text is cut to 16
 * characters plus "..." when it is longer than that. Each bind tags the lsdh_item layout with the
 * row position. The adapter's onClick passes the clicked item view and that tag to LsdhItem, and
 * does nothing while no callback is set.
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
import com.eldarel.chataiapp.entity.JkAnswer;

import java.util.List;

public class LsdhListAdapter extends RecyclerView.Adapter<LsdhListAdapter.LsdhListViewHolder> implements View.OnClickListener {

    private Context context;
    private List<JkAnswer> list;
    private LsdhItem lsdhItem;

    public LsdhListAdapter(Context context, List<JkAnswer> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        // The position is stored on the lsdh_item layout inside the row, so it is read from there,
        // while the item view itself is what the callback receives.
        View lsdh= view.findViewById(R.id.lsdh_item);
        if(lsdhItem == null)
            return;
        lsdhItem.lsdhItemClick(view,(Integer) lsdh.getTag());
    }

    class LsdhListViewHolder extends RecyclerView.ViewHolder{
        TextView content;
        LinearLayout lsdh_item;
        public LsdhListViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.lsdh_title);
            lsdh_item = itemView.findViewById(R.id.lsdh_item);
        }
    }

    @NonNull
    @Override
    public LsdhListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_lsdh, parent, false);
        LsdhListViewHolder holder = new LsdhListViewHolder(view);
        // The adapter is the shared listener for all rows; only the tag tells them apart.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull LsdhListViewHolder holder, int position) {
        JkAnswer jkAnswer = list.get(position);
        // Rewritten on every bind because reused holders change position.
        holder.lsdh_item.setTag(position);
        // Long questions are shortened to 16 characters
        if(jkAnswer.getProblem().length() >= 17){
            // With 17 or more characters, e.g. 20, the first 16 are kept and "..." is appended, 19
            // characters in all; a problem of exactly 16 characters takes the else branch
            // unchanged. getProblem must not be null.
            holder.content.setText(jkAnswer.getProblem().substring(0,16)+ "...");
        }else{
            holder.content.setText(jkAnswer.getProblem());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the click callback, or null if none was set.
     */
    public LsdhItem getLsdhItem() {
        return lsdhItem;
    }

    public void setLsdhItem(LsdhItem lsdhItem) {
        this.lsdhItem = lsdhItem;
    }

    public interface LsdhItem{
        void lsdhItemClick(View view,Integer position);
    }

}
