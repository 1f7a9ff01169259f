/*
 * Public-field holder for view, download and like counts plus Links.
 */
package com.ks.wallz.data.data;

public class PhotoStats {
    public int views;
    public int downloads;
    public int likes;
    public Links links;

}
