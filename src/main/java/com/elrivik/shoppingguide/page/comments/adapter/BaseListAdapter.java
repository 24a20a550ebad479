package com.elrivik.shoppingguide.page.comments.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * What the comment, question and tag adapters share: the items of one item layout, a header above
 * them, an end text below them once load more has ended, and clicks on child views of an item.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_END = 3;

    /**
     * Asked for the next page. Every list here is one page that ends at once (loadMoreEnd), so it
     * is never asked.
     */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * A click on a child view of an item; position counts the items only, not the header.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseListAdapter adapter, View view, int position);
    }

    private final int layoutResId;
    private final List<T> data = new ArrayList<>();
    /** Holds the header views; shown as the first row while it has any. */
    private LinearLayout headerLayout;
    private RequestLoadMoreListener loadMoreListener;
    /** Shown as the last row when not null. */
    private String endText;
    private OnItemChildClickListener childClickListener;

    protected BaseListAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    /**
     * Fills the item views of one row.
     */
    protected abstract void convert(RecyclerView.ViewHolder helper, T item);

    /**
     * Replaces the items; the end text goes until load more ends again.
     */
    public void setNewData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        endText = null;
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    /**
     * 1 while there is a header, else 0.
     */
    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 1) {
            headerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    /**
     * Turns load more on, so that loadMoreEnd shows its text. The adapter needs nothing from the
     * RecyclerView.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
    }

    /**
     * No more pages: shows text below the items, if load more is on.
     */
    public void loadMoreEnd(String text) {
        if (loadMoreListener != null) {
            endText = text;
            notifyDataSetChanged();
        }
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    /**
     * Makes a child view of the row report its clicks to the child-click listener.
     */
    protected void addOnClickListener(final RecyclerView.ViewHolder helper, int viewId) {
        helper.itemView.findViewById(viewId).setOnClickListener(v -> {
            if (childClickListener != null) {
                childClickListener.onItemChildClick(this, v,
                        helper.getAdapterPosition() - getHeaderLayoutCount());
            }
        });
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + data.size() + (endText != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return TYPE_HEADER;
        }
        return position - getHeaderLayoutCount() < data.size() ? TYPE_ITEM : TYPE_END;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            // The header layout may still hang in the row it had before the list was rebuilt.
            ViewParent oldParent = headerLayout.getParent();
            if (oldParent instanceof ViewGroup) {
                ((ViewGroup) oldParent).removeView(headerLayout);
            }
            view = headerLayout;
        } else if (viewType == TYPE_END) {
            TextView end = new TextView(parent.getContext());
            end.setGravity(Gravity.CENTER);
            end.setPadding(0, 24, 0, 24);
            end.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = end;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_ITEM) {
            convert(holder, data.get(position - getHeaderLayoutCount()));
        } else if (type == TYPE_END) {
            ((TextView) holder.itemView).setText(endText);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
