/*
 * Binds goods to RecyclerView rows that show a picture, a title and a price. setNewData replaces
 * all rows and addData appends more. Both end in a full redraw.
 */
package com.elrivik.shoppingguide.page.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app365838.R;
import com.dtk.lib_base.entity.goods.NormGoodsBeanJava;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods list shared by every goods page: one row a goods, with its picture, title and price.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsHolder> {

    private final Context context;
    private final List<NormGoodsBeanJava> data = new ArrayList<>();

    public GoodsListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clearing and then going through addData means a null list leaves the adapter empty instead
     * of keeping the old rows.
     */
    public void setNewData(List<NormGoodsBeanJava> list) {
        data.clear();
        addData(list);
    }

    public void addData(List<NormGoodsBeanJava> list) {
        if (list != null) {
            data.addAll(list);
        }
        // A full redraw even on append: if 10 goods are added to 20, the visible rows are rebound,
        // not only the new ones.
        notifyDataSetChanged();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        NormGoodsBeanJava goods = data.get(position);
        holder.title.setText(goods.getTitle());
        // Price is written as getPrice returns it, turned to text by concatenation, so 9.9 reads
        // "¥9.9", with no rounding.
        holder.price.setText("¥" + goods.getPrice());
        Glide.with(context).load(goods.getPic()).into(holder.pic);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title;
        final TextView price;

        /**
         * Each holder looks up its three views once, so binding a recycled row only sets text and
         * starts an image load.
         */
        GoodsHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
