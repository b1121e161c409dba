/*
 * Finds the service id for matter search in a special-config response. It scans every group, keeps
 * only groups named MATTER_PAGE_GROUP_NAME, and returns the first apply entry in them named
 * MATTER_SEARCH_APPLY_NAME that has a non-blank service id, or null if no entry qualifies.
 */
package com.briravel.zgt.ui.search;

import com.briravel.zgt.entity.thirdSpecial.ComsSpecialApply;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialGroup;
import com.briravel.zgt.entity.thirdSpecial.ThirdSpecialResponse;

final class SearchSpecialConfigParser {

    private static final String MATTER_PAGE_GROUP_NAME = "事项页";
    private static final String MATTER_SEARCH_APPLY_NAME = "事项办理";

    private SearchSpecialConfigParser() {
    }

    /**
     * A null response, null data or null group list gives null instead of an exception; null
     * groups and entries are skipped; a matching entry with a blank id does not stop the search.
     */
    static String findMatterSearchServiceId(ThirdSpecialResponse response) {
        if (response == null || response.getData() == null || response.getData().getComsSpecialGroup() == null) {
            return null;
        }
        for (ComsSpecialGroup group : response.getData().getComsSpecialGroup()) {
            if (group == null || !MATTER_PAGE_GROUP_NAME.equals(group.getGroupName())
                    || group.getComsSpecialApply() == null) {
                continue;
            }
            for (ComsSpecialApply apply : group.getComsSpecialApply()) {
                if (apply == null || !MATTER_SEARCH_APPLY_NAME.equals(apply.getApplyName())) {
                    continue;
                }
                if (isNotBlank(apply.getServiceId())) {
                    return apply.getServiceId();
                }
            }
        }
        return null;
    }

    private static boolean isNotBlank(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
