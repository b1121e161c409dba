package com.iflytek.hydra.framework;

/**
 * The event will send to H5 by addEventListener.
 */
public abstract class HydraEvent {
    /**
     * The event type.
     *
     * @return event type.
     */
    public abstract String getType();

    /**
     * The event name.
     *
     * @return the event detail name;
     */
    public abstract String getEventName();

    /**
     * the event code.
     *
     * @return event code.
     */
    public abstract String getEventCode();

    /**
     * A concrete event built from the given type, name and optional code.
     */
    public static class DefaultEvent extends HydraEvent {

        private String code;
        private String name;
        private String type;

        public DefaultEvent(String type, String name) {
            this.type = type;
            this.name = name;
            // With the two-argument constructor, the code is an empty string, never null.
            this.code = "";
        }

        public DefaultEvent(String type, String name, String code) {
            this.type = type;
            this.name = name;
            this.code = code;
        }

        @Override
        public String getEventCode() {
            return code;
        }

        @Override
        public String getEventName() {
            return name;
        }

        @Override
        public String getType() {
            return type;
        }

    }

}
