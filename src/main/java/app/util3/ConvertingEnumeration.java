/*
 * Enumerates values while converting each one. A kind 1 instance wraps a given enumeration and
 * passes every element through ValueUnwrapper.unwrap. A kind 0 instance walks the maps held by a
 * MapSource and hands out a new HashMap copy of each, so the caller's changes don't reach the held
 * map.
 */
package app.util3;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import sw.ValueUnwrapper;

public final class ConvertingEnumeration implements Enumeration {
    public final int kind;
    public final Enumeration source;

    public ConvertingEnumeration(Enumeration source) {
        kind = 1;
        this.source = source;
    }

    public final boolean hasMoreElements() {
        switch (kind) {
            case 0:
                return source.hasMoreElements();
            default:
                return source.hasMoreElements();
        }
    }

    public final Object nextElement() {
        switch (kind) {
            case 0:
                // Throws ClassCastException if an element isn't a Map.
                return new HashMap((Map) source.nextElement());
            default:
                return ValueUnwrapper.unwrap(source.nextElement());
        }
    }

    public ConvertingEnumeration(MapSource mapSource) {
        kind = 0;
        source = Collections.enumeration(mapSource.maps);
    }
}
