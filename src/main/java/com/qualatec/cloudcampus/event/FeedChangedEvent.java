package com.qualatec.cloudcampus.event;

/**
 * Posted when the class feed's new-message marks were updated.
 */
public class FeedChangedEvent {
}
