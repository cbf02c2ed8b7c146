/*
 * Uses the same row-binding scheme as VListAdapter over the recycler_vpep layout, with clicks
 * forwarded to a LayoutCallBack as (position, text). Here clickList is required: each row reads
 * its flag, 1 choosing the selected drawable and any other value the normal one, so both lists
 * must be non-null and clickList at least as long as list.
 */
package com.renvifen.voicechanger.ui.windows.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvifen.voicechanger.R;

import java.util.List;

public class VoicePepAdapter extends RecyclerView.Adapter<VoicePepAdapter.ViewHolder> {


    private final Context context;
    private List<String> list;
    private List<Integer> clickList;

    private LayoutCallBack clickBack;

    public void setClickBack(LayoutCallBack clickBack) {
        this.clickBack = clickBack;
    }

    /**
     * The lists are stored as given, so later edits to them show on the next bind.
     */
    public VoicePepAdapter(Context context, List<String> list, List<Integer> clickList) {
        this.context = context;
        this.list = list;
        this.clickList = clickList;
    }

    @NonNull
    @Override
    public VoicePepAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_vpep, parent, false);
        return new VoicePepAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VoicePepAdapter.ViewHolder holder, final int position) {
        if (list==null || list.size()<=0){
            return;
        }
        final String text = list.get(position);
        // Each bind sets the background either way, so a recycled row never keeps the previous
        // row's selection drawable.
        if (clickList.get(position)==1){
            holder.layout.setBackgroundResource(R.drawable.voice_pep_cbg);
        }else {
            holder.layout.setBackgroundResource(R.drawable.voice_pep_bg);
        }
        holder.tv.setText(text);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is the one captured when the row was bound; clickBack must be set
                // before any tap.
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
            // Looks up the same view ids as VListAdapter's holder, inside the recycler_vpep
            // layout.
            tv = itemView.findViewById(R.id.vlist_text);
            layout = itemView.findViewById(R.id.vlist_layout);
        }
    }


}
