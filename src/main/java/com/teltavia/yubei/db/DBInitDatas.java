/*
 * Fills the local ORMLite database with fixed startup data: a three-level tree of column records,
 * one settings row and five menu rows. initDB runs the three fillers one after another. Each
 * filler first deletes every row of its table and then inserts hard-coded values, so a normal
 * rerun replaces the data instead of adding to it. Column records point to their parents in two
 * ways: a dotted code path such as "671.674.675" and a parentCode field.
 */
package com.teltavia.yubei.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.teltavia.yubei.dataclass.GetColumnRequestDataClass;
import com.teltavia.yubei.dataclass.MenuClass;
import com.teltavia.yubei.dataclass.SettingClass;

import java.sql.SQLException;

public class DBInitDatas {
	/**
	 * Passed to DatabaseHelper.getHelper on every DAO lookup, so the constructor must set it
	 * before initDB runs.
	 */
	public Context context;
	public DBInitDatas(Context context)
	{
		this.context=context;
	}
	/**
	 * Each step catches its own SQLException, so the later steps still run if an earlier one
	 * fails.
	 */
	public void initDB()
	{
		initColumnDatas();
		initSetting();
		initMenu();
	}
	
	public void initColumnDatas()
	{
		 // The four top-level arrays are read with the same index, so they must keep the same
		 // length. The loop is bounded by codeArr, so a shorter array throws
		 // ArrayIndexOutOfBoundsException. Each id equals its code, and parentCode "0" marks a
		 // root.
		 String[] idArray = { "670", "671", "689", "695","700"};
		 String[] codeArr = { "670", "671", "689", "695", "700"};
		 String[] titleArr = { "首页", "资讯", "政务", "商圈", "我的"};
		 String[] imgUrlArr={"tltab_news","tltab_zw","tltab_bm","tltab_ly","tltab_hd"};
		 try {
			 Dao itemDao = DatabaseHelper.getHelper(context)
					.getDao(GetColumnRequestDataClass.ColumnsInfo.class);
			// Clears the whole column table first. If this fails, the error is only printed and
			// the inserts below still run.
			itemDao.delete(itemDao.queryForAll());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		for(int i=0;i<codeArr.length;i++)
		{
			GetColumnRequestDataClass.ColumnsInfo columnsInfo=new GetColumnRequestDataClass.ColumnsInfo();
			columnsInfo.id=idArray[i];
			columnsInfo.code=codeArr[i];
			columnsInfo.parentCode="0";
			columnsInfo.name=titleArr[i];
			columnsInfo.imageUrl=imgUrlArr[i];
			columnsInfo.viewCountType=0;
			try {
				DatabaseHelper.getHelper(context).getDao(GetColumnRequestDataClass.ColumnsInfo.class)
						.create(columnsInfo);
            } catch (SQLException e) {
				e.printStackTrace();
            }
		}
		
		
		//二级菜单
		Integer[] navIdArray = { 672,673,674,681,685,688,710,690,693,694,711,696,697,698,699};
		// navIdArray, navTitle, navTempletArray and columnUrlArr are parallel arrays of 15 entries
		// each. columnUrlArr is empty except at index 9, the only "NOMAL_LINK" entry.
		String[] navTitle = new String[]{"渝北", "国内", "悦读", "美篇", "城事", "全媒体", "国际", "意见建议", "公示公告", "政策解读","票务","美食","酒店","旅游","旅游攻略"};
		String[] navTempletArray = new String[]{"NEWS_NORMAL_TOP_PLF", "NEWS_NORMAL_TOP_PLF", "NEWS_CHILD_NOTOP_PLF",
				"NEWS_CHILD_NOTOP_PLF","NEWS_NOMAR","JJ_DUOMEITI","NEWS_NORMAL_TOP_PLF","NEWS_CHILD_NOTOP_PLF",
				"NEWS_NOMAR","NOMAL_LINK","BIANMING_PLF","O2O_SHOP_PLF","O2O_SHOP_PLF","TOURISM_PLF","NEWS_NORMAL_NOTOP_PLF"};
		String[] columnUrlArr= new String[]{"","","","","","","","","","http://gov-portal.example/(S(pfulsy45sydpisebusdommiw))/Category.aspx?id=315"
				,"","","","",""};
		for(int i=0;i<navIdArray.length;i++)
		{
			String parentcode="";
			// Parents are chosen by index ranges, so the ranges must move with the arrays. Indices
			// 0–6 go under "671", 7–9 under "689" and 10–14 under "695". For example, i=0 gives
			// code "671.672".
			if(i>=0&&i<=6)//资讯
			{
				parentcode=codeArr[1];
			}
			else if(i>=7&&i<=9)//政务
			{
				parentcode=codeArr[2];
			}
			else if(i>=10&&i<=14)//商圈
			{
				parentcode=codeArr[3];
			}
			GetColumnRequestDataClass.ColumnsInfo columnsInfo=new GetColumnRequestDataClass.ColumnsInfo();
			columnsInfo.name=navTitle[i];
			// For example, i=7 gives parent "689" and code "689.690". parentcode would stay ""
			// only for an index outside 0–14, which these 15-entry arrays never reach.
			columnsInfo.code = parentcode + "." + navIdArray[i];
			columnsInfo.id=navIdArray[i]+""; 
			// Only second-level rows set isSelected. Top-level and third-level rows keep the
			// field's default.
			columnsInfo.isSelected=1;
			
			columnsInfo.columnsUrl=columnUrlArr[i];
			columnsInfo.parentCode=parentcode;
			columnsInfo.templetCode=navTempletArray[i];
			columnsInfo.viewCountType=0;
			try {
                DatabaseHelper.getHelper(context).getDao(GetColumnRequestDataClass.ColumnsInfo.class)
                        .create(columnsInfo);
            } catch (SQLException e) {
                e.printStackTrace();
            }
		}
		
		//三级菜单
		Integer[] secondIdArray = { 675,676,677,678,679,680,682,691,692};
		// Third-level codes are written out in full, not built from parts. Their prefix must
		// therefore match the parentCode chosen in the loop below: "671.674.675" must sit under
		// "671.674".
		String[] secondCodeArray = { "671.674.675","671.674.676","671.674.677","671.674.678","671.674.679","671.681.680","671.681.682","689.690.691","689.690.692"};
		String[] secondTitle = new String[]{"诗词赏析", "法律课堂", "科技前沿", "美文欣赏", "好书推荐", "大美视频", "大美渝北","阳光渝北","群工平台"};
		String[] secondTemplet = new String[]{"NEWS_NOMAR", "NEWS_NOMAR", "NEWS_NOMAR",
				"NEWS_NOMAR","NEWS_NOMAR","NEWS_VIDEO_PLF","NEWS_NORMAL_NOTOP_PLF","NOMAL_LINK","NOMAL_LINK"};
		// These values are stored in imageUrl, while second-level rows store theirs in columnsUrl.
		// Only indices 7 and 8, both "NOMAL_LINK", have a URL.
		String[] secondImgUrls=new String[]{"","","","","","","","http://sunshine-portal.example/m_index.shtml",
				"http://mass-work.example/web/index.aspx"};
		for(int i=0;i<secondIdArray.length;i++)
		{ 
			String parentCode = "";
			if (i >= 0 && i <= 4)//悦读
			{
				parentCode = "671.674";
			} 
			else if(i>=5&&i<=6)//美篇
			{
				parentCode = "671.681";
			}
			// This is a plain if, not else-if. The ranges don't overlap, so each index still gets
			// exactly one parent.
			if(i>=7&&i<=8)//意见建议
			{
				parentCode= "689.690";
			}
			GetColumnRequestDataClass.ColumnsInfo columnsInfo=new GetColumnRequestDataClass.ColumnsInfo();
			columnsInfo.id="" + secondIdArray[i];
			columnsInfo.code= secondCodeArray[i];
			columnsInfo.parentCode=parentCode;
			columnsInfo.name=secondTitle[i];
			columnsInfo.imageUrl= secondImgUrls[i];
			columnsInfo.templetCode=secondTemplet[i];
			columnsInfo.viewCountType=0;
			try {
                DatabaseHelper.getHelper(context).getDao(GetColumnRequestDataClass.ColumnsInfo.class)
                        .create(columnsInfo);
            } catch (SQLException e) {
                e.printStackTrace();
            }
		}
		
	}

	public void initSetting()
	{
		try {
			//删除所有设置表中数据
			Dao itemDao = DatabaseHelper.getHelper(context)
					.getDao(SettingClass.class);
			itemDao.delete(itemDao.queryForAll());
			// Right after the delete, queryForId(1) normally returns null, so the defaults below
			// are inserted. The check skips the insert only if row 1 survived the delete.
			SettingClass settings =(SettingClass) DatabaseHelper.getHelper(context).getDao(SettingClass.class).queryForId(1);
			if(settings==null)
			{
				settings = new SettingClass();
				settings.setId(1);
				settings.setFontsize(2);// 默认中字体
				settings.setIsNightStyle(0);
				settings.setIsNoPic(0);
				settings.setIsPush(1);
				settings.setVesionNo(1);
				settings.setViewVersion("1.0.0");
				DatabaseHelper.getHelper(context).getDao(SettingClass.class).create(settings);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	// 菜单，首页、资讯、政务、商圈、我的
	private void initMenu() {
		try {
			//删除菜单表中所有数据
						Dao itemDao = DatabaseHelper.getHelper(context)
								.getDao(MenuClass.class);
						itemDao.delete(itemDao.queryForAll());
			// Uses the same delete-then-check pattern as initSetting.
			MenuClass menu = (MenuClass) DatabaseHelper.getHelper(context).getDao(MenuClass.class).queryForId(1);
			if (menu == null) {
				String[] codeArr = { "670", "671", "689", "695","700"};
				String[] titleArr = { "首页", "资讯", "政务", "商圈", "我的"};

				MenuClass MenuDB;

				for (int i = 0; i < titleArr.length; i++) {
					MenuDB = new MenuClass();
					MenuDB.parentId = codeArr[i];
					MenuDB.imageUrl = "";
					MenuDB.name = titleArr[i];
					// The menu id is the top-level code parsed as an integer, for example "689"
					// becomes 689, and parentId keeps the same code as a string. A non-numeric
					// code would throw NumberFormatException, which the SQLException handler
					// doesn't catch.
					MenuDB.id = Integer.parseInt(codeArr[i]);
					DatabaseHelper.getHelper(context).getDao(MenuClass.class).create(MenuDB);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
