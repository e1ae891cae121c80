/*
 * Declares an empty interface that types can implement as a marker.
 */
package com.ixtalia.api.common.model;

public interface GroupChat {
}
