// Stand-in for the Baidu Map search SDK (not the vendor's code): a driving route to search.
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {
    public enum DrivingTrafficPolicy {
        ROUTE_PATH_AND_TRAFFIC
    }

    PlanNode from;
    PlanNode to;
    DrivingTrafficPolicy trafficPolicy;

    public DrivingRoutePlanOption trafficPolicy(DrivingTrafficPolicy policy) {
        this.trafficPolicy = policy;
        return this;
    }

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
