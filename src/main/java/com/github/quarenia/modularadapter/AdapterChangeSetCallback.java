/*
 * Holds one adapter for its whole life and forwards each ChangeSet to it unchanged. Because the
 * constructor is private, instances come only from create.
 */
package com.github.quarenia.modularadapter;

import com.github.quarenia.modularadapter.itemmanager.ChangeSet;
import com.github.quarenia.modularadapter.itemmanager.ItemManager;

/**
 * Bridges ItemManager callbacks to one adapter: every change set goes straight to its
 * publishChangeSet.
 */
final class AdapterChangeSetCallback implements ItemManager.ChangeSetCallback {

    public static ItemManager.ChangeSetCallback create(ModularAdapter adapter) {
        return new AdapterChangeSetCallback(adapter);
    }

    private final ModularAdapter adapter;

    private AdapterChangeSetCallback(ModularAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChangeSetAvailable(ChangeSet changeSet) {
        // ModularAdapter's publishChangeSet ignores the set's content and refreshes the whole
        // list.
        adapter.publishChangeSet(changeSet);
    }
}
