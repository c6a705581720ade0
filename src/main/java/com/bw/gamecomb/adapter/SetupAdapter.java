/*
 * List adapter whose rows are plain TextViews built from RedEntry items: text comes from a string
 * resource id when one is set, otherwise from literal text, plus an optional left drawable.
 */
package com.bw.gamecomb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置列表的适配器，每行为一个RedEntry(图标和文字)
 */
public class SetupAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<RedEntry> mEntries = new ArrayList<RedEntry>();

	public SetupAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return mEntries.size();
	}

	@Override
	public RedEntry getItem(int position) {
		return mEntries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses convertView only when it is a TextView; otherwise a new row is created.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
		RedEntry entry = getItem(position);
		// A non-null resource id takes precedence over literal text.
		if (entry.getTextId() != null) {
			row.setText(entry.getTextId());
		} else {
			row.setText(entry.getText());
		}
		// Resource id 0 clears the left drawable, so a recycled row does not keep the icon of the
		// entry it showed before.
		row.setCompoundDrawablesWithIntrinsicBounds(entry.getDrawable() == null ? 0 : entry.getDrawable(), 0, 0, 0);
		return row;
	}
}
