package com.github.quarenia.modularadapter.itemmanager;

/**
 * One change to an ItemManager's items, published to its adapter.
 */
public interface ChangeSet {
}
