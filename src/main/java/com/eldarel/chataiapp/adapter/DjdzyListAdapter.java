/*
 * Binds JkAicer items to rows with a title, a content text and an image that Glide loads. Each
 * bind tags the djdzy_beijin layout with its position. The adapter is the click listener of every
 * item view and forwards that layout and its position to the DjdzyListClick installed by
 * setDjdzyListClick. Clicks before a listener is set do nothing.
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

import com.bumptech.glide.Glide;
import com.eldarel.chataiapp.R;
import com.eldarel.chataiapp.entity.JkAicer;
import com.eldarel.chataiapp.view.ImageViewPlus;

import java.util.List;

public class DjdzyListAdapter extends RecyclerView.Adapter<DjdzyListAdapter.DjdzyListViewHolder> implements View.OnClickListener {

    private Context context;
    private List<JkAicer> list;
    /**
     * Receiver of row clicks; may stay null, in which case onClick returns early.
     */
    private DjdzyListClick djdzyListClick;

    public DjdzyListAdapter(Context context, List<JkAicer> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        // findViewById on the clicked item view finds the tagged layout inside it, so the position
        // comes from the latest bind of that row.
        LinearLayout  djdzy_beijin= view.findViewById(R.id.djdzy_beijin);
        if(djdzyListClick == null)
            return;
        djdzyListClick.djdzyClick(djdzy_beijin,(Integer)djdzy_beijin.getTag());
    }

    class DjdzyListViewHolder extends RecyclerView.ViewHolder{

        ImageViewPlus djdzyImg;
        TextView djdzyTitle;
        TextView djdzyDesc;
        LinearLayout djdzyBeijin;

        public DjdzyListViewHolder(@NonNull View itemView) {
            super(itemView);
            djdzyImg = itemView.findViewById(R.id.djdzy_img);
            djdzyTitle = itemView.findViewById(R.id.djdzy_title);
            djdzyDesc = itemView.findViewById(R.id.djdzy_desc);
            djdzyBeijin = itemView.findViewById(R.id.djdzy_beijin);
        }
    }


    @NonNull
    @Override
    public DjdzyListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_djdzy,parent,false);
        DjdzyListViewHolder holder = new DjdzyListViewHolder(view);
        // Every holder shares this adapter as its listener; the row is identified only through the
        // tag, not through the holder.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DjdzyListViewHolder holder, int position) {
        JkAicer jkAicer = list.get(position);
        holder.djdzyTitle.setText(jkAicer.getTitle());
        holder.djdzyDesc.setText(jkAicer.getContent());
        // Reset on every bind so a recycled row reports its current position, not the one it had
        // before.
        holder.djdzyBeijin.setTag(position);
        // getImgSrc must not return null, because contains is called on it below.
        String href = jkAicer.getImgSrc();
        // The raw path is used as is unless it lacks both "http:" and "https:". Then the host is
        // prefixed, e.g. "/img/a.png" becomes host + "/img/a.png".
        String imgurl = href;
        // Relative image paths are resolved against the server host
        if(!href.contains("http:") && !href.contains("https:"))
            imgurl = "http://app-server.example" + href ;
        // Glide ties the request to the item view; djzdy shows while loading and again if the load
        // fails, and centerCrop fills the ImageViewPlus and crops what overflows.
        Glide.with(holder.itemView)
                .load(imgurl)
                .placeholder(R.mipmap.djzdy)
                .error(R.mipmap.djzdy)
                .centerCrop()
                .into(holder.djdzyImg);
    }

    @Override
    public int getItemCount() {
        // Counts the stored list reference, so entries the caller adds or removes show up only
        // after the adapter is notified.
        return list.size();
    }

    public interface DjdzyListClick{
        void djdzyClick(View view,Integer position);
    }

    public void setDjdzyListClick(DjdzyListClick djdzyListClick){
        this.djdzyListClick = djdzyListClick;
    }
}
