/*
 * Adapter that fills pop_coach_jl_item rows with each TaskBean.DataBean's real name and reports
 * clicks by position. One listener instance, the adapter, serves every row. The position saved as
 * the row's tag during binding is what onClick forwards to the MyAdapterOnClick given to
 * setMyAdapterOnClick.
 */
package com.eldarel.chataiapp.pop;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.chataiapp.R;
import com.eldarel.chataiapp.pop.bean.TaskBean;

import java.util.List;

public class PopTaskAdapter extends RecyclerView.Adapter<PopTaskAdapter.ViewHolder> implements View.OnClickListener  {

    private Context context;
    private List<TaskBean.DataBean> arrayList;
    private MyAdapterOnClick myAdapterOnClick;
    public PopTaskAdapter(Context context, List<TaskBean.DataBean> list){

        this.context =context;
        // Holds the caller's list itself, not a copy, and the list must be non-null because
        // getItemCount reads its size.
        arrayList = list;

    }


    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.pop_coach_jl_item,parent,false);
        ViewHolder holder = new ViewHolder(view);
        // Registered once per created holder; recycled holders keep the listener and only their
        // tag changes.
        holder.itemView.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {
        Log.d("ASd_sfe1",arrayList.size()+"");
        TaskBean.DataBean  bean = arrayList.get(position);
                holder.tv_k.setText(bean.getRealname());
        // onClick casts this tag back to Integer, so it must be set on every bind.
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_k;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_k = (TextView) itemView.findViewById(R.id.tv_k);


        }
    }

    //回调接口
    public interface MyAdapterOnClick{
        void myAdapterOnClick(View view , int i);
    }
    public void setMyAdapterOnClick(PopTaskAdapter.MyAdapterOnClick myAdapterOnClick )
    {
        this.myAdapterOnClick = myAdapterOnClick;
    }
    @Override
    public void onClick(View view) {

        if (myAdapterOnClick!=null)
        {
            myAdapterOnClick.myAdapterOnClick(view,(Integer) view.getTag());
        }
    }

}
