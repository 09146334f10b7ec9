/*
 * Holds one room record, including the host's profile fields next to the room's own settings and
 * counters. getUserInfo builds a separate UserData from the host-related fields, so code that
 * works with users can reuse room data. Setters are mixed: some return this for chaining, while
 * others return void.
 */
package com.selvelio.live.http.response.live;

import com.selvelio.live.http.response.user.UserData;

public class RoomData {


	public String avatar;

	public int broadcast_box;
	/**
	 * host_id identifies the host. It differs from id, which identifies the room itself, and from
	 * showId.
	 */
	public int host_id;

	public int host_level;
	public int id;

	/**
	 * is_fee, is_follows and room_status are plain ints; this class gives no meaning to their
	 * values and never checks their range.
	 */
	public int is_fee;
	public int is_follows;
	public String level;
	public String nickname; //主播昵称

	public int number;

	public String room_cover;
	public String room_intro;
	public String room_name;
	public String room_pass;

	public int room_status;

	/**
	 * room_type is declared as Object, so it may hold any type. Callers must check it with
	 * instanceof before casting.
	 */
	public Object room_type;
	public String room_welcome;
	public int sex;
	public String showId; //房间号
	public int time;

	public int turntable_number;

	public int user_level;
	/**
	 * The user_wallet and vip_level values are strings, unlike the int level fields, so numeric
	 * use needs a parse.
	 */
	public String user_wallet;
	public String vip_level;
	public int vip_number;

	public String getAvatar() {
		return avatar;
	}

	public int getBroadcast_box() {
		return broadcast_box;
	}

	public int getHost_id() {
		return host_id;
	}

	public int getHost_level() {
		return host_level;
	}

	public int getId() {
		return id;
	}


	public int getIs_fee() {
		return is_fee;
	}


	public int getIs_follows() {
		return is_follows;
	}

	public String getLevel() {
		return level;
	}

	public String getNickname() {
		return nickname;
	}

	public int getNumber() {
		return number;
	}

	public String getRoom_cover() {
		return room_cover;
	}

	public String getRoom_intro() {
		return room_intro;
	}

	public String getRoom_name() {
		return room_name;
	}

	public String getRoom_pass() {
		return room_pass;
	}

	public int getRoom_status() {
		return room_status;
	}

	public Object getRoom_type() {
		return room_type;
	}

	public String getRoom_welcome() {
		return room_welcome;
	}

	public int getSex() {
		return sex;
	}

	public String getShowId() {
		return showId;
	}

	public int getTime() {
		return time;
	}

	public int getTurntable_number() {
		return turntable_number;
	}

	//得到主播的 Userinfo
	public UserData getUserInfo(){
		// Each call makes a new UserData, so changes to the returned object never affect this
		// room.
		UserData userData = new UserData();
		// host_id fills both the id and the userId of the returned user, so either lookup finds
		// the host.
		userData.setId(host_id);
		userData.setUserId(host_id);
		userData.setHost_level(host_level);
		// Copies this record's user_level as is. level, vip_level, vip_number and user_wallet are
		// not copied and stay at UserData's defaults.
		userData.setUser_level(user_level);
		userData.setIs_follows(is_follows);
		userData.setSex(sex);
		userData.setAvatar(avatar);
		userData.setNickname(nickname);
		userData.setRoom_status(room_status);
		return userData;
	}
	public int getUser_level() {
		return user_level;
	}

	public String getUser_wallet() {
		return user_wallet;
	}

	public String getVip_level() {
		return vip_level;
	}

	public int getVip_number() {
		return vip_number;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setBroadcast_box(int broadcast_box) {
		this.broadcast_box = broadcast_box;
	}

	public void setHost_id(int host_id) {
		this.host_id = host_id;
	}

	public void setHost_level(int host_level) {
		this.host_level = host_level;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIs_fee(int is_fee) {
		this.is_fee = is_fee;
	}

	/**
	 * Returns this, so calls such as setIs_follows(1).setTime(0) can be chained. The void setters
	 * above cannot start or continue a chain.
	 */
	public RoomData setIs_follows(int is_follows) {
		this.is_follows = is_follows;
		return this;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setRoom_cover(String room_cover) {
		this.room_cover = room_cover;
	}

	public void setRoom_intro(String room_intro) {
		this.room_intro = room_intro;
	}

	public void setRoom_name(String room_name) {
		this.room_name = room_name;
	}

	public void setRoom_pass(String room_pass) {
		this.room_pass = room_pass;
	}

	public void setRoom_status(int room_status) {
		this.room_status = room_status;
	}

	public void setRoom_type(Object room_type) {
		this.room_type = room_type;
	}

	public void setRoom_welcome(String room_welcome) {
		this.room_welcome = room_welcome;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setShowId(String showId) {
		this.showId = showId;
	}

	public RoomData setTime(int time) {
		this.time = time;
		return this;
	}

	public RoomData setTurntable_number(int turntable_number) {
		this.turntable_number = turntable_number;
		return this;
	}

	public RoomData setUser_level(int user_level) {
		this.user_level = user_level;
		return this;
	}

	public void setUser_wallet(String user_wallet) {
		this.user_wallet = user_wallet;
	}

	public RoomData setVip_level(String vip_level) {
		this.vip_level = vip_level;
		return this;
	}

	public RoomData setVip_number(int vip_number) {
		this.vip_number = vip_number;
		return this;
	}
}
