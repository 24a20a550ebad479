/*
 * Fills a grid with tool entries, each an icon and a name, from a private list that setNewData
 * replaces as a whole. getView inflates the row layout only when there is no recycled view, and
 * keeps the icon and name views in a ViewHolder stored as the row's tag, so later binds skip the
 * lookups.
 */
package com.elrivik.shoppingguide.page.index.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app365838.R;
import com.dtk.lib_base.entity.PersonalCenterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心工具列表(淘宝客工具、活动、工具三组共用)
 */
public class PersonalToolGridAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Owned list: setNewData copies the caller's items into it, so later changes to the caller's
     * list do not reach the grid until setNewData runs again.
     */
    private final List<PersonalCenterBean.ToolItem> data = new ArrayList<>();

    public PersonalToolGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list empties the grid instead of failing, and the grid is told to redraw in both
     * cases.
     */
    public void setNewData(List<PersonalCenterBean.ToolItem> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public PersonalCenterBean.ToolItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the GridView adds the returned row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_personal_center_tool, parent, false);
            holder = new ViewHolder();
            holder.icon = convertView.findViewById(R.id.img_personal_tool_icon);
            holder.name = convertView.findViewById(R.id.tv_personal_tool_name);
            convertView.setTag(holder);
        } else {
            // A recycled row got its holder in the branch above, so the cast holds while only this
            // adapter fills these rows.
            holder = (ViewHolder) convertView.getTag();
        }
        PersonalCenterBean.ToolItem item = getItem(position);
        holder.name.setText(item.getName());
        // Loading into the holder's ImageView lets Glide drop a load still pending for a recycled
        // row, so an older icon does not land on the new item.
        Glide.with(context).load(item.getIcon()).placeholder(R.drawable.shape_personal_placeholder).into(holder.icon);
        return convertView;
    }

    private static class ViewHolder {
        ImageView icon;
        TextView name;
    }
}
