package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social-share SDK (an outside service that is not rebuilt): the shared entity handed to listeners.
 */
public class SocializeEntity {
}
