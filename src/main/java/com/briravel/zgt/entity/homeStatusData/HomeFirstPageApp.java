/*
 * Supplies a fixed list of app entries as JSON text in a public static string, ready for a JSON
 * parser to turn into objects. The text is a top-level array of thirteen objects, each with the
 * same five string-valued keys: appId, appName, picture, mobileUrl and pv. Nothing in the class
 * parses or validates it, and because the field is not final, a reassignment replaces the list for
 * every later reader.
 */
package com.briravel.zgt.entity.homeStatusData;

public class HomeFirstPageApp {
    /**
     * Entries appear in descending pv order, from 28333 down to 455, but pv is a quoted string, so
     * ordering must convert it to a number first: compared as text, "9767" sorts after "28333"
     * because '9' is greater than '2'. mobileUrl values differ in form: some use http and others
     * https, some carry an explicit port, and several place a route and query after a '#'
     * fragment, so splitting such a value at its first '?' lands inside the fragment rather than
     * before it.
     */
    public static String homeFirstPageAppStr = "[\n" +
            "  {\n" +
            "    \"appId\": \"b27969859cd624da45bdb9d16568b68f\",\n" +
            "    \"appName\": \"教育专区\",\n" +
            "    \"picture\": \"https://static.portal.example/group1/M00/04/A7/rBAWN2Q3swqAH-PPAAAMW1vpjSc061.png\",\n" +
            "    \"mobileUrl\": \"https://wellness.service.example:8800/fuli_aggregation/#/pages/edu/index?polymerizeId=1640283692985335809\",\n" +
            "    \"pv\": \"28333\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"appId\": \"6093effc2262895e7ade925e1f835bf5\",\n" +
            "    \"appName\": \"电子税务局\",\n" +
            "    \"picture\": \"https://static.portal.example/group1/M00/02/6F/rBAWN2NjexGAFuoLAAANNO_hII4716.png\",\n" +
            "    \"mobileUrl\": \"https://etax.guangxi.velsatia.gov.cn:9923/gxswapp/toDsServ.html\",\n" +
            "    \"pv\": \"9767\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"appId\": \"5b15f69a8d0b74568199bd9432cb5176\",\n" +
            "    \"appName\": \"办件进度\",\n" +
            "    \"picture\": \"https://static.portal.example/group1/M00/00/19/rBAWN2IUXASALjvgAAAJqtNXtw0724.png\",\n" +
            "    \"mobileUrl\": \"https://mini.portal.example/jmopen1/webapp/html5/zgtwdbj/index.html\",\n" +
            "    \"pv\": \"8728\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"appId\": \"ed0f615797b0d0f09f07888fff84f058\",\n" +
            "    \"appName\": \"企业开办一窗通\",\n" +
            "    \"picture\": \"https://static.portal.example/group1/M00/00/5F/rBAWHGLjlxqANzv-AAAHd8K94Yc935.png\",\n" +
            "    \"mobileUrl\": \"https://registry.portal.example:9080/ICPSP/wechatApp/zgtLogin.action\",\n" +
            "    \"pv\": \"3336\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"appId\": \"da00d6bc21bba29ddeb041c6259017e1\",\n" +
            "    \"appName\": \"高考专题\",\n" +
            "    \"picture\": \"https://static.portal.example/group1/M00/04/65/rBAWHGOQm3qAXQJeAAAGUwkEIRo013.png\",\n" +
            "    \"mobileUrl\": \"https://h5.service.example:22364/#/pages/gaokao/index?appCode=e2171fb780f74a2ab11dd9a4cc5c6905&status=2\",\n" +
            "    \"pv\": \"2566\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"appId\": \"6352a3158e5876cdb841fd40f7855e9c\",\n" +
            "    \"appName\": \"电子印章\",\n" +
            "    \"picture\": \"https://static.portal.example/group1/M00/00/14/rBAWN2Hdb-mADWxwAAAYNn0FqSQ325.png\",\n" +
            "    \"mobileUrl\": \"http://203.0.113.10:10002/ess-zgt/#/home\",\n" +
            "    \"pv\": \"2399\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"appId\": \"51e483ce8fcbeb0546e28855bc4250b7\",\n" +
            "    \"appName\": \"智慧医保\",\n" +
            "    \"picture\": \"https://static.portal.example/group1/M00/00/1C/rBAWN2I6humAN3O6AAAJl4zBV8w665.png\",\n" +
            "    \"mobileUrl\": \"https://gxyb.gxgrtech.com.cn:8443/gxyb-zgt/#/\",\n" +
            "    \"pv\": \"1725\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"appId\": \"fe58ea9b0e20317fb93ef578575ab421\",\n" +
            "    \"appName\": \"数智人社\",\n" +
            "    \"picture\": \"https://static.portal.example/group1/M00/03/4E/rBAWHGN69AWAA2TZAABSQxp362I412.png\",\n" +
            "    \"mobileUrl\": \"https://www.gx12333.net/wechat/html/zhiguitong/zhiguitong_init.html\",\n" +
            "    \"pv\": \"1577\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"appId\": \"88df1692c2cfe43f4a5b52e95bce909a\",\n" +
            "    \"appName\": \"公积金服务\",\n" +
            "    \"picture\": \"https://static.portal.example/group1/M00/00/1B/rBAWHGJBt5yAaxWGAAAKSOWBCWg566.png\",\n" +
            "    \"mobileUrl\": \"https://h5.service.example:22364/#/pages/gjj_list/gjj_list?appCode=77ff77a87ca3439a9635025f1cc20a95\",\n" +
            "    \"pv\": \"1197\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"appId\": \"2e55882130889422fc26c7dd3d3f099e\",\n" +
            "    \"appName\": \"关怀模式\",\n" +
            "    \"picture\": \"https://static.portal.example/group1/M00/04/D1/rBAWN2SnreSAWTncAAAJdhucHFQ374.png\",\n" +
            "    \"mobileUrl\": \"http://static.portal.example/zgt-h5/careMode/index.html\",\n" +
            "    \"pv\": \"871\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"appId\": \"f9ff5e0f2dc175878504f5b4288706bc\",\n" +
            "    \"appName\": \"探索马六甲\",\n" +
            "    \"picture\": \"https://static.portal.example/group1/M00/04/A6/rBAWHGYrDCCAfTzFAACuH7EzviQ421.png\",\n" +
            "    \"mobileUrl\": \"https://tour.apphub.example:22364\",\n" +
            "    \"pv\": \"552\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"appId\": \"8e83fe1b99cde01e5729c9028ec153eb\",\n" +
            "    \"appName\": \"医疗报告查询\",\n" +
            "    \"picture\": \"https://static.portal.example/group1/M00/00/0B/rBAWN2GvQ4uAfynGAAAEtb7V-eY704.png\",\n" +
            "    \"mobileUrl\": \"https://medical.apphub.example:2443/zgt/#/?redirect=/modules/hospital/hospital?path=ReportQueryList\",\n" +
            "    \"pv\": \"484\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"appId\": \"d8884fab062272b46f37ada3766d0704\",\n" +
            "    \"appName\": \"12345热线\",\n" +
            "    \"picture\": \"https://static.portal.example/group1/M00/00/47/rBAWHGLCl7SAXIGeAAAzI63G1Gw411.png\",\n" +
            "    \"mobileUrl\": \"https://h5.service.example:22364/#/pages/qqhd/hotline_mail\",\n" +
            "    \"pv\": \"455\"\n" +
            "  }\n" +
            "]";
}
