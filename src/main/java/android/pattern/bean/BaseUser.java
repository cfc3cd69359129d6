/*
 * Serializable user record; id starts at -1 and userName empty until assigned.
 */
package android.pattern.bean;

import java.io.Serializable;

/**
 * 包括：id，名称，头像，token
 */
public class BaseUser implements Serializable {
	public long id = -1;
	public String userName = "";
	public String avatar;
	public String token;
}
