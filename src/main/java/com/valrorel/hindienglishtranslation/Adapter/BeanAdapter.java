/*
 * Shows each entry of an AppStructureBase's other_apps list as a row with a name and a
 * Glide-loaded image, and opens the entry's site_id as a URI when the row is tapped.
 * onCreateViewHolder inflates the beanlistview layout, ViewHolder looks up its three views once
 * per row view, and onBindViewHolder fills them for a position. Rows are reused, so binding must
 * set every view each time.
 */
package com.valrorel.hindienglishtranslation.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valrorel.hindienglishtranslation.R;
import com.valrorel.hindienglishtranslation.datamodel.AppStructureBase;

public class BeanAdapter extends RecyclerView.Adapter<BeanAdapter.ViewHolder> {
    private Context context;
    private AppStructureBase data;

    public BeanAdapter(AppStructureBase data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public BeanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.beanlistview, parent, false);
        return new ViewHolder(view);

    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each call reads the list through getOther_apps; position ranges from 0 to getItemCount()
        // - 1.
        holder.name.setText(data.getOther_apps().get(position).getSite_name());
        Glide.with(context)
                .load(data.getOther_apps().get(position).getImage()).into(holder.image);
        holder.cardView.setOnClickListener(view1 -> {
            // The lambda captures the position bound here, so a tap opens the site_id of that
            // entry.
            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getOther_apps().get(position).getSite_id()));
            // Starting an activity from a non-Activity Context needs FLAG_ACTIVITY_NEW_TASK.
            browser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(browser);});
    }
        @Override
        public int getItemCount () {
            // Requires other_apps to be present, since the size is read directly from the list.
            return data.getOther_apps().size();
        }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView image;
        RelativeLayout cardView;
        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            image = view.findViewById(R.id.image1);
            cardView = view.findViewById(R.id.cardview);

        }
    }
}
