// Stand-in for AMap's (Gaode) DrivePath: a driving path, made of steps.
package com.amap.api.services.route;

import java.util.List;

public class DrivePath {
    private final List<DriveStep> steps;

    public DrivePath(List<DriveStep> steps) {
        this.steps = steps;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    /** Metres: the sum of the steps. */
    public float getDistance() {
        float total = 0f;
        for (DriveStep step : steps) {
            total += step.getDistance();
        }
        return total;
    }
}
