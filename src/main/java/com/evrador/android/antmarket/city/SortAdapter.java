/*
 * Shows SortModel rows under letter headers, using list and context held by CommonAdapter; headers
 * match letter groups only when the list is already sorted, for example by PinyinComparator.
 */
package com.evrador.android.antmarket.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrador.android.antmarket.R;

import java.util.List;

import universaladapter.CommonAdapter;

/**
 * Rows of sorted names; the first row of each letter shows that letter above it.
 */
public class SortAdapter extends CommonAdapter<SortModel> {

    public SortAdapter(Context context, List<SortModel> list) {
        super(context, list);
    }

    /**
     * The first row sorted under the given letter, or -1 when none is.
     */
    public int getPositionForSection(int letter) {
        // Linear scan; the char is compared with the int by code, so 'B' passed as 66 finds the
        // first B row.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetters().charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sort, parent, false);
        }
        SortModel model = list.get(position);
        TextView catalog = (TextView) convertView.findViewById(R.id.sort_catalog);
        // Rows A, A, B get headers at 0 and 2; each row costs a full scan through
        // getPositionForSection.
        boolean first = getPositionForSection(model.getSortLetters().charAt(0)) == position;
        // Visibility is set both ways because a recycled convertView may still show a header from
        // another row.
        catalog.setVisibility(first ? View.VISIBLE : View.GONE);
        catalog.setText(model.getSortLetters());
        ((TextView) convertView.findViewById(R.id.sort_title)).setText(model.getName());
        return convertView;
    }
}
