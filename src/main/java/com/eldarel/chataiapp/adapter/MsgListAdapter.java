/*
 * Renders a chat in which each JkAnswer shows its problem as a right bubble and its answer as a
 * left bubble, with a GIF while a problem has no answer yet. The answer in the last row is typed
 * out by TextShowUtil with an argument of 50, unless lsdh is set; then the answer is shown at once
 * and lsdh is cleared. typingView and the static TextShowUtil.stop flag work together, so that
 * rebinding the holder whose bubble is being typed into stops that typing. The copy button carries
 * its row position and forwards the answer text to MsgListViewOnItemListeners. TextShowUtil's
 * completion callback is passed on to that same listener.
 */
package com.eldarel.chataiapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.chataiapp.R;
import com.eldarel.chataiapp.entity.JkAnswer;
import com.eldarel.chataiapp.utils.TextShowUtil;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class MsgListAdapter extends RecyclerView.Adapter<MsgListAdapter.MsgListViewHolder>
        implements View.OnClickListener, TextShowUtil.TextShowUtilInterface {

    private MsgListViewOnItemListeners msgListViewOnItemListeners;
    private Context context;
    private List<JkAnswer> list;
    /**
     * One-shot flag: the first bind of the last row that has an answer uses it and resets it to
     * false, so later binds of that row type again.
     */
    private boolean lsdh;
    /**
     * The bubble the running TextShowUtil types into. A bind that reuses it for anything else ends
     * that typing.
     */
    private TextView typingView;

    public void setLsdh(boolean lsdh) {
        this.lsdh = lsdh;
    }

    public MsgListAdapter(Context context, List<JkAnswer> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps only the reference; RecyclerView learns of the new list only when the caller notifies
     * the adapter.
     */
    public void setList(List<JkAnswer> list) {
        this.list = list;
    }

    class MsgListViewHolder extends RecyclerView.ViewHolder {

        LinearLayout leftLayout;
        LinearLayout rightLayout;
        TextView leftMsgTextView;
        TextView rightMsgTextView;
        ImageButton leftCopyBtn;
        GifImageView gifImageView;

        public MsgListViewHolder(@NonNull View itemView) {
            super(itemView);
            leftLayout = itemView.findViewById(R.id.left_layout);
            rightLayout = itemView.findViewById(R.id.right_layout);
            leftMsgTextView = itemView.findViewById(R.id.left_msg);
            rightMsgTextView = itemView.findViewById(R.id.right_msg);
            leftCopyBtn = itemView.findViewById(R.id.left_msg_copy);
            gifImageView = itemView.findViewById(R.id.jqr_gif);
        }
    }

    @NonNull
    @Override
    public MsgListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.msg_item, parent, false);
        MsgListViewHolder msgListViewHolder = new MsgListViewHolder(view);
        // Only the copy button gets a listener; taps elsewhere in the row are not handled by this
        // adapter.
        msgListViewHolder.leftCopyBtn.setOnClickListener(this);
        return msgListViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MsgListViewHolder holder, int position) {
        // Every part starts hidden so a reused holder shows only what this row's data turns back
        // on.
        holder.leftLayout.setVisibility(View.GONE);
        holder.rightLayout.setVisibility(View.GONE);
        holder.leftCopyBtn.setVisibility(View.GONE);
        holder.gifImageView.setVisibility(View.GONE);
        // Compared by reference and checked before any text is set, so the running typing stops
        // before this row's content goes into the same TextView.
        if (holder.leftMsgTextView == typingView) {
            TextShowUtil.stop = true;
        }
        // A row can have both parts: the problem shows the right bubble and the GIF, and an answer
        // then hides the GIF again, so only unanswered problems keep the animation.
        JkAnswer answer = list.get(position);
        if (answer.getProblem() != null) {
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.rightMsgTextView.setText(answer.getProblem());
            // Waiting animation until the answer arrives
            holder.gifImageView.setVisibility(View.VISIBLE);
        }
        if (answer.getAnswer() != null) {
            holder.gifImageView.setVisibility(View.GONE);
            holder.leftLayout.setVisibility(View.VISIBLE);
            if (position == list.size() - 1) {
                // The newest answer is typed out, unless it comes from the history
                if(!lsdh) {

                    holder.leftCopyBtn.setVisibility(View.VISIBLE);
                    // Recorded before typing starts, so a later rebind of this holder can find it
                    // and set stop.
                    typingView = holder.leftMsgTextView;
                    TextShowUtil textShowUtil = new TextShowUtil(holder.leftMsgTextView, answer.getAnswer(), 50, this, holder.leftCopyBtn);
                    // stop is the static field, cleared after the new TextShowUtil is created;
                    // this undoes any stop set earlier in this same bind, so the new typing can
                    // run.
                    textShowUtil.stop = false;
                }else {

                    // History answers appear whole at once, and clearing lsdh makes the next bind
                    // of the last row type normally.
                    holder.leftMsgTextView.setText(answer.getAnswer());
                    lsdh = false;
                    holder.leftCopyBtn.setVisibility(View.VISIBLE);
                }
            } else {
                holder.leftMsgTextView.setText(answer.getAnswer());
                holder.leftCopyBtn.setVisibility(View.VISIBLE);
            }
            // The tag is set only when an answer exists; without one the copy button stays hidden,
            // so it is never clicked without a tag.
            holder.leftCopyBtn.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.left_msg_copy) {
            // The tag indexes the list at click time, so the answer passed on is the one now at
            // that position.
            msgListViewOnItemListeners.onCopyMsg(view, (Integer) view.getTag(), list.get((Integer) view.getTag()).getAnswer());
        }
    }

    @Override
    public void showComplete(ImageButton copyimg) {
        // Called by TextShowUtil when typing ends; passes on the button it was given so the
        // listener can act on it.
        msgListViewOnItemListeners.showComplete(copyimg);
    }

    public void setMsgListViewOnItemListeners(MsgListViewOnItemListeners msgListViewOnItemListeners) {
        this.msgListViewOnItemListeners = msgListViewOnItemListeners;
    }

    public interface MsgListViewOnItemListeners {
        void onCopyMsg(View view, int i, String answer);
        void showComplete(ImageButton copyimg);
    }
}
