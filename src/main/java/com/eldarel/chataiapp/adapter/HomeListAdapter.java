/*
 * Renders JkHomeAnswer items as rows with a title, content text and an image that Glide fetches
 * from the given URL or from a host-prefixed path. Each bind tags the homelist_item layout with
 * the row position. The adapter's onClick reads that tag from the clicked item view and passes the
 * layout and the position to HomeListClick. A getter and a setter expose that callback, which may
 * be null, and then clicks are ignored.
 */
package com.eldarel.chataiapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eldarel.chataiapp.R;
import com.eldarel.chataiapp.entity.JkHomeAnswer;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.HomeListViewHolder> implements View.OnClickListener {
    private Context context;
    private List<JkHomeAnswer> list;
    private HomeListClick homeListClick;

    /**
     * The list is declared as ArrayList here but stored as a List; the reference itself is kept,
     * so later changes the caller makes to it are what the adapter shows once notified.
     */
    public HomeListAdapter(Context context,  ArrayList<JkHomeAnswer> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        // The position tag lives on homelist_item, so that layout is looked up inside the clicked
        // item view.
        RelativeLayout relativeLayout = view.findViewById(R.id.homelist_item);
        if(homeListClick == null)
            return;
        // The cast expects the Integer tag that onBindViewHolder puts on each bound row.
        homeListClick.homeListClick(relativeLayout,(Integer)relativeLayout.getTag());
    }

    class HomeListViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout homelistItem;
        TextView titleText;
        TextView contentText;
        ImageView img;
        public HomeListViewHolder(@NonNull View itemView) {
            super(itemView);
            homelistItem = itemView.findViewById(R.id.homelist_item);
            titleText = itemView.findViewById(R.id.home_list_title);
            contentText = itemView.findViewById(R.id.home_list_content);
            img = itemView.findViewById(R.id.home_list_img);
        }
    }

    @NonNull
    @Override
    public HomeListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_homelist, parent, false);
        HomeListViewHolder homeListViewHolder = new HomeListViewHolder(view);
        // One listener, the adapter itself, serves all rows; the row is known only from the tag.
        homeListViewHolder.itemView.setOnClickListener(this);
        return homeListViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull HomeListViewHolder holder, int position) {
        JkHomeAnswer jkHomeAnswer = list.get(position);
        // Overwritten on each bind because holders are reused across positions.
        holder.homelistItem.setTag(position);
        holder.titleText.setText(jkHomeAnswer.getTitle());
        holder.contentText.setText(jkHomeAnswer.getContent());
        // href must not be null, since contains is called on it next.
        String href = jkHomeAnswer.getImgSrc();
        // imgurl keeps the raw path when it already contains "http:" or "https:".
        String imgurl = href;
        // Relative image paths are resolved against the server host
        if(!href.contains("http:") && !href.contains("https:"))
            imgurl = "http://app-server.example" + href ;
        // fitCenter scales the whole image inside the ImageView without cropping, unlike the
        // centerCrop used by the other image lists; yincang shows while loading and after a failed
        // load.
        Glide.with(holder.itemView).
                load(imgurl)
                .placeholder(R.mipmap.yincang)
                .error(R.mipmap.yincang)
                .fitCenter()
                .into(holder.img);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the current click callback, or null if none was set.
     */
    public HomeListClick getHomeListClick() {
        return homeListClick;
    }

    public void setHomeListClick(HomeListClick homeListClick) {
        this.homeListClick = homeListClick;
    }

    public interface HomeListClick{
        void homeListClick(View view,Integer position);
    }
}
