/*
 * RecyclerView adapter that shows the name of each RegisonListBean.DataBean in a row and reports
 * row clicks with the row's position. The adapter itself is every row's click listener:
 * onBindViewHolder stores the position as the row's tag, and onClick reads it back and passes it
 * to the MyAdapterOnClick given to setMyAdapterOnClick.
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
import com.eldarel.chataiapp.pop.bean.RegisonListBean;

import java.util.List;

public class PopCoachJlAdapter extends RecyclerView.Adapter<PopCoachJlAdapter.ViewHolder> implements View.OnClickListener  {

    private Context context;
    private List<RegisonListBean.DataBean> arrayList;
    private MyAdapterOnClick myAdapterOnClick;
    public PopCoachJlAdapter(Context context, List<RegisonListBean.DataBean> list){

        this.context =context;
        // The list is kept by reference, so later changes to it show only after a notify call. A
        // null list fails in getItemCount.
        arrayList = list;

    }


    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.pop_coach_jl_item,parent,false);
        ViewHolder holder = new ViewHolder(view);
        holder.itemView.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {
        Log.d("ASd_sfe1",arrayList.size()+"");
        RegisonListBean.DataBean  bean = arrayList.get(position);
                holder.tv_k.setText(bean.getName());
        // The tag holds the position at bind time, which onClick depends on.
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
        void myAdapterOnClick(View view ,int i);
    }
    public void setMyAdapterOnClick(PopCoachJlAdapter.MyAdapterOnClick myAdapterOnClick )
    {
        this.myAdapterOnClick = myAdapterOnClick;
    }
    @Override
    public void onClick(View view) {

        if (myAdapterOnClick!=null)
        {
            // A click does nothing until a listener is set.
            myAdapterOnClick.myAdapterOnClick(view,(Integer) view.getTag());
        }
    }

}
