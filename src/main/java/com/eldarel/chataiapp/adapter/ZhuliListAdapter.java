/*
 * Backs a RecyclerView with one fixed header row followed by one row per JkAssistant in the list,
 * so adapter position i shows list element i-1. Position 0 uses view type 1 and the
 * adapter_zhuli_one layout. Every other position uses type 2 and adapter_zhuli, which shows a
 * title, a description and an icon loaded by Glide. The adapter is the click listener of every row
 * and forwards clicks to the ZhuLiListClick callback set through setZhuLiListClick; clicks that
 * arrive while no callback is set are dropped.
 */
package com.eldarel.chataiapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eldarel.chataiapp.R;
import com.eldarel.chataiapp.entity.JkAssistant;
import com.eldarel.chataiapp.view.ImageViewPlus;

import java.util.List;

public class ZhuliListAdapter extends RecyclerView.Adapter<ZhuliListAdapter.ZhuliListViewHolder> implements View.OnClickListener {

    private Context context;
    private List<JkAssistant> list;
    private ZhuLiListClick zhuLiListClick;

    public ZhuliListAdapter(Context context, List<JkAssistant> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        // Rows whose view contains R.id.zhuli_item report that view and the tag stored in
        // onBindViewHolder, which is the adapter position. Any other row goes to clickListItemOne
        // with position 0.
        if (zhuLiListClick != null && view.findViewById(R.id.zhuli_item) != null) {
            zhuLiListClick.clickListItem(view.findViewById(R.id.zhuli_item), (Integer) view.findViewById(R.id.zhuli_item).getTag());
        }else if (zhuLiListClick != null) {
            zhuLiListClick.clickListItemOne(view,0);
        }
    }

    @Override
    public ZhuliListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType comes from getItemViewType and is 1 only for the header at position 0. Both
        // branches register this adapter as the row's click listener.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_zhuli_one, viewGroup, false);
            ZhuliListViewHolder zhuliListViewHolder = new ZhuliListViewHolder(view);
            view.setOnClickListener(this);
            return zhuliListViewHolder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_zhuli, viewGroup, false);
            ZhuliListViewHolder zhuliListViewHolder = new ZhuliListViewHolder(view);
            view.setOnClickListener(this);
            return zhuliListViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(ZhuliListViewHolder holder, int i) {
        // The header binds nothing. Data rows shift the index by one to skip the header, so
        // position 3 shows list.get(2).
        if (getItemViewType(i) == 2) {
            JkAssistant zhulitems = list.get(i-1);
            holder.zhuLiTitle.setText(zhulitems.getTitle());
            holder.zhuLiContent.setText(zhulitems.getDes());
            holder.zhuliItem.setTag(i);
            String url ="";
            // Paths without "http:" or "https:" are taken as relative and prefixed with the host.
            // getIconSrc() must not be null.
            if(zhulitems.getIconSrc().contains("http:") || zhulitems.getIconSrc().contains("https:")){
                url = zhulitems.getIconSrc();
            }else{
                url = "http://assistant.example"+zhulitems.getIconSrc();
            }
            // R.mipmap.zdylogo is shown while the icon loads and again if the load fails.
            Glide.with(holder.itemView).load(url).placeholder(R.mipmap.zdylogo).error(R.mipmap.zdylogo).centerCrop().into(holder.zhuLiImgView);
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header, so an empty list still yields one row.
        return list.size() + 1;
    }

    public void setZhuLiListClick(ZhuLiListClick zhuLiListClick) {
        this.zhuLiListClick = zhuLiListClick;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        return 2;
    }

    /**
     * Child views are looked up once per inflated row. findViewById yields null for any id the
     * layout lacks, and onBindViewHolder reads these fields only for type 2 rows.
     */
    class ZhuliListViewHolder extends RecyclerView.ViewHolder {

        TextView zhuLiTitle;
        TextView zhuLiContent;
        RelativeLayout zhuliItem;
        ImageViewPlus zhuLiImgView;

        public ZhuliListViewHolder(View itemView) {
            super(itemView);
            zhuLiTitle = itemView.findViewById(R.id.zhuli_title);
            zhuLiContent = itemView.findViewById(R.id.zhuli_desc);
            zhuliItem = itemView.findViewById(R.id.zhuli_item);
            zhuLiImgView= itemView.findViewById(R.id.zhuli_img_view);
        }
    }

    /**
     * clickListItem receives the zhuli_item view and its adapter position, which is one more than
     * the list index. clickListItemOne receives the whole header row and 0.
     */
    public interface ZhuLiListClick {
        void clickListItem(View view, Integer position);
        void clickListItemOne(View view, Integer position);
    }

}
