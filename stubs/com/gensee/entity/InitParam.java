// Stand-in for the live SDK's InitParam: what a join or replay request names (site, room id, passwords, nickname, service type).
package com.gensee.entity;

import com.gensee.common.ServiceType;

public class InitParam {

	private String domain;
	private String liveId;
	private String vodPwd;
	private String joinPwd;
	private String nickName;
	private ServiceType serviceType;

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getLiveId() {
		return liveId;
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

	public void setVodPwd(String vodPwd) {
		this.vodPwd = vodPwd;
	}

	public void setJoinPwd(String joinPwd) {
		this.joinPwd = joinPwd;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setServiceType(ServiceType serviceType) {
		this.serviceType = serviceType;
	}
}
