// Stand-in for the Baidu Map SDK's RouteLine: a found route from a start node to a terminal node
// through its steps.
package com.baidu.mapapi.search.core;

import java.util.ArrayList;
import java.util.List;

public class RouteLine<T extends RouteStep> {

    private RouteNode mStarting;
    private RouteNode mTerminal;
    private final List<T> mSteps = new ArrayList<T>();

    public RouteNode getStarting() {
        return mStarting;
    }

    public RouteNode getTerminal() {
        return mTerminal;
    }

    public List<T> getAllStep() {
        return mSteps;
    }
}
