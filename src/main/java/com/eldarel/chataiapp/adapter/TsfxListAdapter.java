/*
 * Shows JkAicer items as rows with a title, a content text, a Glide image and a button. The item
 * view and the button both use the adapter as listener. Each bind gives both the same position
 * tag, the button directly and the item through its tsfx_beijin layout. TsfxListClick therefore
 * receives either the Button or the layout, together with the position, and can tell the two apart
 * by the view. Clicks are dropped while no listener is set.
 */
package com.eldarel.chataiapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eldarel.chataiapp.R;
import com.eldarel.chataiapp.entity.JkAicer;
import com.eldarel.chataiapp.view.ImageViewPlus;

import java.util.List;

public class TsfxListAdapter extends RecyclerView.Adapter<TsfxListAdapter.TsfxListViewHolder> implements View.OnClickListener {

    private Context context;
    private List<JkAicer> list;
    private TsfxListClick tsfxListClick;

    public TsfxListAdapter(Context context, List<JkAicer> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        // A Button click carries its own tag; any other click comes from the item view, whose
        // tagged layout has to be looked up inside it.
        if(view instanceof  Button){
            if(tsfxListClick == null)
                return;

            tsfxListClick.tsfxClick(view,(Integer)view.getTag());
        }else{
            LinearLayout tsfx_beijin= view.findViewById(R.id.tsfx_beijin);
            if(tsfxListClick==null)
                return;
            tsfxListClick.tsfxClick(tsfx_beijin,(Integer)tsfx_beijin.getTag());
        }

    }

    class TsfxListViewHolder extends RecyclerView.ViewHolder{

        ImageViewPlus tsfxImg;
        TextView tsfxTitle;
        TextView descTitle;
        Button tsfxBtn;
        LinearLayout tsfxBeijin;

        public TsfxListViewHolder(@NonNull View itemView) {
            super(itemView);
            tsfxImg = itemView.findViewById(R.id.tsfx_img);
            tsfxTitle = itemView.findViewById(R.id.tsfx_title);
            descTitle = itemView.findViewById(R.id.tsfx_desc);
            tsfxBtn = itemView.findViewById(R.id.tsfx_btn);
            tsfxBeijin = itemView.findViewById(R.id.tsfx_beijin);
        }
    }


    @NonNull
    @Override
    public TsfxListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_tsfx,parent,false);
        TsfxListViewHolder holder = new TsfxListViewHolder(view);
        holder.itemView.setOnClickListener(this);
        // The button has its own listener, so a tap on it is reported as a button click with the
        // Button view, not as a row click.
        holder.tsfxBtn.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TsfxListViewHolder holder, int position) {
        JkAicer aicer = list.get(position);
        holder.tsfxTitle.setText(aicer.getTitle());
        holder.descTitle.setText(aicer.getContent());
        // Both tags get the same position on each bind, so the row path and the button path report
        // the same row after recycling.
        holder.tsfxBeijin.setTag(position);
        holder.tsfxBtn.setTag(position);
        // href must not be null; a value such as "/a.png" lacks both schemes and gets the host
        // prepended.
        String href = aicer.getImgSrc();
        // imgurl keeps the raw path when it already contains "http:" or "https:".
        String imgurl = href;
        // Relative image paths are resolved against the server host
        if(!href.contains("http:") && !href.contains("https:"))
            imgurl = "http://app-server.example" + href ;
        // centerCrop fills the image view and crops what overflows; djzdy shows while loading and
        // after an error.
        Glide.with(holder.itemView)
                .load(imgurl)
                .placeholder(R.mipmap.djzdy)
                .error(R.mipmap.djzdy)
                .centerCrop()
                .into(holder.tsfxImg);
    }

    @Override
    public int getItemCount() {
        // Counts the stored list reference, so the caller's changes show only after notifying the
        // adapter.
        return list.size();
    }

    public interface TsfxListClick{
        void tsfxClick(View view, Integer position);
    }

    /**
     * Passing null turns click forwarding off again.
     */
    public void setTsfxListClick(TsfxListClick tsfxListClick) {
        this.tsfxListClick = tsfxListClick;
    }
}
