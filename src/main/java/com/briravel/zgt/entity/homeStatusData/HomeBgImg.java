/*
 * Supplies a fixed JSON object as a public static string, which code elsewhere can parse with any
 * JSON library; the class does no parsing or validation itself.
 */
package com.briravel.zgt.entity.homeStatusData;

public class HomeBgImg {
    /**
     * A single JSON object, not an array; whetherJump, expireType and status are bare numbers
     * while type and roleType are quoted strings, and many keys are null, so a binding class needs
     * nullable or string fields where the data shows them. The field is not final, so any code can
     * reassign it and every later reader sees the new text.
     */
    public static String homeBgImgStr = "{\n" +
            "  \"id\": \"c80c91487bb34e719419036db56c62bc\",\n" +
            "  \"whetherJump\": 1,\n" +
            "  \"name\": \"入学服务\",\n" +
            "  \"isAlreadyConfig\": 1,\n" +
            "  \"expireType\": 2,\n" +
            "  \"startTime\": null,\n" +
            "  \"endTime\": null,\n" +
            "  \"startTimeString\": null,\n" +
            "  \"endTimeString\": null,\n" +
            "  \"channelId\": \"08800455433e403b94a4722f393ecc67\",\n" +
            "  \"xzqhbm\": \"450000000000\",\n" +
            "  \"imgPath\": \"https://static.portal.example/group1/M00/06/0B/rBAWN2aOWL2AcPIhAAHMWna5c-o962.png\",\n" +
            "  \"createTime\": \"2024-07-10 00:00:00\",\n" +
            "  \"type\": \"1\",\n" +
            "  \"appId\": \"b9bd3f15af8eddf5162b450ecb51d0b5\",\n" +
            "  \"headline\": null,\n" +
            "  \"subhead\": null,\n" +
            "  \"addressType\": null,\n" +
            "  \"andriodPackage\": null,\n" +
            "  \"andriodPath\": null,\n" +
            "  \"andriodUrl\": null,\n" +
            "  \"andriodName\": null,\n" +
            "  \"urlScheme\": null,\n" +
            "  \"appstoreUrl\": null,\n" +
            "  \"iosUrl\": null,\n" +
            "  \"h5Url\": null,\n" +
            "  \"url\": \"\",\n" +
            "  \"appName\": \"办成一件事\",\n" +
            "  \"applicationName\": null,\n" +
            "  \"isAdmin\": null,\n" +
            "  \"loginUserId\": null,\n" +
            "  \"startTimeComplete\": 0,\n" +
            "  \"endTimeComplete\": 0,\n" +
            "  \"parentId\": null,\n" +
            "  \"roleType\": \"4\",\n" +
            "  \"status\": 1\n" +
            "}";
}
