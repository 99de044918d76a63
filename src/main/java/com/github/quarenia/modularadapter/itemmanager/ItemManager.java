package com.github.quarenia.modularadapter.itemmanager;

/**
 * Holds an adapter's items and reports each change through its callback.
 */
public interface ItemManager {

    interface ChangeSetCallback {
        void onChangeSetAvailable(ChangeSet changeSet);
    }
}
