// Stand-in for the iFlytek analytics collector (closed vendor SDK): events are accepted and dropped.
package com.iflytek.idata;

import java.util.Map;

/**
 * onEvent and flush do nothing; EventInfo only stores fields that nothing reads.
 */
public class IFlyCollector {

    public static void onEvent(EventInfo eventInfo) {
    }

    public static void flush() {
    }

    public static class EventInfo {
        private final String eventId;
        private long duration;
        private Map<String, String> udMap;

        public EventInfo(String eventId) {
            this.eventId = eventId;
        }

        public EventInfo setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public EventInfo setUdMap(Map<String, String> udMap) {
            this.udMap = udMap;
            return this;
        }
    }
}
