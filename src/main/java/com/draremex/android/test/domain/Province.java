/*
 * Represents a province record of the cloud class Province2 and converts its stored 'city' array
 * into City objects. The name and type fields are plain Java fields. Content, indexChar, indexId,
 * valid and city are read and written through the stored server data.
 */
package com.draremex.android.test.domain;

import android.os.Build;

import com.avos.avoscloud.AVClassName;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

@AVClassName("Province2")
public class Province extends BaseBean {
	/** 省份名称 */
	private String name;
	/** 省份编号 */
	private int type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public List<City> getCity() {
		// Below API level 19 the array is read as a list of maps, and each City is built by hand
		// from its 'name' and 'time' entries. From level 19 on, the array's JSON text is parsed by
		// Gson. Example: [{"name":"A","time":["8:00"]}] gives one City named A with time ["8:00"].
		if (Build.VERSION.SDK_INT < 19) {
			List<HashMap<String, Object>> list = this.getList("city");
			if (list != null) {
				int le = list.size();
				List<City> city = new ArrayList<City>();
				for (int i = 0; i < le; i++) {
					City new_city = new City();
					new_city.setName((String) list.get(i).get("name"));
					new_city.setTime((List<String>) list.get(i).get("time"));
					city.add(new_city);
				}
				return city;
			}
		} else {
			JSONArray lists = this.getJSONArray("city");
			this.getList("form");
			if (lists != null) {
				List<City> city = new Gson().fromJson(lists.toString(),
						new TypeToken<List<City>>() {
						}.getType());
				return city;
			}
		}
		// Reached in either branch when the stored 'city' value is missing, so callers must handle
		// null.
		return null;
	}

	public void setCity(List<City> city) {
		put("city", city);
	}

	public String getContent() {
		return getString("content");
	}

	public void setContent(String content) {
		put("content", content);
	}

	public String getIndexChar() {
		return getString("indexChar");
	}

	public void setIndexChar(String indexChar) {
		put("indexChar", indexChar);
	}

	public Integer getIndexId() {
		return getInt("indexId");
	}

	public void setIndexId(Integer indexId) {
		put("indexId", indexId);
	}

	public Integer getValid() {
		return getInt("valid");
	}

	public void setValid(Integer valid) {
		put("valid", valid);
	}

}
