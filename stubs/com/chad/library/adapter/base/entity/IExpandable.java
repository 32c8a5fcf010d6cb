// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves.
// Written from this app's calls.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * An item with sub-items that the adapter's expand and collapse insert into or remove from its data.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
