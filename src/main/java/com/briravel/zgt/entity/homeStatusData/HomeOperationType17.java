/*
 * Keeps one fixed JSON object as Java text, describing a home-page column entry of type "17" with
 * a picture, an icon, a sort value and an empty sources list.
 */
package com.briravel.zgt.entity.homeStatusData;

public class HomeOperationType17 {

    /**
     * The field is static and not final, so any caller can replace it. Numbers such as type and
     * orderBy are JSON strings ("17", "65"), not numbers. Unset fields are JSON null, and alias
     * and operation fields are empty strings.
     */
    public static String homeOperationType17 = " {\n" +
            "    \"id\": \"5200d80f6e144e0394d646d56cd1357b\",\n" +
            "    \"columnName\": \"示例安防banner广告\",\n" +
            "    \"columnCode\": null,\n" +
            "    \"columnDesc\": null,\n" +
            "    \"type\": \"17\",\n" +
            "    \"isPublic\": null,\n" +
            "    \"icon\": \"https://assets.example/\",\n" +
            "    \"columnOrder\": null,\n" +
            "    \"xzqhBm\": null,\n" +
            "    \"channelId\": null,\n" +
            "    \"createTime\": null,\n" +
            "    \"updateTime\": null,\n" +
            "    \"columnAlias\": \"\",\n" +
            "    \"columnViceAlias\": \"\",\n" +
            "    \"page\": null,\n" +
            "    \"holeNum\": null,\n" +
            "    \"picture\": \"https://assets.example/\",\n" +
            "    \"status\": null,\n" +
            "    \"isShowTitle\": \"0\",\n" +
            "    \"operationCode\": \"\",\n" +
            "    \"operationUrl\": \"\",\n" +
            "    \"sources\": [],\n" +
            "    \"orderBy\": \"65\"\n" +
            "  }";

}
