package com.galbetix.lottery2015;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomListViewAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<String> texts = new ArrayList<String>();

	public CustomListViewAdapter(Context con, ArrayList<String> textList)
	{
		mInflater = LayoutInflater.from(con);
		// The list is kept by reference, not copied, so changes made by the caller show up after
		// notifyDataSetChanged.
		texts=textList;
	}

	public int getCount() {
		return texts.size();
	}

	public Object getItem(int position) {
		return texts.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Rows are recycled, so the text is set on every call, not only when a new row is inflated;
	 * skipping the setText call below for reused rows would show stale text.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.row, null);
			holder = new ViewHolder();
			holder.txt_maintext = (TextView) convertView.findViewById(R.id.textView1wow);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		holder.txt_maintext.setText(texts.get(position));
	

		return convertView;
	}

	static class ViewHolder {
		TextView txt_maintext;
	}
}
