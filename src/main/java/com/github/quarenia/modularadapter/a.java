package com.github.quarenia.modularadapter;

import com.github.quarenia.modularadapter.itemmanager.ChangeSet;
import com.github.quarenia.modularadapter.itemmanager.ItemManager;

/**
 * Bridges ItemManager callbacks to one adapter: every change set goes straight to its
 * publishChangeSet.
 */
final class a implements ItemManager.ChangeSetCallback {

    public static ItemManager.ChangeSetCallback a(ModularAdapter adapter) {
        return new a(adapter);
    }

    private final ModularAdapter a;

    private a(ModularAdapter adapter) {
        a = adapter;
    }

    @Override
    public void onChangeSetAvailable(ChangeSet changeSet) {
        a.publishChangeSet(changeSet);
    }
}
