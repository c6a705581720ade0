/*
 * Collects the version code and the server addresses the app uses. Most addresses end with a query
 * key, so callers append a business, sport or user id.
 */
package com.bw.gamecomb.config;

public class GameConfig {

	public static final String versionCode = "4";

	public static final String QIUBAHUI = "http://203.0.113.10:9815/SportsLive/x22-v4.html?businessid=";
	public static final String GAME_INFO_URI_PUSH = "http://203.0.113.10:9815/SportsLive/x22-v4.html?sportid=";
	public static final String BASE_URL = "http://203.0.113.10:9815";
	public static final String URL = "http://203.0.113.10:9815/SportsLive";
	/**
	 * For example, appending a sport id to this string gives the x2-v4 page for that sport.
	 */
	public static final String GAME_INFO_URI = "http://203.0.113.10:9815/SportsLive/x2-v4.html?sportid=";
	public static final String PLAY_HISTORY_URI = "http://203.0.113.10:9815/SportsLive/x1-v4.html?userid=";
	public static final String VIDEO_URI = "http://203.0.113.10:9815/SportsLive/y1-v4.html?userid=";
	public static final String COLLECT_TEAM_URI = "http://203.0.113.10:9815/SportsLive/x3-v4.html?userid=";
    public static final String SHARE_URL= "http://203.0.113.10:9815/SportsLive/videoPlay-v4.html?sportid=";
}
