/*
 * Binds a list of strings to rows of the recycler_vlist layout and forwards row clicks to a
 * LayoutCallBack as (position, text). An optional clickList, index-aligned with the strings, picks
 * each row's background: 1 gives the highlighted drawable and any other value a transparent color.
 * The click listener must be set before a row is tapped, as it is invoked without a null check.
 */
package com.renvifen.voicechanger.ui.windows.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvifen.voicechanger.R;

import java.util.List;

public class VListAdapter extends RecyclerView.Adapter<VListAdapter.ViewHolder> {


    private final Context context;
    private List<String> list;
    /**
     * Stays null with the two-argument constructor, which leaves row backgrounds as the layout
     * defines them.
     */
    private List<Integer> clickList;

    private LayoutCallBack clickBack;

    public void setClickBack(LayoutCallBack clickBack) {
        this.clickBack = clickBack;
    }

    public VListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public VListAdapter(Context context, List<String> list, List<Integer> clickList) {
        this.context = context;
        this.list = list;
        this.clickList = clickList;
    }

    @NonNull
    @Override
    public VListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_vlist, parent, false);
        return new VListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VListAdapter.ViewHolder holder, final int position) {
        // An empty or null list leaves the row unbound.
        if (list==null || list.size()<=0){
            return;
        }

        // The check reads index 0 rather than position, so when the first entry equals that fixed
        // label every row is centered.
        if (list.get(0).equals("萝莉")){
            holder.layout.setGravity(Gravity.CENTER);
        }

        // When present, clickList needs an entry for each position, or get(position) throws.
        if (clickList!=null && clickList.size()>0){
            if (clickList.get(position)==1){
                holder.layout.setBackgroundResource(R.drawable.window_item_bg);
            }else {
                holder.layout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }
        }

        final String text = list.get(position);
        holder.tv.setText(text);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time together with the entry now at that
                // index in list.
                clickBack.layoutBack(position, list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        LinearLayout layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.vlist_text);
            layout = itemView.findViewById(R.id.vlist_layout);
        }
    }


}
