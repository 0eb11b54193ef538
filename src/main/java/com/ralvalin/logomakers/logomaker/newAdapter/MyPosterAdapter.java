/*
 * Shows the user's saved templates as a grid of thumbnails. Each TemplateInfo in the given list is
 * bound to a ThumbViewHolder, where Glide loads the file at its THUMB_URI and shows no_image on
 * failure. A tap passes the template id and the position to MyPosterActivity.clickUserPoster. The
 * list is kept by reference, so the activity must call the adapter's notify methods after it
 * changes the list.
 */
package com.ralvalin.logomakers.logomaker.newAdapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logomaker.adapter.ThumbViewHolder;
import com.ralvalin.logomakers.logomaker.create.TemplateInfo;
import com.ralvalin.logomakers.logomaker.newClass.MyPosterActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * The user's saved posters. Each cell shows the thumbnail file the editor saved (THUMB_URI is its
 * path); a tap reopens that template.
 */
public class MyPosterAdapter extends RecyclerView.Adapter<ThumbViewHolder> {

    MyPosterActivity activity;
    /**
     * The same list object the activity passed in; getItemCount reads its size on each call.
     */
    ArrayList<TemplateInfo> templateList;

    public MyPosterAdapter(MyPosterActivity activity, ArrayList<TemplateInfo> templateList) {
        this.activity = activity;
        this.templateList = templateList;
    }

    @Override
    public ThumbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ThumbViewHolder holder, final int position) {
        // The "" prefix turns a null path into a file named "null", which fails to load and so
        // shows no_image.
        Glide.with(activity).load(new File("" + templateList.get(position).getTHUMB_URI()))
                .dontAnimate().fitCenter().error(R.drawable.no_image).into(holder.imageView);

        // The listener is set again at each bind, so a reused holder acts for the row it now
        // shows.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.clickUserPoster(templateList.get(position).getTEMPLATE_ID(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return templateList.size();
    }
}
