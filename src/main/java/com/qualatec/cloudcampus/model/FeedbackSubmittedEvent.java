/*
 * Empty marker event: its type alone is the message, and it carries no data.
 */
package com.qualatec.cloudcampus.model;

public class FeedbackSubmittedEvent {
}
