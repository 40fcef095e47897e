/*
 * Event holding one string, the avatar URL given to its constructor.
 */
package com.qualatec.cloudcampus.model;

public class AvatarChangedEvent {
    public String avatarUrl;

    public AvatarChangedEvent(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
