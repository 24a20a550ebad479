/*
 * Shows the brand rows that BrandPickPresenterImpl builds: setNewData replaces the whole list and
 * redraws it, and each bind fills one row from its BrandPageState, with the name from its title,
 * the tag text from its header info and the logo from the brand data it wraps.
 */
package com.elrivik.shoppingguide.page.brand.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app365838.R;
import com.elrivik.shoppingguide.page.brand.model.BrandPageState;
import com.elrivik.shoppingguide.page.brand.model.BrandTagInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The brands of a brand list page: one row a brand, with its logo, name and sale tag.
 */
public class BrandListAdapter extends RecyclerView.Adapter<BrandListAdapter.BrandHolder> {

    private final Context context;
    private final List<BrandPageState> data = new ArrayList<>();

    public BrandListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The elements are copied into the adapter's own list, so later changes to the caller's list
     * don't reach the rows until the next call.
     */
    public void setNewData(List<BrandPageState> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public BrandHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandHolder(LayoutInflater.from(context).inflate(R.layout.item_brand_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BrandHolder holder, int position) {
        BrandPageState item = data.get(position);
        BrandTagInfo tag = item.getHeaderInfo();
        holder.name.setText(item.getTitle());
        // Label and value are joined by one space: a label "Sale" with value "30%" reads "Sale
        // 30%".
        holder.tag.setText(tag.getLabel() + " " + tag.getValue());
        // Glide replaces any earlier load into the same reused ImageView, and the placeholder
        // shows until this row's logo arrives.
        Glide.with(context).load(item.getItemData().getLogo()).placeholder(R.drawable.icon_brand_item_bac1).into(holder.logo);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The three views are looked up once per inflated row, so binding a reused row does no view
     * lookups.
     */
    static class BrandHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;
        final TextView tag;

        BrandHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.img_brand_logo);
            name = (TextView) itemView.findViewById(R.id.tv_brand_name);
            tag = (TextView) itemView.findViewById(R.id.tv_brand_tag);
        }
    }
}
