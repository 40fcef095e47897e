/*
 * Empty marker event signalling that user info changed, with no data.
 */
package com.qualatec.cloudcampus.model;

public class UserInfoChangedEvent {
}
