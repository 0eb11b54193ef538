/*
 * Builds a list of category sections from PosterSnap entries appended by addSnap. getItemViewType
 * and onCreateViewHolder choose between the vertical and the horizontal row layout. Vertical rows
 * get a touch listener so their inner list, not the outer one, takes the scroll. onBindViewHolder
 * gives each row an inner layout manager and snap helper based on the section's gravity. It then
 * installs a PosterCategoryWithListAdapter whose horizontal and pager flags are derived from the
 * same gravity. "See more" taps go to PosterCatActivity.
 */
package com.ralvalin.logomakers.logomaker.adapter;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logomaker.main.PosterCatActivity;
import com.ralvalin.logomakers.model.PosterSnap;

import java.util.ArrayList;

/**
 * Outer list of category sections. Each row holds a titled inner RecyclerView whose orientation
 * and snapping follow its PosterSnap gravity.
 */
public class PosterSnapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GravitySnapHelper.SnapListener {

    /**
     * Values returned by getItemViewType. A third value, 2, is also returned and is inflated like
     * HORIZONTAL.
     */
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;
    public static LinearLayout adView;
    Context context;
    int[] viewtype;
    private NativeAd nativeAd;
    public NativeBannerAd nativeBannerAd;
    private ArrayList<PosterSnap> mSnaps = new ArrayList<>();
    /**
     * Stops the outer list from intercepting the gesture, so a vertical inner list can scroll.
     * Returning false lets the touch still reach the inner RecyclerView.
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }
    };

    public PosterSnapAdapter(Context context, int[] viewtype) {
        this.context = context;
        this.viewtype = viewtype;

    }

    /**
     * Only appends; the adapter is not notified here, so the caller must notify it or set the
     * adapter afterwards.
     */
    public void addSnap(PosterSnap snap) {
        mSnaps.add(snap);

    }

    @Override
    public int getItemViewType(int position) {
        // TOP, BOTTOM and CENTER_VERTICAL count as vertical sections.
        boolean vertical = mSnaps.get(position).getGravity() == Gravity.CENTER_VERTICAL
                || mSnaps.get(position).getGravity() == Gravity.TOP
                || mSnaps.get(position).getGravity() == Gravity.BOTTOM;
        // Positions 3, 7, 11… (every fourth row) return type 2 unless their section is vertical.
        // onCreateViewHolder handles type 2 like HORIZONTAL and inflates adapter_snap.
        if ((position + 1) % 4 == 0 && !vertical) {
            // every fourth row gets its own view type
            return 2;
        } else if (mSnaps.get(position).getGravity() == Gravity.START
                || mSnaps.get(position).getGravity() == Gravity.END
                || mSnaps.get(position).getGravity() == Gravity.CENTER) {
            return HORIZONTAL;
        } else if (vertical) {
            return VERTICAL;
        } else {
            // Reached by gravities such as CENTER_HORIZONTAL, which are neither in the
            // START/END/CENTER group nor vertical. For example, CENTER_HORIZONTAL at position 1
            // returns HORIZONTAL, and at position 3 returns 2.
            return HORIZONTAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        // Only VERTICAL gets the vertical row layout. Both HORIZONTAL and 2 use adapter_snap.
        if (viewType == VERTICAL) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_snap_vertical, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_snap, parent, false);

        }
        // The touch listener is added only to vertical rows, whose inner list scrolls the same way
        // as the outer list.
        if (viewType == VERTICAL) {
            v.findViewById(R.id.recyclerView).setOnTouchListener(mTouchListener);
        }


        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = null;
        PosterSnap snap = mSnaps.get(position);

        // onCreateViewHolder always builds this ViewHolder type, so the cast holds for every row.
        holder = (ViewHolder) viewHolder;
        // An empty section hides its content, but the row still keeps its position in the list.
        if (snap.getPosterThumbFulls().size() == 0) {
            holder.llItem.setVisibility(View.GONE);

        } else {
            holder.llItem.setVisibility(View.VISIBLE);
        }

        holder.snapTextView.setText(snap.getText().toUpperCase());

        // Clears the fling listener left by a previous snap helper on a recycled row.
        // SnapHelper.attachToRecyclerView throws IllegalStateException when one is already set.
        holder.recyclerView.setOnFlingListener(null);

        // START and END scroll horizontally and snap items to that edge. Passing this makes onSnap
        // receive each snapped position.
        if (snap.getGravity() == Gravity.START || snap.getGravity() == Gravity.END) {
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            GravitySnapHelper snapHelper = new GravitySnapHelper(snap.getGravity(), false, this);
            snapHelper.attachToRecyclerView(holder.recyclerView);
        } else if ((snap.getGravity() == Gravity.CENTER_HORIZONTAL)
                || (snap.getGravity() == Gravity.CENTER_VERTICAL)) {
            // CENTER_HORIZONTAL scrolls horizontally and CENTER_VERTICAL vertically.
            // LinearSnapHelper settles on the item nearest the center.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                    holder.recyclerView.getContext(),
                    snap.getGravity() == Gravity.CENTER_HORIZONTAL ?
                            LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL,
                    false);

            holder.recyclerView.setLayoutManager(linearLayoutManager);
            LinearSnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(holder.recyclerView);
        } else if (snap.getGravity() == Gravity.CENTER) {
            // CENTER scrolls horizontally and snaps one page at a time, aligned to the start.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                    holder.recyclerView.getContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false);

            holder.recyclerView.setLayoutManager(linearLayoutManager);
            GravityPagerSnapHelper snapHelper = new GravityPagerSnapHelper(GravityCompat.START);
            snapHelper.attachToRecyclerView(holder.recyclerView);
        } else {
            // TOP, BOTTOM and any other gravity use a default vertical LinearLayoutManager snapped
            // to that gravity.
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.recyclerView.getContext()));
            GravitySnapHelper snapHelper = new GravitySnapHelper(snap.getGravity());
            snapHelper.attachToRecyclerView(holder.recyclerView);
        }

        // A new inner adapter is created on every bind. Horizontal is true for START, END and
        // CENTER_HORIZONTAL, and pager is true only for CENTER. For example, CENTER gives (false,
        // true) and the pager item layout, while TOP gives (false, false) and the vertical item
        // layout.
        holder.recyclerView.setAdapter(new PosterCategoryWithListAdapter(context, snap.getCat_id(),
                snap.getGravity() == Gravity.START || snap.getGravity() == Gravity.END
                        || snap.getGravity() == Gravity.CENTER_HORIZONTAL
                , snap.getGravity() == Gravity.CENTER
                , snap.getPosterThumbFulls()
        ));
        // Captures this bind's position and the section title. The click handler casts context to
        // PosterCatActivity.
        holder.seeMoreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PosterCatActivity) context).itemClickSeeMoreAdapter(position, snap.getText());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSnaps.size();
    }

    @Override
    public void onSnap(int position) {
        Log.d("Snapped: ", position + "");
    }

    /**
     * Holds the section title, the "see more" link, the inner list and the container hidden when
     * the section is empty.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView snapTextView;
        public TextView seeMoreTextView;
        public RecyclerView recyclerView;
        LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            snapTextView = itemView.findViewById(R.id.snapTextView);
            seeMoreTextView = itemView.findViewById(R.id.seeMoreTextView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            llItem = itemView.findViewById(R.id.ll_item);
        }
    }

    public static class NativeViewHolder extends RecyclerView.ViewHolder {
        NativeAdLayout nativeAdLayout;

        public NativeViewHolder(View view) {
            super(view);
            nativeAdLayout=view.findViewById(R.id.native_banner_ad_container);
        }


    }


}
