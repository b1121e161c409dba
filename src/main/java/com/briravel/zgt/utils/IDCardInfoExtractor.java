/*
 * Extracts province, gender, birth date and age from an ID number, all at once in the constructor,
 * and exposes them through getters. A 15-digit number is first widened by IDCardValidator, so one
 * set of substring positions serves both lengths. If validation fails or any step throws, the
 * fields keep their defaults (null or zero) and the exception is only printed, while fields set
 * before the failure stay set. city and region are never assigned here, so their getters return
 * null.
 */
package com.briravel.zgt.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 根据15或18位身份证提取用户信息<br/>
 * 身份证号不合法时不提取任何信息
 * 
 * @see IDCardValidator
 * 
 */
public class IDCardInfoExtractor {

	/**
	 * 省、直辖市代码表： 11 : 北京 12 : 天津 13 : 河北 14 : 山西 15 : 内蒙古 21 : 辽宁 22 : 吉林
	 * 23 : 黑龙江 31 : 上海 32 : 江苏 33 : 浙江 34 : 安徽 35 : 福建 36 : 江西 37 : 山东 41 : 河南 42 :
	 * 湖北 43 : 湖南 44 : 广东 45 : 广西 46 : 海南 50 : 重庆 51 : 四川 52 : 贵州 53 : 云南 54 : 西藏 61 :
	 * 陕西 62 : 甘肃 63 : 青海 64 : 宁夏 65 : 新疆 71 : 台湾 81 : 香港 82 : 澳门 91 : 国外
	 */
	private Map<String, String> cityCodeMap = new HashMap<String, String>() {
		{
			put("11", "北京");
			put("12", "天津");
			put("13", "河北");
			put("14", "山西");
			put("15", "内蒙古");
			put("21", "辽宁");
			put("22", "吉林");
			put("23", "黑龙江");
			put("31", "上海");
			put("32", "江苏");
			put("33", "浙江");
			put("34", "安徽");
			put("35", "福建");
			put("36", "江西");
			put("37", "山东");
			put("41", "河南");
			put("42", "湖北");
			put("43", "湖南");
			put("44", "广东");
			put("45", "广西");
			put("46", "海南");
			put("50", "重庆");
			put("51", "四川");
			put("52", "贵州");
			put("53", "云南");
			put("54", "西藏");
			put("61", "陕西");
			put("62", "甘肃");
			put("63", "青海");
			put("64", "宁夏");
			put("65", "新疆");
			put("71", "台湾");
			put("81", "香港");
			put("82", "澳门");
			put("91", "国外");
		}
	};

	private IDCardValidator validator = null;

	private String province;//省份

	private String city;//地级市

	private String region;//区县

	private String gender;//性别

	private Date birthday;//出生日期


	/**
	 * Birth year, 1-based month and day of month; age is whole years counted against the device
	 * clock.
	 */
	private int year;
	private int month;
	private int day;
	private int age;

	/**
	 * 提取功能初始化，身份证号合法时才提取信息
	 * 
	 * @param idcard
	 *            身份证号码
	 * @see IDCardValidator
	 */
	public IDCardInfoExtractor(String idcard) {
		try {
			validator = new IDCardValidator();
			// 如果身份证合法，才进行提取数据
			if (validator.isValidatedAllIdCard(idcard)) {
				if (idcard.length() == 15) {
					idcard = validator.convertIdCarBy15bit(idcard);
				}
				// 获取省份
				String provinceId = idcard.substring(0, 2);
				// Only the first two digits are looked up; a prefix missing from the table leaves
				// province null.
				Iterator<String> iterator = cityCodeMap.keySet().iterator();
				while (iterator.hasNext()) {
					String id = iterator.next();
					if (id.equals(provinceId)) {
						province = cityCodeMap.get(id);
						break;
					}
				}
				// 性别	  
				if (Integer.parseInt(idcard.substring(16).substring(0, 1)) % 2 != 0) 
				{
					gender = "男";
				} else 
				{
					gender = "女";
				}
				// 生日
				String birthday = idcard.substring(6, 14);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
				this.birthday = sdf.parse(birthday);
				GregorianCalendar currDay=  new GregorianCalendar();
				currDay.setTime(this.birthday);
				year = currDay.get(Calendar.YEAR);
				// Calendar.MONTH counts from 0, hence the +1, so month compares directly with
				// monthNow, which is computed the same way.
				month = currDay.get(Calendar.MONTH) + 1;
				day = currDay.get(Calendar.DAY_OF_MONTH);
				Date date = new Date();
				SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy");
				String yearNow = sdfDate.format(date);
				int yearNows = Integer.parseInt(yearNow);
				// One year less when this year's birthday has not yet come.
				age = yearNows-year;
				Calendar now = Calendar.getInstance();
				now.setTime(date);
				int monthNow = now.get(Calendar.MONTH) + 1;
				// Example: birth month 6 day 15, checked on month 6 day 10 thirty calendar years
				// later: age starts at 30, the months match and 10 < 15, so age becomes 29.
				if (monthNow < month || (monthNow == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
					age--;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getAge() {
		return age;
	}

	public Date getBirthday() {
		return birthday;
	}

	public String getCity() {
		return city;
	}

	public int getDay() {
		return day;
	}

	public String getGender() {
		return gender;
	}

	public int getMonth() {
		return month;
	}

	public String getProvince() {
		return province;
	}

	public String getRegion() {
		return region;
	}

	public int getYear() {
		return year;
	}

	public void setAge(int age) {
		this.age = age;
	}

	@Override
	public String toString() {
		return "省份：" + this.province + ",性别：" + this.gender + ",出生日期：" + this.birthday;
	}

}
