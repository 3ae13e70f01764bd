// Stand-in for AMap's (Gaode) Polyline: a line added to the map, kept as plain state.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class Polyline {
    private final List<LatLng> points;
    private final Consumer<Polyline> remover;
    private boolean removed;

    /** The map passes how it forgets the line. */
    public Polyline(PolylineOptions options, Consumer<Polyline> remover) {
        this.points = new ArrayList<LatLng>(options.getPoints());
        this.remover = remover;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            if (remover != null) {
                remover.accept(this);
            }
        }
    }
}
