/*
 * Holds seven fixed arrays of place names and a helper that shortens long addresses by removing a
 * leading "中国" and one matching province and city name pair.
 */
package com.alsalio.normandie.utils;

public class RegionTables {
	/**
	 * The arrays are public and non-final, so callers can replace or alter the entries.
	 */
	public static String[] provinceNamesA = {
		    "江岸", "江汉", "硚口", "汉阳",
		    "武昌", "洪山", "青山", "东西湖",
		    "蔡甸", "江夏", "黄陂", "新洲",
		    "汉南",
	};
	public static String[] provinceNamesB = {
		    "上城", "下城", "西湖", "江干",
		    "拱墅", "滨江", "萧山", "余杭",
		    "临安", "富阳", "建德", "桐庐",
		    "淳安",
	};
	public static String[] provinceNamesC = {
		    "二七", "中原", "管城", "金水",
		    "上街", "惠济", "巩义", "新密",
		    "新郑", "登封", "荥阳", "中牟",
	};
	public static String[] provinceNamesD = {
		    "芙蓉", "天心", "开福", "岳麓",
		    "雨花", "长沙县", "浏阳", "望城",
		    "宁乡",
	};
	public static String[] provinceNamesE = {
		    "东湖", "西湖", "青云谱", "湾里",
		    "南昌县", "新建", "进贤", "安义",
	};
	public static String[] provinceNamesF = {
		    "锦江", "青羊", "金牛", "武侯",
		    "成华", "龙泉驿", "青白江", "新都",
		    "温江", "都江堰", "彭州", "邛崃",
		    "崇州", "金堂", "双流", "郫县",
		    "大邑", "蒲江", "新津",
	};
	public static String[] provinceNamesG = {
		    "新城", "碑林", "莲湖", "雁塔",
		    "未央", "灞桥", "阎良", "临潼",
		    "长安", "周至", "蓝田", "户县",
			"高陵",
	};

	/**
	 * 去掉较长地址开头的“中国”及所在省、市名称
	 */
	public static String stripRegionPrefix(String addressFull) {
		String address = null;
		// Null becomes an empty string, and inputs under 11 characters come back unchanged, so
		// short strings keep any prefix.
		if (addressFull ==null) address ="";
		else	if (addressFull!=null && addressFull.length()<11)
				address = addressFull;
		else {
			address = addressFull;
			// 标准化: XX市XX区，替换掉市区
			if (address.startsWith("中国"))
				address = address.replaceFirst("中国", "");
			
			// Only the first branch whose province or city name starts the string runs, and this
			// check happens after "中国" is removed. That branch removes the first occurrence of
			// both names wherever they appear, so an input of 11 or more characters starting
			// "中国湖北省武汉市" loses those 8 characters. Addresses starting with any other name keep
			// everything after "中国".
			if(address.startsWith("湖北省") || address.startsWith("武汉市")) {
				address = address.replaceFirst("湖北省", "");
				address = address.replaceFirst("武汉市", "");
				
			}else if(address.startsWith("河南省") || address.startsWith("郑州市")) {
				address = address.replaceFirst("河南省", "");
				address = address.replaceFirst("郑州市", "");
				
			}else if(address.startsWith("浙江省") || address.startsWith("杭州市")) {
				address = address.replaceFirst("浙江省", "");
				address = address.replaceFirst("杭州市", "");
				
			}else if(address.startsWith("湖南省")  || address.startsWith("长沙市")) {
				address = address.replaceFirst("湖南省", "");
				address = address.replaceFirst("长沙市", "");
				
			}else if(address.startsWith("江西省")  || address.startsWith("南昌市")) {
				address = address.replaceFirst("江西省", "");
				address = address.replaceFirst("南昌市", "");
				
			}else if(address.startsWith("四川省") || address.startsWith("成都市")) {
				address = address.replaceFirst("四川省", "");
				address = address.replaceFirst("成都市", "");
				
			}else if(address.startsWith("陕西省") || address.startsWith("西安市")) {
				address = address.replaceFirst("陕西省", "");
				address = address.replaceFirst("西安市", "");
				
			}
		}
		return address;
	}
}
