package com.zalverix.tixcardmodule.interfaces;

/**
 * This will carry the type of adapter Rather it will be
 * Cards Recycler view adapter or Labels RecyclerView adapter
 **/

public interface IAdapterType {
    /**
     * Passed as adapterType to LoadCardModule to pick which adapter is built.
     */
    int GET_CARDS_ADAPTER = 1;
    int GET_LABELS_ADAPTER = 2;
}
