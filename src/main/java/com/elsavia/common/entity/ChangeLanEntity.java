/*
 * Two-field request bean: a command name, and the language code that transcription should switch
 * to. It has only getters and setters, and both fields are null until set.
 */
package com.elsavia.common.entity;

/**
 * Request that changes the transcription language.
 */
public class ChangeLanEntity {
    private String command;
    private String lang;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
