package com.qualatec.cloudcampus.event;

import com.qualatec.thrift.plugin.Plugin;

/**
 * A topic of the class feed's topic bar was tapped.
 */
public class TopicClickEvent {
    public final Plugin plugin;

    public TopicClickEvent(Plugin plugin) {
        this.plugin = plugin;
    }
}
