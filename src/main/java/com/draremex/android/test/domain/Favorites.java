/*
 * Maps a "Favorites" record that links a chapter, a user and a JSON array under
 * "knowledgePointInfos". It keeps no Java fields, so each getter reads the stored entry and each
 * setter puts it directly.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

import org.json.JSONArray;

@AVClassName("Favorites")
public class Favorites extends BaseBean{

	public Favorites(){
		
	}
	public Chapter getChapter() {
		return (Chapter) getAVObject("chapter");
	}
	public void setChapter(Chapter chapter) {
		put("chapter", chapter);
	}
	public JSONArray getKnowledgePointInfos() {
		return getJSONArray("knowledgePointInfos");
	}
	public void setKnowledgePointInfos(JSONArray  knowledgePointInfos) {
		put("knowledgePointInfos", knowledgePointInfos);
	}
	public User getUser() {
		// The cast throws ClassCastException unless getAVUser returns a User.
		return (User) getAVUser("user");
	}
	public void setUser(User user) {
		put("user", user);
	}
	
}
