/*
 * Supplies a ListView with a list of chat conversations, showing each entry's nickname and, when
 * present, its avatar loaded through Fresco. Rows can be removed by position or extended by
 * appending a page, and each change is followed by notifyDataSetChanged.
 */
package com.evrador.android.antmarket.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evrador.android.antmarket.R;
import com.evrador.android.antmarket.model.ChatListModel;

import java.util.List;

/**
 * 聊天列表数据适配
 */
public class ChatListAdapter extends BaseAdapter {
	private List<ChatListModel.DataRegisterDataEntityOne.DataRegisterDataEntity> list;
	private Context context;

	public ChatListAdapter(Context context,
			 List<ChatListModel.DataRegisterDataEntityOne.DataRegisterDataEntity> list) {
		super();
		this.context = context;
		this.list = list;

		// Fresco must be initialized before any SimpleDraweeView is inflated, so this runs before
		// the first getView.
		Fresco.initialize(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * 移除元素
	 * 
	 */
	public void remove(int position) {
		// Positions after the removed one shift down by one; an index outside 0..size-1 throws
		// IndexOutOfBoundsException.
		list.remove(position);
		notifyDataSetChanged();
	}

	public void addAll(
			List<ChatListModel.DataRegisterDataEntityOne.DataRegisterDataEntity> DataRegisterDataEntity) {
		list.addAll(DataRegisterDataEntity);

		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh row is inflated on every call, so the else branch never runs, and views not set
		// below keep their layout defaults.
		ChatListViewHonder honder = null;
		// 每次都重新创建视图，不复用 convertView
		if (true) {
			honder = new ChatListViewHonder();

			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_chat_list, parent, false);

			honder.chat_list_content = (TextView) convertView
					.findViewById(R.id.chat_list_content);
			honder.chat_list_image = (SimpleDraweeView) convertView
					.findViewById(R.id.chat_list_image);
			
			honder.chat_list_name = (TextView) convertView
					.findViewById(R.id.chat_list_name);

			convertView.setTag(honder);

		} else {

			honder = (ChatListViewHonder) convertView.getTag();

		}


		honder.chat_list_name.setText(list.get(position).nick);
		
		// A null avatar leaves the image view as it was inflated, showing the layout default; the
		// row is never a recycled one, so it cannot carry an older picture.
		if (list.get(position).avatar != null) {
			Uri uri = Uri.parse(list.get(position).avatar);
			honder.chat_list_image.setImageURI(uri);
		}
		return convertView;
	}

	class ChatListViewHonder {
		TextView chat_list_content;
		SimpleDraweeView chat_list_image;
		TextView chat_list_name;

	}

}
