/*
 * Lists JkVip plans with name, price and description, and marks the chosen plan by swapping the
 * row background according to isIs. Each bind tags the huiyuan_beijin layout with its position.
 * Row clicks go through the adapter's onClick to HuiYuanSelected with that layout and the tag. The
 * isSelected flag is stored and returned by its accessors, but the adapter itself never reads it.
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
import com.eldarel.chataiapp.entity.JkVip;

import java.util.List;

public class HuiYuanListAdapter extends RecyclerView.Adapter<HuiYuanListAdapter.HuiYuanListViewHolder> implements View.OnClickListener {

    private Context context;
    private List<JkVip> list;
    /**
     * Click callback; null until setHuiYuanSelected is called, and clicks are dropped while it is
     * null.
     */
    private HuiYuanSelected huiYuanSelected;
    /**
     * Boxed Boolean starting at false; binding and clicking do not consult it.
     */
    private Boolean isSelected = false;
      public HuiYuanListAdapter(Context context, List<JkVip> list) {
        this.context = context;
        this.list = list;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    class HuiYuanListViewHolder extends RecyclerView.ViewHolder{
        LinearLayout huiyuan_beijin;
        TextView huiyuan_adapter_title;
        TextView huiyuan_adapter_money;
        TextView huiyuan_adapter_desc;
        public HuiYuanListViewHolder(@NonNull View itemView) {
            super(itemView);
            huiyuan_beijin = itemView.findViewById(R.id.huiyuan_beijin);
            huiyuan_adapter_title = itemView.findViewById(R.id.huiyuan_adapter_title);
            huiyuan_adapter_money = itemView.findViewById(R.id.huiyuan_adapter_money);
            huiyuan_adapter_desc = itemView.findViewById(R.id.huiyuan_adapter_desc);
        }
    }

    @Override
    public void onClick(View view) {
        // Finds the tagged layout inside the clicked item view to recover the row position.
        LinearLayout huiyuan_beijin = view.findViewById(R.id.huiyuan_beijin);
        if(huiYuanSelected == null)
            return;
        huiYuanSelected.huiYuanSelected(huiyuan_beijin,(Integer)huiyuan_beijin.getTag());
    }

    @NonNull
    @Override
    public HuiYuanListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_huiyuanlist, parent, false);
        HuiYuanListViewHolder huiYuanListViewHolder = new HuiYuanListViewHolder(view);
        // The adapter listens on every item view and tells rows apart by the tag alone.
        huiYuanListViewHolder.itemView.setOnClickListener(this);
        return huiYuanListViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull HuiYuanListViewHolder holder, int position) {

        JkVip jkVip= list.get(position);
        // Both branches set a background, so a recycled row never keeps the highlight of the row
        // it showed before.
        if(jkVip.isIs()){
            holder.huiyuan_beijin.setBackgroundResource(R.drawable.huiyuanlist_back_select);
        }else{
            holder.huiyuan_beijin.setBackgroundResource(R.drawable.huiyuanlist_back);
        }
        holder.huiyuan_adapter_title.setText(jkVip.getVipName());
        // getVipMoney is turned into text with toString, so it must not be null; the value is
        // shown without any currency or decimal formatting.
        holder.huiyuan_adapter_money.setText(jkVip.getVipMoney().toString());
        holder.huiyuan_adapter_desc.setText(jkVip.getVipDes());
        // Set on every bind so clicks on a reused row report its current position.
        holder.huiyuan_beijin.setTag(position);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setHuiYuanSelected(HuiYuanSelected selected){
        this.huiYuanSelected = selected;
    }

    public interface HuiYuanSelected{
        void huiYuanSelected(View view, Integer postion);
    }
}
