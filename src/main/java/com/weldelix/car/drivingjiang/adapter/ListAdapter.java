/*
 * Supplies BaseAdapter's count, item and id from a held list and leaves getView to subclasses,
 * which may read or replace the protected list.
 */
package com.weldelix.car.drivingjiang.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base adapter over a list; subclasses read list and write getView.
 */
public abstract class ListAdapter<T> extends BaseAdapter {
    protected List<T> list;

    public ListAdapter(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position itself, so an id follows the row's place and not its data.
        return position;
    }
}
