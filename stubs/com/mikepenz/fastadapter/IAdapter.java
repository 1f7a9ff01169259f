// Stand-in for com.mikepenz:fastadapter (IAdapter): one part of a FastAdapter's list.
package com.mikepenz.fastadapter;

import java.util.List;

public interface IAdapter<Item extends IItem> {
    FastAdapter<Item> getFastAdapter();

    IAdapter<Item> withFastAdapter(FastAdapter<Item> fastAdapter);

    int getAdapterItemCount();

    List<Item> getAdapterItems();

    Item getAdapterItem(int position);
}
