/*
 * Maps one home column to a row type for a multi-type list: getItemType parses the text type and
 * returns it only when it appears in a fixed whitelist, otherwise 0. The three ad constants are in
 * that whitelist, so a row whose type is set to one of them through setType gets its own row type,
 * for example "556" yields 556.
 */
package com.briravel.zgt.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One home column as the column service returns it (see entity/homeStatusData for samples). Its
 * numeric type is the row type HomeColumnAdapter registers a layout for; any other type gives 0.
 */
public class HomeColumnBean implements MultiItemEntity {

    /**
     * Row types of the feed-ad rows the home fragment inserts itself.
     */
    public static final String TYPE_AD_BEIZI = "555";
    public static final String TYPE_AD_WJA = "556";
    public static final String TYPE_AD_LY = "557";

    /**
     * Whitelist of accepted row types; a value missing here yields 0 even if it parses, so a new
     * row type has to be added here as well.
     */
    private static final int[] KNOWN_TYPES = {1, 2, 3, 4, 11, 12, 14, 21, 33, 41, 222, 444, 555, 556, 557, 666, 667};

    private String id;
    private String columnName;
    private String type;
    private String icon;
    private String columnAlias;
    private String columnViceAlias;
    private String picture;
    private String isShowTitle;
    private String operationCode;
    private String operationUrl;
    private List<SourcesBean> sources;

    public String getId() {
        return id;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public String getColumnAlias() {
        return columnAlias;
    }

    public String getColumnViceAlias() {
        return columnViceAlias;
    }

    public String getPicture() {
        return picture;
    }

    public String getIsShowTitle() {
        return isShowTitle;
    }

    public String getOperationCode() {
        return operationCode;
    }

    public String getOperationUrl() {
        return operationUrl;
    }

    public List<SourcesBean> getSources() {
        return sources;
    }

    @Override
    public int getItemType() {
        // A null type maps to 0 instead of throwing.
        if (type == null) {
            return 0;
        }
        try {
            // Surrounding spaces are trimmed first, so " 12 " gives 12; text like "12a" or a
            // number beyond int range throws NumberFormatException and falls through to 0.
            int value = Integer.parseInt(type.trim());
            // Linear scan of the whitelist: "14" returns 14, while "13" parses but is absent and
            // gives 0, as does any negative value.
            for (int known : KNOWN_TYPES) {
                if (known == value) {
                    return value;
                }
            }
        } catch (NumberFormatException ignored) {
        }
        // Reached when the text is not a number or the number is not whitelisted.
        return 0;
    }
}
