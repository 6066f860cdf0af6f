/*
 * Popup window that lists TaskBean.DataBean entries through a PopTaskAdapter and forwards the
 * tapped row's position to an OnMclick callback. It reuses the pop_coach_jl layout. onViewCreated
 * binds recyclerviewJuli, which the constructor then fills with a layout manager, a divider and
 * the adapter.
 */
package com.eldarel.chataiapp.pop;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.chataiapp.R;
import com.eldarel.chataiapp.pop.bean.TaskBean;
import com.eldarel.chataiapp.utils.RecycleViewDivider;
import com.eldarel.chataiapp.utils.WrapContentLinearLayoutManagerS;

import java.util.List;

import butterknife.BindView;
import razerdp.basepopup.BasePopupWindow;

public class PopTask extends BasePopupWindow {
    Context context;

    @BindView(R.id.recycler_juli)
    RecyclerView recyclerviewJuli;

    List<TaskBean.DataBean> list;
    public PopTask(Context context, List<TaskBean.DataBean> arrayList) {
        super(context);
        this.context = context;
        list = arrayList;
        Log.d("ASd_sfe1", arrayList.size() + "");
        // Depends on recyclerviewJuli having been bound during super(context); otherwise it is
        // still null here.
        recyclerviewJuli.setLayoutManager(new WrapContentLinearLayoutManagerS(context));
        recyclerviewJuli.addItemDecoration(new RecycleViewDivider(context, 0, 1,
                context.getResources().getColor(R.color.ef)));
        popCoachJlAdapter = new PopTaskAdapter(context, arrayList);
        recyclerviewJuli.setAdapter(popCoachJlAdapter);
        popCoachJlAdapter.setMyAdapterOnClick(new PopTaskAdapter.MyAdapterOnClick() {

            @Override
            public void myAdapterOnClick(View view, int pisition) {
                // A null onClick drops the click; the callback can be set at any time before a
                // tap.
                if (onClick != null) {
                    onClick.OnMclick(view, pisition);
                }
            }
        });
    }

    /**
     * Declared after the constructor but assigned there; it has no initializer, so the
     * constructor's value stays.
     */
    PopTaskAdapter popCoachJlAdapter;

    @Override
    public void onViewCreated( View view) {
        ButterKnifeUtil.bind(this, view);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_coach_jl);
    }

    public OnMclick onClick;

    public void setOnClick(OnMclick onClick) {
        this.onClick = onClick;
    }


    public interface OnMclick {
        void OnMclick(View view, int i);
    }
}
