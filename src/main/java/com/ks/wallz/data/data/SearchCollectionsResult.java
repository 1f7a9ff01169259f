/*
 * One page of Collection search hits with total and page counts.
 */
package com.ks.wallz.data.data;

import java.util.List;

public class SearchCollectionsResult {
    public int total;
    public int total_pages;
    public List<Collection> results;
}
