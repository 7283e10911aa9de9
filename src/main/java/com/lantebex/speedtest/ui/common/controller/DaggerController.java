package com.lantebex.speedtest.ui.common.controller;

import dagger.ObjectGraph;

/**
 * Gives access to a scoped injector built from the given modules.
 *
 * @see ObjectGraph
 */
public interface DaggerController {
    /**
     * HistoryFragment passes a HistoryModule holding itself, then injects itself with the returned
     * graph.
     */
    ObjectGraph getScopedGraph(Object... modules);
}
