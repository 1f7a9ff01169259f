// Stand-in for com.mikepenz:fastadapter (IAdapter): one part of a FastAdapter's list.
package com.mikepenz.fastadapter;

public interface IAdapter<Item extends IItem> {
    IAdapter<Item> withFastAdapter(FastAdapter<Item> fastAdapter);

    int getAdapterItemCount();

    Item getAdapterItem(int position);
}
