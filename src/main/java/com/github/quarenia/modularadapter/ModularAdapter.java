package com.github.quarenia.modularadapter;

import android.support.v7.widget.RecyclerView;

import com.github.quarenia.modularadapter.itemmanager.ChangeSet;

/**
 * A RecyclerView adapter whose items come from an ItemManager, which hands each change over as a
 * ChangeSet.
 */
public abstract class ModularAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public void publishChangeSet(ChangeSet changeSet) {
        notifyDataSetChanged();
    }
}
