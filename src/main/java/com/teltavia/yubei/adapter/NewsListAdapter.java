/*
 * Fills ListView rows with each news item's title and its reply and praise counts. It reuses
 * recycled rows and reads the list it is given directly, without copying it.
 */
package com.teltavia.yubei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltavia.yubei.R;
import com.teltavia.yubei.dataclass.NewListItemDataClass;

import java.util.List;

/**
 * The news rows: a title with its reply and praise counts.
 */
public class NewsListAdapter extends BaseAdapter {
	private final Context context;
	private final List<NewListItemDataClass.NewListInfo> list;

	public NewsListAdapter(Context context, List<NewListItemDataClass.NewListInfo> list, String columnId,
			String columnName, String templetCode) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids change when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a row with nothing to recycle is inflated; a recycled row is refilled with the data
		// below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_news_list, parent, false);
		}
		NewListItemDataClass.NewListInfo info = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_news_title)).setText(info.title);
		((TextView) convertView.findViewById(R.id.tv_news_reply)).setText("评论 " + count(info.replyCount));
		((TextView) convertView.findViewById(R.id.tv_news_praise)).setText("赞 " + count(info.priseCount));
		return convertView;
	}

	private static String count(String value) {
		// A null or empty count shows as 0; for example, a null replyCount gives 评论 0.
		return value == null || value.isEmpty() ? "0" : value;
	}
}
