/*
 * An empty class whose only information is its own type.
 */
package com.elsavia.meetingsdk.entity.event;

public class UpdateMuteEvent {
}
