/*
 * Base for list adapters: it holds the context and list for subclasses, which supply getView, and
 * answers count and item lookups from the list.
 */
package universaladapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * An adapter over a list of T: one row per item, in list order.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> list;

    protected CommonAdapter(Context context, List<T> list) {
        this.context = context;
        // The list is kept, not copied, so changes to it show after notifyDataSetChanged.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
