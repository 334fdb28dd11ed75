package com.teltavia.yubei.dataclass;

/**
 * Today's weather: an icon and the lowest and highest temperature.
 */
public class WeatherDataClass extends DataClass {
	public Data data;

	public static class Data {
		public String conditionIconUrl;
		public String tmpMin;
		public String tmpMax;
	}
}
