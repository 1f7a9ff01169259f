package app.ui.adapter;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

/**
 * The photo grids' adapter: a FastItemAdapter of photo items, to which a footer adapter can be
 * added.
 */
public class PhotoViewRecycler<Item extends IItem> extends FastItemAdapter<Item> {
}
