package com.ralvalin.logomakers.logomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logomaker.newClass.SelectBGActivity;
import com.ralvalin.logomakers.logomaker.newClass.SelectOtherBGActivity;
import com.ralvalin.logomakers.model.Snap;

import java.util.ArrayList;

/**
 * Outer list of background categories. Each row holds its title and a horizontal list of the
 * category's images (Adapter). flagForActivity picks the host as Adapter does: 1 means
 * SelectBGActivity, any other value means SelectOtherBGActivity.
 */
public class SnapAdapter extends RecyclerView.Adapter<PosterSnapAdapter.ViewHolder> {

    Context context;
    int flagForActivity;
    private ArrayList<Snap> mSnaps = new ArrayList<>();

    public SnapAdapter(Context context, int flagForActivity) {
        this.context = context;
        this.flagForActivity = flagForActivity;
    }

    /**
     * No notify call is made, so add snaps before the adapter is attached, or notify afterwards.
     */
    public void addSnap(Snap snap) {
        mSnaps.add(snap);
    }

    @Override
    public PosterSnapAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PosterSnapAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_snap, parent, false));
    }

    @Override
    public void onBindViewHolder(final PosterSnapAdapter.ViewHolder holder, final int position) {
        final Snap snap = mSnaps.get(position);

        // An empty category hides its content but keeps its position in the list.
        if (snap.getBackgroundImages() == null || snap.getBackgroundImages().size() == 0) {
            holder.llItem.setVisibility(View.GONE);
        } else {
            holder.llItem.setVisibility(View.VISIBLE);
        }
        holder.snapTextView.setText(snap.getText().toUpperCase());

        // A recycled holder still has its previous snap helper; clearing the fling listener lets
        // the new one attach.
        holder.recyclerView.setOnFlingListener(null);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.recyclerView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        new LinearSnapHelper().attachToRecyclerView(holder.recyclerView);
        holder.recyclerView.setAdapter(new Adapter(context, true, false,
                snap.getBackgroundImages() == null ? new ArrayList<>() : snap.getBackgroundImages(),
                flagForActivity));

        holder.seeMoreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flagForActivity == 1) {
                    ((SelectBGActivity) context).itemClickSeeMoreAdapter(position, snap.getText());
                } else {
                    ((SelectOtherBGActivity) context).itemClickSeeMoreAdapter(position, snap.getText());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSnaps.size();
    }
}
