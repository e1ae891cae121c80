/*
 * A Map that can hand back an underlying object through unwrap().
 */
package app.collections;

import java.util.Map;

import app.markers.MappedMarker;

public interface UnwrappableMap extends Map, MappedMarker {
    Object unwrap();
}
