/*
 * Describes one banner item, either a drawable resource or an image URL together with a title and
 * a view type, and supplies fixed sample lists and random hex colour strings. Each of the two
 * constructors fills one image source and leaves the other null.
 */
package com.briravel.zgt.entity;

import com.briravel.zgt.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BannerData {

    public Integer imageRes;
    public String imageUrl;
    public String title;
    // 正常 ：1   视频容器：2
    public int viewType;

    public BannerData(Integer imageRes, String title, int viewType) {
        this.imageRes = imageRes;
        this.title = title;
        this.viewType = viewType;
    }
    public BannerData(String imageUrl, String title, int viewType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
    }

    /**
     * Each sample list holds at most one item built from R.mipmap.banner; getTestData2 returns an
     * empty list, and getTestData3 differs from getTestData only by a null title.
     */
    public static List<BannerData> getTestData() {
        List<BannerData> list = new ArrayList<>();
        list.add(new BannerData(R.mipmap.banner, "", 1));
        return list;
    }
    public static List<BannerData> getTestData2() {
        List<BannerData> list = new ArrayList<>();
        return list;
    }
    public static List<BannerData> getTestDataVideo() {
        List<BannerData> list = new ArrayList<>();
        list.add(new BannerData(R.mipmap.banner, "", 2));
        return list;
    }

    public static List<BannerData> getTestData3() {
        List<BannerData> list = new ArrayList<>();
        list.add(new BannerData(R.mipmap.banner, null, 1));
        return list;
    }

    /**
     * A count of zero or less skips the loop and returns an empty list.
     */
    public static List<String> getColors(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(getRandColor());
        }
        return list;
    }

    /**
     * Each channel is 0 to 255, written as uppercase hex and left-padded to two digits, so 10
     * becomes 0A and the result is always seven characters, such as #0AFF3C.
     */
    public static String getRandColor() {
        String R, G, B;
        Random random = new Random();
        R = Integer.toHexString(random.nextInt(256)).toUpperCase();
        G = Integer.toHexString(random.nextInt(256)).toUpperCase();
        B = Integer.toHexString(random.nextInt(256)).toUpperCase();
        R = R.length() == 1 ? "0" + R : R;
        G = G.length() == 1 ? "0" + G : G;
        B = B.length() == 1 ? "0" + B : B;
        return "#" + R + G + B;
    }
}
