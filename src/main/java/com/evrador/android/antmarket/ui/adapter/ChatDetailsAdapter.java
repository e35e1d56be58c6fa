/*
 * Backs a two-sided chat message list: a message is shown with the right-hand layout when its
 * sender matches the stored user ID, and with the left-hand layout otherwise. The list is kept
 * oldest first. The constructor reverses the incoming page, addAll reverses older pages and
 * prepends them, and instredAll appends to the end. Every method that changes the list calls
 * notifyDataSetChanged so the ListView reads getCount and getView again.
 */
package com.evrador.android.antmarket.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrador.android.antmarket.R;
import com.evrador.android.antmarket.model.ChatDetailsModel;
import com.evrador.android.antmarket.widget.ShearPrefenceUtils;

import instrument.LogUtil;

import java.util.Collections;
import java.util.List;

public class ChatDetailsAdapter extends BaseAdapter {
	private List<ChatDetailsModel.DataRegisterDataEntityOne.DataRegisterDataEntity> list;
	private Context context;
	
	
	public ChatDetailsAdapter(List<ChatDetailsModel.DataRegisterDataEntityOne.DataRegisterDataEntity> list,
			Context context) {
		// Reverses the caller's list in place, so the caller sees the new order as well; a null
		// list is kept as it is, and getCount then reports 0.
		if(list!=null)
			Collections.reverse(list); 
		
		this.list = list;
		this.context = context;
	}
	
	public void addAll(List<ChatDetailsModel.DataRegisterDataEntityOne.DataRegisterDataEntity> info)
	{
		// An older page comes newest first: it goes above the oldest row, oldest first.
		Collections.reverse(info);
		list.addAll(0, info);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Row types must stay 0 and 1, because ListView keeps recycled views per type and
	 * getViewTypeCount reports 2.
	 */
	private static final int ITEM_ME = 0;// 自己的消息
	private static final int ITEM_OTHER = 1;// 对方的消息

	
	 @Override  
	 public int getItemViewType(int position) {  
	     // Picks the side for each row by comparing the message's from_id with the user ID read
	     // from preferences. It runs on every getView call, so preferences are read once for each
	     // row that is bound.
	     return list.get(position).from_id == Integer.valueOf(ShearPrefenceUtils.GetUserID(context)) ? ITEM_ME : ITEM_OTHER;
	}  
	     
	 @Override  
	 public int getViewTypeCount() {  
	     return 2;  
	} 
	 
	 public void instred(ChatDetailsModel.DataRegisterDataEntityOne.DataRegisterDataEntity chatDetailsInfo){
	    	 list.add(1,chatDetailsInfo);
	    	 notifyDataSetChanged();
	     }
	
	 public void  instredAll(List<ChatDetailsModel.DataRegisterDataEntityOne.DataRegisterDataEntity> chatDetailsInfoList) {
			// Inserting at list.size() appends, so these messages go after the newest row shown,
			// in the order given.
			list.addAll(list.size(), chatDetailsInfoList);
			notifyDataSetChanged();

		}
	 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatRightViewHodler rightViewHodler = null;
		ChatLeftViewHodler leftViewHodler = null;
		int type = getItemViewType(position) ;
		// ListView only passes back a convertView that was built for the same view type, so the
		// tag cast in the else branch always matches the holder created here.
		if (null == convertView) {
		
			switch (type) {
			
			
			case ITEM_ME:
				rightViewHodler = new ChatRightViewHodler();
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_chat_right, parent, false);
				rightViewHodler.chat_right_context = (TextView) convertView
						.findViewById(R.id.chat_right_context);
				rightViewHodler.chat_right_time = (TextView) convertView
						.findViewById(R.id.chat_right_time);
				convertView.setTag(rightViewHodler);
				
				break;

				
				
			case ITEM_OTHER:
				leftViewHodler = new ChatLeftViewHodler();
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_chat_left, parent, false);
				leftViewHodler.chat_left_context = (TextView) convertView
						.findViewById(R.id.chat_left_context);
				leftViewHodler.chat_left_time = (TextView) convertView
						.findViewById(R.id.chat_left_time);
				convertView.setTag(leftViewHodler);
				break;

		
			}

	} else {

			switch (type) {
			
			case ITEM_ME:
				rightViewHodler = (ChatRightViewHodler )convertView.getTag();
				
				break;

		case ITEM_OTHER:
				leftViewHodler = (ChatLeftViewHodler) convertView.getTag();
				break;

		
			}
	}
		// Binding is shared by new and recycled rows: the time goes into the time view and the
		// message body into the context view of whichever holder the type selected.
		switch (type) {
		
		
		case ITEM_ME:
			rightViewHodler.chat_right_time.setText(list.get(position).created_at);
			
			
			LogUtil.getInstance().debug("聊天内容"+list.get(position).content);
			rightViewHodler.chat_right_context.setText(list.get(position).content);
			break;


			
			
		case ITEM_OTHER:
			leftViewHodler.chat_left_time.setText(list.get(position).created_at);
			leftViewHodler.chat_left_context.setText(list.get(position).content);
			break;

	
		}
		

		return convertView;
	}
	

	class ChatLeftViewHodler {
		TextView chat_left_context;
		TextView chat_left_time;
	}

	class ChatRightViewHodler {
		TextView chat_right_context;
		TextView chat_right_time;
	}

}
