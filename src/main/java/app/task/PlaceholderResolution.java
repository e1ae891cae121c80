/*
 * Empty ChannelComponent subclass that adds no state or behaviour.
 */
package app.task;

import channel.ChannelComponent;

public final class PlaceholderResolution extends ChannelComponent {}
