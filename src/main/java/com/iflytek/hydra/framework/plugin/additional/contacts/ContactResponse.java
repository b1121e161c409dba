package com.iflytek.hydra.framework.plugin.additional.contacts;

/**
 * Receives the contact ContactFinder read, or null when none could be read.
 */
public interface ContactResponse {

    void onReceived(Contact contact);
}
