/*
 * Shows each guide page as a full-size image inside a Gallery, loaded from the server path
 * followed by the item's image path. CommonAdapter supplies the count and the items.
 */
package com.evrador.android.antmarket.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import com.evrador.android.antmarket.api.ApiService;
import com.evrador.android.antmarket.model.FlashOneInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import universaladapter.CommonAdapter;

/**
 * The guide's pages: each shows its image from the server, as large as the gallery.
 */
public class FlashOneAdapter extends CommonAdapter<FlashOneInfo.DataRegisterDataEntity> {

    public FlashOneAdapter(List<FlashOneInfo.DataRegisterDataEntity> list, Context context) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; only a newly made one gets MATCH_PARENT layout
        // params, so both its sizes come from the gallery.
        SimpleDraweeView image = (SimpleDraweeView) convertView;
        if (image == null) {
            image = new SimpleDraweeView(context);
            image.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
        }
        image.setImageURI(Uri.parse(ApiService.server() + list.get(position).getImage()));
        return image;
    }
}
