// Stand-in for the Baidu Map SDK's DrivingRoutePlanOption: the question of a driving route search
// (from, to, and what the route should favour).
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {

    public enum DrivingPolicy {
        ECAR_TIME_FIRST
    }

    private PlanNode mFrom;
    private PlanNode mTo;
    private DrivingPolicy mPolicy = DrivingPolicy.ECAR_TIME_FIRST;

    public DrivingRoutePlanOption from(PlanNode from) {
        mFrom = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        mTo = to;
        return this;
    }

    public DrivingRoutePlanOption policy(DrivingPolicy policy) {
        mPolicy = policy;
        return this;
    }

    boolean isComplete() {
        return mFrom != null && mFrom.getLocation() != null
                && mTo != null && mTo.getLocation() != null;
    }
}
