/*
 * Supplies a ListView with search results, showing each item's title, description and an image
 * fetched through Fresco from the API server. Later result pages are appended with addAll, and
 * getView inflates every row anew.
 */
package com.evrador.android.antmarket.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evrador.android.antmarket.R;
import com.evrador.android.antmarket.api.ApiService;
import com.evrador.android.antmarket.model.SearchModel;

import java.util.List;

/**
 * 搜索结果数据适配
 */
public class SearchAdapter extends BaseAdapter {
	private List<SearchModel.DataRegisterDataEntityOne.DataRegisterDataEntity> list;
	private Context context;

	public SearchAdapter(List<SearchModel.DataRegisterDataEntityOne.DataRegisterDataEntity> list,
			Context context) {
		 
		// The list is held by reference, so addAll also grows the caller's list.
		this.list = list;
		this.context = context;
	 
	}
	
	public void addAll(List<SearchModel.DataRegisterDataEntityOne.DataRegisterDataEntity> goodsInfoList) {
		// New results go after the existing ones, so positions already shown keep their items.
		list.addAll(goodsInfoList);
		notifyDataSetChanged();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SearchViewHonder honder = null;
		// 每次都重新创建视图，不复用 convertView
		if (true) {
			honder = new SearchViewHonder();

			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_search, parent, false);

			honder.search_item_context = (TextView) convertView
					.findViewById(R.id.search_item_context);

			honder.search_item_top = (TextView) convertView
					.findViewById(R.id.search_item_top);

			honder.search_item_image = (SimpleDraweeView) convertView
					.findViewById(R.id.search_item_image);

			convertView.setTag(honder);

		} else {

			honder = (SearchViewHonder) convertView.getTag();

		}

		honder.search_item_context .setText(list.get(position).description);
		honder.search_item_top.setText(list.get(position).title);
		// The image field is a path relative to the API server and is joined to
		// ApiService.server() by plain string concatenation, with no separator added; a null image
		// would become the text null inside the path.
		Uri uri = Uri.parse(ApiService.server() + list.get(position).image);
		honder.search_item_image.setImageURI(uri);
		return convertView;
	}

	class SearchViewHonder {

		TextView search_item_context;

		SimpleDraweeView search_item_image;
		TextView search_item_top;

	}

}
