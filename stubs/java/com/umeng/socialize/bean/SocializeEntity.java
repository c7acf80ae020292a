/*
 * Stand-in for the Umeng SDK (analytics, push, share and sign-in; not rebuilt, no registry serves
 * it), written from the app's calls: the share service's record of a post.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
}
