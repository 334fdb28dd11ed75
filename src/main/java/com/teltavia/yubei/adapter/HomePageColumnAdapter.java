/*
 * Turns two parallel lists, icon resource ids and names, into RecyclerView cells sized four to a
 * screen width. Each tap goes to the OnItemClickListener with the cell's position at the moment of
 * the tap.
 */
package com.teltavia.yubei.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavia.yubei.R;
import com.teltavia.yubei.interfacer.OnItemClickListener;
import com.teltavia.yubei.util.ScreenUtils;

import java.util.List;

/**
 * The home tab's column shortcuts, four to a screen width: an icon and a name each. A tap is
 * reported with its position.
 */
public class HomePageColumnAdapter extends RecyclerView.Adapter<HomePageColumnAdapter.ViewHolder> {
	private final Context context;
	private final List<Integer> icons;
	private final List<String> names;
	private final OnItemClickListener listener;

	public HomePageColumnAdapter(Context context, List<Integer> icons, List<String> names, OnItemClickListener listener) {
		this.context = context;
		this.icons = icons;
		this.names = names;
		this.listener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_home_column, parent, false);
		// Overrides the layout's width with a quarter of the screen width; for example, a
		// 1080-pixel-wide screen gives 270-pixel cells. Integer division drops any remainder.
		view.getLayoutParams().width = ScreenUtils.getScreenWidth(context) / 4;
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		// Icons and names are read at the same position, so icons must have at least as many
		// entries as names.
		holder.icon.setImageResource(icons.get(position));
		holder.name.setText(names.get(position));
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses getAdapterPosition rather than the bound position, so a tap after items
				// move reports where the cell is now. It can be RecyclerView.NO_POSITION while the
				// cell is being removed.
				listener.onItemClick(v, holder.getAdapterPosition());
			}
		});
	}

	@Override
	public int getItemCount() {
		// The count comes from names alone.
		return names.size();
	}

	/**
	 * Looks up the icon and name views once per inflated cell, so binding does no view searches.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		final ImageView icon;
		final TextView name;

		ViewHolder(View view) {
			super(view);
			icon = (ImageView) view.findViewById(R.id.iv_column_icon);
			name = (TextView) view.findViewById(R.id.tv_column_name);
		}
	}
}
