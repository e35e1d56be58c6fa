/*
 * Lists the name of each class entry as one text row and reuses the rows the list hands back;
 * CommonAdapter supplies the count and the items.
 */
package com.evrador.android.antmarket.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrador.android.antmarket.model.PhotoModel;

import java.util.List;

import universaladapter.CommonAdapter;

/**
 * The names of a popup's choices, one row each, in list order.
 */
public class PhotoPopAdapter extends CommonAdapter<PhotoModel.DataRegisterDataEntity.ClassRegisterDataEntity> {

    public PhotoPopAdapter(List<PhotoModel.DataRegisterDataEntity.ClassRegisterDataEntity> list, Context context) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name = (TextView) convertView;
        if (name == null) {
            // The root of simple_list_item_1 is a TextView, so the cast holds; passing parent with
            // false gives layout params based on the parent without attaching the row.
            name = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        name.setText(list.get(position).name);
        return name;
    }
}
