/*
 * Gson target for a news answer. Data holds whichever of the three lists the answer carries, each
 * made of NewListInfo items, and any list missing from the answer stays null.
 */
package com.teltavia.yubei.dataclass;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A column's news: the carousels (banner), the news list, or a list of recommendations.
 */
public class NewListItemDataClass extends DataClass {
	public Data data;

	public static class Data {
		public ArrayList<NewListInfo> carousels;
		public ArrayList<NewListInfo> news;
		public ArrayList<NewListInfo> dataList;
	}

	/**
	 * Serializable, so a whole item can be passed in an Intent or Bundle. Every field is a string,
	 * the counts included; NewsListAdapter shows a null or empty count as 0.
	 */
	public static class NewListInfo implements Serializable {
		public String id;
		public String sortNo;
		public String onlineTime;
		public String informationId;
		public String title;
		public String images;
		public String type;
		public String contextType;
		public String detailViewType;
		public String replyCount;
		public String isPraised;
		public String priseCount;

		public void setReplyCount(String replyCount) {
			this.replyCount = replyCount;
		}

		public void setIsPraised(String isPraised) {
			this.isPraised = isPraised;
		}

		public void setPriseCount(String priseCount) {
			this.priseCount = priseCount;
		}
	}
}
