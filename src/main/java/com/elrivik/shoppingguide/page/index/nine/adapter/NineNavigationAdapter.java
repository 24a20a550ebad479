/*
 * Shows the 9.9 navigation entries as icon-and-title items. Each item inflates
 * item_nine_new_navigation, the holder finds its image and text views once, and binding sets the
 * title and loads the picture url into the image with Glide. The list is kept as given, and its
 * size is the item count.
 */
package com.elrivik.shoppingguide.page.index.nine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app365838.R;
import com.dtk.lib_base.entity.index.NineNavigationBean;

import java.util.List;

/**
 * 9.9 顶部导航: 图标与标题
 */
public class NineNavigationAdapter extends RecyclerView.Adapter<NineNavigationAdapter.NavigationHolder> {
    private final Context context;
    private final List<NineNavigationBean> data;

    public NineNavigationAdapter(Context context, List<NineNavigationBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public NavigationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NavigationHolder(LayoutInflater.from(context).inflate(R.layout.item_nine_new_navigation, parent, false));
    }

    @Override
    public void onBindViewHolder(NavigationHolder holder, int position) {
        // Position indexes the list directly, so item order follows the list the adapter was built
        // with.
        NineNavigationBean item = data.get(position);
        holder.title.setText(item.getTitle());
        Glide.with(context).load(item.getPic()).into(holder.pic);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class NavigationHolder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title;

        /**
         * Views are looked up once per inflated row and reused on each bind.
         */
        NavigationHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.img_nine_navigation_pic);
            title = (TextView) itemView.findViewById(R.id.tv_nine_navigation_title);
        }
    }
}
