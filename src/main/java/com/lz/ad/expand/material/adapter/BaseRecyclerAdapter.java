/*
 * Holds one replaceable item list for a RecyclerView adapter. setData swaps the whole list and
 * redraws every row, and getItemCount and getItem read from that same list.
 */
package com.lz.ad.expand.material.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.lz.ad.base.interf.IDataListener;
import com.lz.ad.expand.material.interf.IUpdatableAdapter;

import java.util.List;

public abstract class BaseRecyclerAdapter<D, VH extends RecyclerView.ViewHolder> extends
    RecyclerView.Adapter<VH> implements IUpdatableAdapter<D> {

    protected List<D> dataList;
    protected IDataListener<D> dataListener;

    public List<D> getData() {
        return dataList;
    }

    public D getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows until setData is called.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void setData(List<D> data) {
        this.dataList = data;
        notifyDataSetChanged();
    }
}
