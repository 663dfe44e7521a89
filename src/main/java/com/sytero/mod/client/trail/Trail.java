package com.sytero.mod.client.trail;

import java.util.ArrayList;
import java.util.List;

/**
 * Points of one trail, oldest first. prepareRender gives each point its progress along the trail:
 * 0 at the oldest end, 1 at the newest.
 */
public class Trail {

    private final List<TrailPoint> points = new ArrayList<>();
    private float length;

    public void clear() {
        this.points.clear();
    }

    public void update(TrailPoint point) {
        this.points.add(point);
    }

    /**
     * Total length of the trail as its emitter measured it; 0 means unknown.
     */
    public void setLength(float length) {
        this.length = length;
    }

    public void prepareRender() {
        int size = this.points.size();
        if (size == 0) return;
        if (size == 1) {
            this.points.get(0).setProgressFactor(1f);
            return;
        }
        // Progress follows the distance walked from the oldest point, over the given length;
        // without one (or with a degenerate one) it falls back to the point's index.
        float walked = 0f;
        for (int i = 0; i < size; i++) {
            if (i > 0) walked += (float) this.points.get(i - 1).pos().m_82554_(this.points.get(i).pos());
            float factor = this.length > 1.0E-6f ? walked / this.length : (float) i / (size - 1);
            this.points.get(i).setProgressFactor(Math.min(Math.max(factor, 0f), 1f));
        }
    }

    public List<TrailPoint> getRenderPoints() {
        return this.points;
    }
}
