/* Stand-in for the Baidu Map SDK (not served): what a driving route search is asked: from, to, and the route policy. */
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {
    PlanNode from;
    PlanNode to;
    DrivingPolicy policy = DrivingPolicy.TIME_FIRST;

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    public DrivingRoutePlanOption policy(DrivingPolicy policy) {
        this.policy = policy;
        return this;
    }

    /** Each policy carries the road factor the stand-in applies to the straight-line distance. */
    public enum DrivingPolicy {
        TIME_FIRST(1.25),
        AVOID_JAM(1.25),
        SHORTEST(1.2),
        AVOID_TOLLS(1.3);

        final double roadFactor;

        DrivingPolicy(double roadFactor) {
            this.roadFactor = roadFactor;
        }
    }
}
